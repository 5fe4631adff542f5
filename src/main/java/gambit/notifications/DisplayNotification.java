/*
 * Service started by an intent whose extras describe one notification; it posts that notification
 * and then stops itself. onStartCommand loads the activity class named in the extras and wraps it
 * in a PendingIntent keyed by the notification id. It then builds the notification from the icon,
 * title and text, adding default flags, an optional sound and a vibration pattern. Subclasses can
 * override getVibroPattern, getDefaults and getSoundFilePath to change those parts.
 */
package gambit.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class DisplayNotification extends Service
{
    private final IBinder mBinder = new LocalBinder(this);

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // These reads sit outside the try block, so a null intent or missing extras bundle throws
        // from onStartCommand itself.
        int     notif_id    = intent.getExtras().getInt     ("NotifID"      );
        int     notif_icon  = intent.getExtras().getInt     ("NotifIcon"    );
        String  notif_title = intent.getExtras().getString  ("NotifTitle"   );
        String  notif_text  = intent.getExtras().getString  ("NotifText"    );
        String  app_activity= intent.getExtras().getString  ("AppActivity"  );

        try
        {
            // The tap target is loaded by class name; an unknown name throws into the catch and
            // nothing is shown.
            Intent open_app = new Intent(getBaseContext(), getClassLoader().loadClass(app_activity));
            open_app.putExtra("NotifID", notif_id);
            // Using notif_id as the request code gives each notification id its own PendingIntent.
            PendingIntent pending_intent = PendingIntent.getActivity(this, notif_id, open_app, 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n  = new Notification(notif_icon, notif_title, System.currentTimeMillis());
            // ORs the subclass defaults, DEFAULT_SOUND unless overridden, into any flags already
            // present.
            n.defaults |= getDefaults();
            // recoverBuilder rebuilds from the icon, ticker title and defaults, then adds the
            // content title, text and tap intent.
            n = Notification.Builder.recoverBuilder(this, n).setContentTitle(notif_title).setContentText(notif_text).setContentIntent(pending_intent).build();

            String sound_file = getSoundFilePath();
            // Sound and vibration are written onto the built notification, overriding what the
            // builder produced.
            if (sound_file != null)
                n.sound = Uri.parse(sound_file);

            long[] vibro = getVibroPattern();
            if (vibro != null)
                n.vibrate = vibro;

            notificationManager.notify(notif_id, n);
        } catch (Exception e)
        {
            Log.e("gambit", "There was an error while showing notification. Possibly GameActivity was not found");
        }

        // Stops after one attempt, whether or not posting succeeded.
        stopSelf();
        return START_STICKY_COMPATIBILITY;
    }

    protected long[] getVibroPattern()
    {
        // Android pattern of off and on durations in milliseconds: wait 100, vibrate 250, wait
        // 100, vibrate 500.
        return new long[]{100, 250, 100, 500};
    }

    protected int getDefaults()
    {
        return Notification.DEFAULT_SOUND;
    }

    protected String getSoundFilePath()
    {
        // null means no custom sound, leaving only what getDefaults supplies.
        return null;
    }

    /**
     * Returned from onBind; getService gives a bound caller the running service instance.
     */
    public static class LocalBinder extends Binder
    {
        final DisplayNotification service;

        public LocalBinder(DisplayNotification service)
        {
            this.service = service;
        }

        DisplayNotification getService()
        {
            return service;
        }

    }
}
