/*
 * Checks AppActivity end to end. After setup, the notification scheduler works with this activity,
 * and pausing or resuming the activity reaches an ad unit through the plug-in layer.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;

import com.aldelia.plugin.JSON;
import com.aldelia.plugin.PluginVungle;

import gambit.notifications.Notify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  @Test
  public void startSetsUpNotificationsAndHandsPauseAndResumeToPlugins() throws Exception {
    ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    AppActivity activity = controller.get();

    Notify.addNotification("Clue", "A new case", System.currentTimeMillis() + 60000, 1);
    // A scheduled alarm shows that onCreate already gave Notify this activity.
    assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());

    PluginVungle unit = new PluginVungle(activity);
    unit.configure(new JSON("{\"id\":\"app1\"}"));
    shadowOf(Looper.getMainLooper()).idle();
    // available follows the activity: the stub SDK reports no ad while paused, so the flips show
    // that pause and resume reached the SDK.
    assertTrue(unit.available(""));
    controller.pause();
    assertFalse(unit.available(""));
    controller.resume();
    assertTrue(unit.available(""));
  }
}
