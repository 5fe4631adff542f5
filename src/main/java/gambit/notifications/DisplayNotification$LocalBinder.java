package gambit.notifications;

import android.os.Binder;

/**
 * Binder returned by onBind, letting in-process clients reach the service instance.
 */
public class DisplayNotification$LocalBinder extends Binder
{
    final DisplayNotification service;

    public DisplayNotification$LocalBinder(DisplayNotification service)
    {
        this.service = service;
    }

    DisplayNotification getService()
    {
        return service;
    }

}
