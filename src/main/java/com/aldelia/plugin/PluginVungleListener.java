/*
 * Forwards Vungle listener callbacks to native methods; onAdUnavailable is the exception and only
 * logs its reason. Each forwarded call is posted to the GL thread and carries only the event's
 * boolean flag, dropping the watched and total video durations. PluginVungle uses it as the SDK
 * listener until configure replaces it.
 */
package com.aldelia.plugin;

import com.vungle.publisher.EventListener;

public class PluginVungleListener implements EventListener {
  final static String TAG = "PluginVungle";

  static native void onVungleStarted();

  /**
   * Receives the clicked flag from onAdEnd.
   */
  static native void onVungleFinished(boolean convertType);

  static native void onVungleChange(boolean available);

  /**
   * Receives the complete flag from onVideoView.
   */
  static native void onVungleViewed(boolean yes);

  @Override
  public void onAdPlayableChanged(final boolean playable) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleChange(playable);
      }
    });
  }

  @Override
  public void onAdUnavailable(String reason) {
    AldeliaLog.d(TAG, reason);
  }

  @Override
  public void onAdStart() {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleStarted();
      }
    });
  }

  @Override
  public void onAdEnd(final boolean clicked) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleFinished(clicked);
      }
    });
  }

  @Override
  public void onVideoView(final boolean complete, int watchedMillis, int videoMillis) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleViewed(complete);
      }
    });
  }
}
