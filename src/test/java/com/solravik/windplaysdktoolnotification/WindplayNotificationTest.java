/*
 * Runs the calls the game makes into windplaynotification on SolraVikSDKToChannel, the activity
 * the game runs, under Robolectric. Device, network and brightness values are set through shadows
 * of the system services and settings. Results are read back from the shadow AlarmManager,
 * NotificationManager and AlertDialog, from Unity messages through UnityMessages, and from lines
 * logged under gjsSDK. A push schedule is a string of entries "text@epochMillis@repeat", each
 * ending in '|'. Times are built from the current clock, so alarm times are compared within a few
 * seconds.
 */
package com.solravik.windplaysdktoolnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.solravik.windplaysdktochannel.SolraVikSDKToChannel;
import com.unity3d.player.UnityMessages;
import com.valraren.kiemkhach.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;

/** windplaynotification's own game calls, run through the activity the game runs. */
@RunWith(RobolectricTestRunner.class)
public class WindplayNotificationTest {
    /**
     * One day in milliseconds: the repeat interval of a repeating entry, and the shift a past
     * one-off entry gets.
     */
    private static final long DAY = 86400000L;
    private SolraVikSDKToChannel activity;

    @Before
    public void start() {
        // Each test gets a fresh, resumed activity. The alert and callback tests expect
        // UnityMessages to hold only their own messages, so starting the activity sends none.
        activity = Robolectric.buildActivity(SolraVikSDKToChannel.class).setup().get();
    }

    private static String unity(String method, String message) {
        return "SolravikSdkObject\t" + method + "\t" + message;
    }

