/*
 * Sets up notifications once on create, passing itself as both arguments along with the name
 * "gambit". On resume and pause it first lets the framework finish its own handling, then hands
 * the event to every plug-in through AldeLia.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.aldelia.plugin.AldeLia;

import gambit.notifications.Notify;

/**
 * The game's activity and the app's start. The engine's GL view is not part of this app, so it
 * sets up the notifications and hands its lifecycle to the plug-in layer.
 */
public class AppActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Notify.init(this, this, "gambit");
  }

  @Override
  protected void onResume() {
    super.onResume();
    AldeLia.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    AldeLia.onPause();
  }
}
