/*
 * Robolectric tests of the notification scheduler. Each test adds a notification through Notify,
 * checks the alarm it sets, fires that alarm, and then runs the started DisplayNotification
 * service by hand to see what it posts. The shadow alarm and notification managers of the activity
 * built in start() stand in for the system ones. AppActivity's onCreate has already handed Notify
 * that activity.
 */
package gambit.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;

import com.mfcg.detective.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    /**
     * A fixed trigger time in epoch milliseconds, which the tests expect to reach the alarm
     * unchanged.
     */
    private static final long MOMENT = 1893456000000L;
    private AppActivity activity;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager shown;

    @Before
    public void start()
    {
        activity = Robolectric.setupActivity(AppActivity.class);
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        shown = shadowOf(activity.getSystemService(NotificationManager.class));
    }

    private ServiceController<DisplayNotification> display(Intent intent)
    {
        // Creates the service and sends it one start command with flags 0 and startId 1, as the
        // system would for the started intent.
        return Robolectric.buildService(DisplayNotification.class, intent).create().startCommand(0, 1);
    }

    private Notification schedule(String title, int id) throws Exception
    {
        Notify.addNotification(title, "A new case", MOMENT, id);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must wake the device at exactly the time that was given, in wall-clock time.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(MOMENT, alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        // Firing the alarm records a started-service intent on the application, and that same
        // intent is fed to a real service instance.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        DisplayNotification service = display(started).get();
        // After posting, the service must stop itself, and its binder must hand back the same
        // instance.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertSame(service, ((DisplayNotification.LocalBinder) service.onBind(started)).getService());
        // Gives the notification posted under the same id, or null if none was posted.
        return shown.getNotification(id);
    }

    @Test
    public void alarmStartsServiceThatPostsNotification() throws Exception
    {
        Notification n = schedule("Clue", 3);
        assertEquals("Clue", shadowOf(n).getContentTitle());
        assertEquals("A new case", shadowOf(n).getContentText());
        assertEquals(R.drawable.notification_icon, n.icon);
        // Sound must be among the defaults; the other default flags are not checked.
        assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
        // The pattern waits 100 ms, vibrates 250, waits 100, then vibrates 500.
        assertArrayEquals(new long[]{100, 250, 100, 500}, n.vibrate);
        // Tapping the notification opens AppActivity with the notification's id in the NotifID
        // extra.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, tap.getIntExtra("NotifID", 0));
    }

    @Test
    public void emptyTitleFallsBackToAppName() throws Exception
    {
        // An empty title is replaced by the app's label.
        assertEquals("Detective", shadowOf(schedule("", 4)).getContentTitle().toString());
    }

    @Test
    public void addingTheSameIdAgainShowsTheNewText() throws Exception
    {
        // The second add with id 7 must replace the first, so the title shown is New.
        Notify.addNotification("Old", "An old case", MOMENT, 7);
        assertEquals("New", shadowOf(schedule("New", 7)).getContentTitle());
    }

    @Test
    public void removeCancelsShownNotificationAndItsAlarmOnly() throws Exception
    {
        // Id 3 is shown once and then scheduled again, while id 5 is only scheduled.
        schedule("Clue", 3);
        Notify.addNotification("Clue", "Again", MOMENT, 3);
        Notify.addNotification("Later", "Another case", MOMENT, 5);
        // Removing 3 must clear both its shown notification and its pending alarm, leaving only
        // the alarm whose request code is 5.
        Notify.removeNotification(3);
        assertNull(shown.getNotification(3));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(5, shadowOf(alarms.peekNextScheduledAlarm().operation).getRequestCode());
    }

    @Test
    public void unknownActivityClassPostsNothing()
    {
        // A hand-built intent whose AppActivity extra names a class that does not exist.
        Intent intent = new Intent(activity, DisplayNotification.class)
                .putExtra("NotifID", 6).putExtra("NotifTitle", "Clue").putExtra("NotifText", "A new case")
                .putExtra("AppActivity", "org.cocos2dx.cpp.Missing");
        // The service must still stop itself and must post nothing.
        assertTrue(shadowOf(display(intent).get()).isStoppedBySelf());
        assertEquals(0, shown.size());
    }

    @Test
    public void vibrateAndUptime()
    {
        Notify.vibrate(250);
        assertEquals(250, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // Robolectric's paused clock does not advance between the two reads, so the values match
        // exactly.
        assertEquals(SystemClock.elapsedRealtime(), Notify.getUptimeMillis());
    }
}