    /**
     * The alarms the activity's AlarmManager holds right now; cancelled ones are no longer listed.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void gameActivityStartsAndResumes() {
        // setup drove the activity through create, start and resume, which the lifecycle monitor
        // records.
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
    }

    @Test
    public void initSendsDeviceInfoAndNetworkTypesMapByKindSubtypeAndName() {
        // Fixes the IMEI the telephony shadow reports so the message can be matched exactly.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected LTE mobile network is expected to be reported as 4G.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        activity.Init_SDK();
        String info = UnityMessages.last();
        // The message is key=value pairs joined by '|'. MAC may be empty and CPU_SERIAL need only
        // be non-empty, since those values come from the environment.
        assertTrue(info, info.matches(unity("SetSystemInfo_CallBack",
                "MAC=.*\\|CPU_SERIAL=.+\\|IMEI=356938035643809\\|NETWORKTYPE=4G")));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network reads WIFI, while a disconnected one gives an empty string
        // rather than its type.
        assertEquals("WIFI", activity._getNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("", activity._getNetworkType());
    }

    @Test
    public void pushScheduleSetsOneAlarmPerEntryAndCancelsTheEarlierOnes() {
        long now = System.currentTimeMillis();
        // Three one-off alarms are set first, so the second schedule can be seen to remove them:
        // afterwards only its two entries are scheduled.
        activity.SetPushNotice_SDK("Old@" + (now + 1000) + "@false|Old@" + (now + 2000) + "@false|Old@" + (now + 3000) + "@false|");
        // The second entry's time is two hours in the past and it does not repeat.
        activity.SetPushNotice_SDK("Come back@" + (now + 3600000) + "@true|Daily gift@" + (now - 7200000) + "@false|");

        List<ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.RTC, alarm.getType());
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MyReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(SolraVikSDKToChannel.class.getName(), intent.getStringExtra("classString"));
            assertEquals("com.valraren.kiemkhach", intent.getStringExtra("packageName"));
            // Type "0" marks the schedule's first entry; the other alarm here belongs to the
            // second.
            boolean first = "0".equals(intent.getStringExtra("type"));
            // Worked example: the first entry is due at now+3,600,000 ms and repeats every DAY.
            // The second, due at now−7,200,000 and already past, moves one day on to
            // now+79,200,000 with interval 0, so it fires once.
            long due = first ? now + 3600000 : now - 7200000 + DAY;
            assertTrue(Math.abs(alarm.getTriggerAtMs() - due) < 5000);
            assertEquals(first ? DAY : 0, alarm.getIntervalMs());
        }
    }

    @Test
    public void alarmPostsTheEntrysNotificationThatOpensTheActivity() {
        long now = System.currentTimeMillis();
        activity.SetPushNotice_SDK("Come back@" + (now + 3600000) + "@true|Daily gift@" + (now + 7200000) + "@false|");
        // Takes the intent of the first alarm listed and hands it to MyReceiver by hand, as if the
        // alarm had fired.
        Intent alarm = shadowOf(alarms().get(0).operation).getSavedIntent();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The same intent with its type changed to "2" posts no notification.
        new MyReceiver().onReceive(activity, new Intent(alarm).putExtra("type", "2"));
        assertEquals(0, shadowOf(manager).size());

        // The unchanged intent posts one notification. Its expected text follows from its type, so
        // the check holds whichever entry's alarm was listed first.
        new MyReceiver().onReceive(activity, alarm);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String type = alarm.getStringExtra("type");
        // The title is a fixed string, not the entry's text, while the entry's text becomes the
        // body.
        assertEquals("三剑豪2", shadowOf(notification).getContentTitle());
        assertEquals("0".equals(type) ? "Come back" : "Daily gift", shadowOf(notification).getContentText());
        assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
        // Tapping the notification opens the game activity, and the alarm's type travels on as the
        // id extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SolraVikSDKToChannel.class.getName(), open.getComponent().getClassName());
        assertEquals(type, open.getStringExtra("id"));
    }

    @Test
    public void alertButtonsSendTheirNamedMessagesUnlessANameIsEmpty() {
        activity.ShowAlert("Title", "Message", "Yes", "No", "GameObject", "OnYes", "OnNo");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        // Dialog button listeners run through the main looper, so the clicks only reach the game
        // after idle(). Negative is clicked first, which fixes the order of the two messages.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button sends its own method name to GameObject with an empty message.
        assertEquals(Arrays.asList("GameObject\tOnNo\t", "GameObject\tOnYes\t"), UnityMessages.all());

        activity.ShowAlert("One", "Button", "OK", "GameObject", "OnOk");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With an empty object name, the OK click sends nothing, so the list gains OnOk only once.
        activity.ShowAlert("One", "Button", "OK", "", "OnOk");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GameObject\tOnNo\t", "GameObject\tOnYes\t", "GameObject\tOnOk\t"), UnityMessages.all());
    }

    @Test
    public void brightnessSetsTheWindowAndReportsTheSystemValue() {
        ContentResolver resolver = activity.getContentResolver();
        // Manual mode is set so the system's own brightness value is what gets reported.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        // System brightness 128 on the 0–255 scale is reported as 50 on the 0–100 scale. The
        // requested 60 becomes window brightness 0.6.
        assertEquals(50, activity.SetScreenLigntValueAndGetLastValue(60));
        assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // A negative value comes back unchanged, and the window override is cleared so the system
        // brightness applies again.
        assertEquals(-10, activity.SetScreenLigntValueAndGetLastValue(-10));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // In automatic mode no manual value is reported, and -10 is returned instead.
        assertEquals(-10, activity.getScreenBrightness());
    }

    @Test
    public void gameEventsLogTheirArguments() {
        // These calls only log under gjsSDK. The test joins all those lines and looks for each
        // value in the whole text.
        activity.SetAccountUserInfo_SDK("c1", "Hero", "12", "s3", "Server Three");
        activity.CreateRole_SDK("c2", "Knight", "s4", "Server Four");
        activity.PlayerLevelUp_SDK("c1", "Hero", "13", "s3", "Server Three");
        activity.RechargeFinished_SDK("50000", "ORDER-9", "Gems");
        activity.ShowUserCenter_SDK();
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gjsSDK")) {
            logged.append(item.msg).append('\n');
        }
        for (String value : new String[]{"Hero", "12", "Server Three", "Knight", "Server Four", "13", "ORDER-9", "用户中心"}) {
            assertTrue(value, logged.toString().contains(value));
        }
    }

    @Test
    public void callbacksSendTheirNamedMessages() {
        // Each callback sends SolravikSdkObject a message named after itself with an empty body.
        // SDKLogoutCallBack is static, so it runs without the activity.
        activity.SDK_InitFinish_CallBack();
        activity.SDK_LoginDefeat_CallBack();
        SolraVikSDKToChannel.SDKLogoutCallBack();
        assertEquals(Arrays.asList(unity("SDK_InitFinish_CallBack", ""), unity("SDK_LoginDefeat_CallBack", ""),
                unity("SDK_Logout_CallBack", "")), UnityMessages.all());
    }
}
