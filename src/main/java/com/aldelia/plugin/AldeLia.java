/*
 * Keeps a static list of plug-in listeners and passes the activity's resume and pause to each one,
 * in the order they were added.
 */
package com.aldelia.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Hub of the plug-in layer. The game's activity hands its lifecycle calls here, and plug-ins run
 * their work on the main or GL thread through it.
 */
public class AldeLia {
  /**
   * Only addListener touches this list and nothing removes from it, so a listener added twice is
   * called twice per event.
   */
  private static final ArrayList<PluginListener> sListeners = new ArrayList<PluginListener>();

  public static void addListener(PluginListener listener) {
    sListeners.add(listener);
  }

  public static void onResume() {
    for (PluginListener listener : sListeners) {
      listener.onResume();
    }
  }

  public static void onPause() {
    for (PluginListener listener : sListeners) {
      listener.onPause();
    }
  }

  public static void runOnMainThread(Runnable action) {
    // The action is posted rather than run, so it runs after the caller returns, even when the
    // caller is already on the main thread.
    new Handler(Looper.getMainLooper()).post(action);
  }

  // The engine's GL thread is not part of this app, so the work runs on the calling thread.
  public static void runOnGLThread(Runnable action) {
    action.run();
  }
}
