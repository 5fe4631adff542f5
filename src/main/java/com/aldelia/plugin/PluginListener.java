/*
 * AldeLia forwards only onResume and onPause of these to every registered plug-in.
 */
package com.aldelia.plugin;

import android.content.Intent;

/**
 * Activity lifecycle calls that AldeLia hands on to each registered plug-in.
 */
public interface PluginListener {
  void onStart();

  void onStop();

  void onResume();

  void onPause();

  void onDestroy();

  boolean onBackPressed();

  boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
