/*
 * Turns a broadcast into a status-bar notification. onReceive reads the "type" extra as an index
 * into windplaynotification.pushnoti and takes that entry's text before the first '@' as the
 * message. It passes the message to setAlarm, together with the target activity class and the
 * package name from the same intent. setAlarm builds an intent for that activity carrying the type
 * as "id", wraps it in a PendingIntent and posts the notification.
 */
package com.solravik.windplaysdktoolnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String classString = intent.getStringExtra("classString");
        String packageName = intent.getStringExtra("packageName");

        Log.e("gjsSDK", "设置闹钟了显示" + type);
        String content = "";
        String name = "三剑豪2";
        // type has to be a decimal integer string, or parseInt throws; an index at or past the
        // list size posts nothing.
        int value = Integer.parseInt(type);
        if (value < windplaynotification.pushnoti.size()) {
            String string = windplaynotification.pushnoti.get(value).toString();
            // Splits on a literal '@', escaped for the regex, so "Come back@x" gives "Come back",
            // and text with no '@' is used whole.
            String[] split = string.split("\\@");
            content = split[0];
            setAlarm(context, intent, name, content, classString, packageName);
        }
    }

    /**
     * Shows a notification that opens the given activity class when tapped.
     *
     * @param context
     * @param intent
     * @param name        notification title
     * @param content     notification text
     * @param classstr    activity class to open
     * @param packageName package holding the "app_icon" drawable
     */
    public void setAlarm(Context context, Intent intent, String name,
                         String content, String classstr, String packageName) {
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String flag = intent.getStringExtra("type");
        Log.e("gjsSDK", "设置闹钟了" + classstr + "--" + packageName);
        Intent currentIntent = null;
        try {
            // classstr has to be a fully qualified class name; if it cannot be loaded, no
            // notification is shown.
            currentIntent = new Intent(context, Class.forName(classstr));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        currentIntent.putExtra("id", flag);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens the activity with the latest id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                currentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Resources resources = context.getResources();
        // Looks the icon up by name among packageName's drawables; getIdentifier returns 0 when
        // none is found.
        int drawable = resources.getIdentifier("app_icon", "drawable",
                packageName);
        builder.setContentTitle(name).setContentText(content)
                .setSmallIcon(drawable)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent).setAutoCancel(true);
        // The fixed id 1 makes each new notification replace the previous one, and auto-cancel
        // removes it when tapped.
        manager.notify(1, builder.build());
    }
}
