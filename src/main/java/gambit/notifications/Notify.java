/*
 * Static helper that schedules and cancels game notifications through AlarmManager, and also
 * offers vibration and uptime queries. init must run first, because it stores the activity,
 * context and tag and fetches the alarm and notification managers that the other methods use.
 * addNotification fills a service intent with the id, icon, text, title and activity to open, then
 * sets a wake-up alarm that delivers it. removeNotification cancels both a shown notification and
 * its pending alarm by id.
 */
package gambit.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;

import com.mfcg.detective.R;

public class Notify
{
    private static String TAG;

    private static Activity activity;
    private static Context context;
    private static AlarmManager alarmManager;
    private static NotificationManager notificationManager;
    /**
     * Holds only the action and package, and is used to look up alarms for cancelling;
     * PendingIntent matching ignores extras, so it matches the intents built in addNotification.
     */
    private static Intent notificationMask;

    public static int notification_icon;
    
    public static void init(Activity _activity, Context _context, String tag)
    {
        activity = _activity;
        context = _context;
        TAG = tag;

        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMask = new Intent("gambit.notifications.GameNotification").setPackage(activity.getPackageName());
    }

    /**
     * Vibrates for the given number of milliseconds.
     * @param milliseconds vibration duration
     */
    public static void vibrate(int milliseconds)
    {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Uses the single-duration vibrate call, with no pattern.
        v.vibrate(milliseconds);
    }

    /**
     * Time in milliseconds since the system was booted, including time spent in deep sleep.
     */
    public static long getUptimeMillis()
    {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Schedules an alarm that delivers the notification intent at the given wall-clock time.
     */
    public static void addNotification(String title, String text, long moment, int id)
    {
        String packageName = activity.getPackageName();
        // Uses the same action and package as notificationMask so that removeNotification can find
        // this alarm by id.
        Intent notificationIntent = new Intent("gambit.notifications.GameNotification").setPackage(packageName);
        notificationIntent.putExtra("NotifID"       , id);
        notificationIntent.putExtra("NotifIcon"     , R.drawable.notification_icon);
        notificationIntent.putExtra("NotifText"     , text);
        notificationIntent.putExtra("AppActivity"   , "org.cocos2dx.cpp.AppActivity");
        
        // A null or empty title falls back to the "app_name" string resource, looked up by name in
        // this package.
        if (title != null && title.length() > 0)
        {
            notificationIntent.putExtra("NotifTitle", title);
        }else
        {
            Resources res = activity.getResources();
            CharSequence app_name = res.getText(res.getIdentifier("app_name", "string", packageName));
            notificationIntent.putExtra("NotifTitle", app_name);
        }

        // The id is the request code, so FLAG_UPDATE_CURRENT replaces the extras of an earlier
        // intent with that id; adding id 7 twice leaves one alarm carrying the later text and
        // moment.
        PendingIntent contentIntent = PendingIntent.getService(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // moment is on the System.currentTimeMillis clock, so a value from getUptimeMillis would
        // schedule at the wrong time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, moment, contentIntent);
        Log.i(TAG, "Alarm is set with id " + id + " at " + moment);
    }

    public static void removeNotification(int id)
    {
        Log.i(TAG, "Cancelling note with id " + id);
        // Clears a notification already shown with this id before cancelling any alarm still
        // pending for it.
        notificationManager.cancel(id);

        // With flags 0, getService returns the existing PendingIntent for this id, which the alarm
        // manager then cancels.
        PendingIntent pending_intent = PendingIntent.getService(context, id, notificationMask, 0);
        alarmManager.cancel(pending_intent);
        Log.i(TAG, "Done!");
    }
}
