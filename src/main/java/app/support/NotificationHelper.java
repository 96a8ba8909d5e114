/*
 * Posts a Notification under an id or routes it elsewhere. notifyCompat checks the useSideChannel
 * flag in the extras. For a flagged notification it wraps the package name, id and notification in
 * a NotifyTask and sends it as message 0 to the handler of a static SideChannelService, then
 * cancels any local notification with that id. Unflagged notifications go to the
 * NotificationManager fetched once in the constructor.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

/**
 * Posts notifications through the {@link NotificationManager}. Notifications flagged for the side
 * channel are handed to the {@link SideChannelService} and cancelled locally instead.
 */
public final class NotificationHelper {

    public static final Object pendingLock = new Object();

    /** App context. */
    public final Context context;

    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void notifyCompat(int id, Notification notification) {
        NotificationManager manager = notificationManager;
        // Null extras, or extras without the key, count as unflagged because Bundle.getBoolean
        // returns false for a missing key.
        final boolean useSideChannel = (notification.extras != null) && notification.extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            NotifyTask task = new NotifyTask(
                    context.getPackageName(),
                    id,
                    notification);
            // Holding the lock makes the null check and the creation one step, so concurrent calls
            // end up sharing a single service instance.
            synchronized (sideChannelLock) {
                if (sideChannelService == null) {
                    sideChannelService = new SideChannelService(context.getApplicationContext());
                }
                sideChannelService.handler.obtainMessage(0, task).sendToTarget();
            }
            manager.cancel(null, id);
        } else {
            manager.notify(null, id, notification);
        }
    }

    public static HashSet enabledPackages = new HashSet<>();
    public static final Object sideChannelLock = new Object();
    public static SideChannelService sideChannelService;
    public static String lastPackageName;
}
