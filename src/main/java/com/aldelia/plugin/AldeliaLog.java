/*
 * Passes each tag and message straight to android.util.Log at debug, info or error level.
 */
package com.aldelia.plugin;

import android.util.Log;

/**
 * Logging for the plug-in layer.
 */
public class AldeliaLog {
  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
