// Stand-in for the B4A core NotificationWrapper (not served by any registry): android.app.Notification.Builder
// on a channel chosen by importance, sound and vibration.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private int importance;
    private int icon;
    private boolean sound = true;
    private boolean vibrate = true;
    private boolean ongoing;
    private boolean autoCancel;
    private CharSequence title = "";
    private CharSequence body = "";
    private PendingIntent contentIntent;

    public void Initialize() {
        Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
    }

    public void Initialize2(int importance) {
        this.importance = importance;
        icon = android.R.drawable.ic_dialog_info;
    }

    @Override
    public boolean IsInitialized() {
        return icon != 0;
    }

    /** The name of a drawable resource of the app, e.g. "wqxs". */
    public void setIcon(String name) {
        Context c = BA.applicationContext;
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        icon = id != 0 ? id : android.R.drawable.ic_dialog_info;
    }

    public void setSound(boolean value) {
        sound = value;
    }

    public void setVibrate(boolean value) {
        vibrate = value;
    }

    public void setOnGoingEvent(boolean value) {
        ongoing = value;
    }

    public void setAutoCancel(boolean value) {
        autoCancel = value;
    }

    /** activity: the activity class to open (or its name) when the notification is touched. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) throws ClassNotFoundException {
        this.title = title;
        this.body = body;
        Context c = BA.applicationContext;
        Class<?> cls = activity instanceof Class ? (Class<?>) activity
                : Class.forName(c.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
        Intent i = new Intent(c, cls).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        contentIntent = PendingIntent.getActivity(c, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification as set so far. */
    @Override
    public Notification getObject() {
        if (!IsInitialized()) {
            return super.getObject();
        }
        String channelId = "b4a_" + importance + (sound ? "_s" : "") + (vibrate ? "_v" : "");
        if (manager().getNotificationChannel(channelId) == null) {
            NotificationChannel ch = new NotificationChannel(channelId, "Notifications", importance);
            if (!sound) {
                ch.setSound(null, null);
            }
            ch.enableVibration(vibrate);
            manager().createNotificationChannel(ch);
        }
        Notification.Builder b = new Notification.Builder(BA.applicationContext, channelId)
                .setSmallIcon(icon).setContentTitle(title).setContentText(body)
                .setOngoing(ongoing).setAutoCancel(autoCancel);
        if (contentIntent != null) {
            b.setContentIntent(contentIntent);
        }
        return b.build();
    }

    /** Shows the notification; the same id replaces the one shown. */
    public void Notify(int id) {
        manager().notify(id, getObject());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
