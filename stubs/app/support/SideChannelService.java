// Plain declarations for the notification side channel (androidx.core's NotificationManagerCompat keeps its own private) that NotificationHelper names; on no job's path, no behaviour.
package app.support;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

public class SideChannelService {
    public Handler handler;

    public SideChannelService(Context context) {
    }
}

class NotifyTask {
    NotifyTask(String packageName, int id, Notification notification) {
    }
}
