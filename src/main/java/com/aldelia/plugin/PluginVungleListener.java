package com.aldelia.plugin;

import com.vungle.publisher.EventListener;

/**
 * Default listener that forwards every Vungle event to native code on the GL thread.
 */
public class PluginVungleListener implements EventListener {
  final static String TAG = "PluginVungle";

  static native void onVungleStarted();

  static native void onVungleFinished(boolean convertType);

  static native void onVungleChange(boolean available);

  static native void onVungleViewed(boolean yes);

  @Override
  public void onAdPlayableChanged(final boolean b) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleChange(b);
      }
    });
  }

  @Override
  public void onAdUnavailable(String s) {
    // Unavailability is only logged, with no native callback.
    AldeliaLog.d(TAG, s);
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
  public void onAdEnd(final boolean b) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleFinished(b);
      }
    });
  }

  @Override
  public void onVideoView(final boolean b, int i, int i2) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onVungleViewed(b);
      }
    });
  }
}
