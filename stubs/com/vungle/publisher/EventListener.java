// Stand-in for the Vungle ad SDK, which is an ad service and not rebuilt here.
package com.vungle.publisher;

/**
 * Receives the SDK's ad events.
 */
public interface EventListener {
  void onAdPlayableChanged(boolean playable);

  void onAdUnavailable(String reason);

  void onAdStart();

  void onAdEnd(boolean clicked);

  void onVideoView(boolean complete, int watchedMillis, int videoMillis);
}
