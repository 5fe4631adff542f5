// Stand-in for the Vungle ad SDK, which is an ad service and not rebuilt here.
package com.vungle.publisher;

import android.content.Context;

/**
 * The SDK's entry point. init() with an app id caches one ad; a play shows it to the end at once
 * and tells the listeners, and the SDK fetches the next.
 */
public class VunglePub {
  static final int VIDEO_MILLIS = 15000;
  private static final VunglePub INSTANCE = new VunglePub();
  private EventListener[] listeners = new EventListener[0];
  private boolean cached;
  private boolean paused;

  public static VunglePub getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId) {
    cached = appId != null && appId.length() != 0;
  }

  public void setEventListeners(EventListener... eventListeners) {
    listeners = eventListeners;
    for (EventListener listener : listeners) {
      listener.onAdPlayableChanged(isAdPlayable());
    }
  }

  public boolean isAdPlayable() {
    return cached && !paused;
  }

  public void playAd() {
    playAd(new AdConfig());
  }

  /**
   * The config is ignored in this stub, while the real SDK applies its sound, back-button and
   * incentivized settings to the ad it plays.
   */
  public void playAd(AdConfig config) {
    for (EventListener listener : listeners) {
      if (!isAdPlayable()) {
        listener.onAdUnavailable("No ad cached");
      } else {
        listener.onAdStart();
        listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
        listener.onAdEnd(false);
      }
    }
  }

  public void onResume() {
    paused = false;
  }

  public void onPause() {
    paused = true;
  }
}
