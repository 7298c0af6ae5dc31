/*
 * Drives SolraVikSDKToChannel's game calls under Robolectric and reads what the game was told
 * through UnityMessages, which collects every UnitySendMessage line from the log. Work posted to
 * the main looper, such as local broadcasts and the SDK's logout announcement, runs only when
 * idle() drains it, so checks of delayed messages follow an idle. The static paidForTests flag on
 * ScoinGameSDK decides whether a payment succeeds, and tearDown clears it so one test's outcome
 * does not carry into the next.
 */
package com.solravik.windplaysdktochannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

import com.solravik.windplaysdktoolnotification.windplaynotification;
import com.unity3d.player.UnityMessages;
import com.valraren.gamesdk.core.ScoinGameSDK;
import com.valraren.gamesdk.models.ScoinSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The channel's game calls through the Scoin SDK stand-in, after RechargeURL_SDK as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class SolraVikSDKToChannelTest {
    private ActivityController<SolraVikSDKToChannel> controller;
    private SolraVikSDKToChannel activity;

    @Before
    public void startAndInit() {
        // setup() runs create, start and resume, so every call below is made on a resumed
        // activity.
        controller = Robolectric.buildActivity(SolraVikSDKToChannel.class).setup();
        activity = controller.get();
        activity.RechargeURL_SDK("http://pay.example/recharge");
        // Drains whatever RechargeURL_SDK posted before any test starts counting messages.
        idle();
    }

    @After
    public void tearDown() {
        ScoinGameSDK.paidForTests = false;
        // Some tests destroy the activity themselves; destroying it again through the controller
        // is skipped.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the line UnityPlayer logs for a message to SolravikSdkObject: the three parts joined
     * by tabs, so an empty message leaves a trailing tab.
     */
    private static String unity(String method, String message) {
        return "SolravikSdkObject\t" + method + "\t" + message;
    }

    /**
     * Sends a session with the given user id under the login action that ScoinReceiver handles.
     * Local broadcasts are delivered through the main looper, so idle() is what makes the receiver
     * run.
     */
    private void broadcastLogin(String userId) {
        ScoinSession session = new ScoinSession();
        session.userId = userId;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.scoin.login.success").putExtra("session", session));
        idle();
    }

    @Test
    public void rechargeUrlTellsPackageKeepsUrlAndRegistersReceiver() {
        // The package-name message was sent during setup, so it is looked for anywhere in the log,
        // not as the last line.
        assertTrue(UnityMessages.all().contains(unity("SDK_SetPackageName", "com.valraren.kiemkhach")));
        assertEquals("http://pay.example/recharge", windplaynotification.URL_STR);

        // A login broadcast reaching the game as SDK_LoginSuccess_CallBack shows that a receiver
        // is registered.
        broadcastLogin("u-1");
        assertEquals(unity("SDK_LoginSuccess_CallBack", "u-1"), UnityMessages.last());
    }

    @Test
    public void loginSendsTheSessionsUserId() {
        // ScoinGameSDK.manualLogin takes ANDROID_ID as the guest user id, so fixing it here makes
        // the expected id known.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity.ShowLoginView_SDK();
        idle();
        assertEquals(unity("SDK_LoginSuccess_CallBack", "a1b2c3"), UnityMessages.last());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("a1b2c3"));
    }

    @Test
    public void logoutTellsTheGameAtOnceAndAgainOnTheBroadcast() {
        // Counting messages tells apart one logout message from two identical ones, which last()
        // alone cannot.
        int before = UnityMessages.all().size();
        activity.Logout_SDK();
        // The first message is sent by Logout_SDK itself before the looper runs; the second comes
        // from the logout broadcast once idle() delivers it.
        assertEquals(before + 1, UnityMessages.all().size());
        assertEquals(unity("SDK_Logout_CallBack", ""), UnityMessages.last());
        idle();
        assertEquals(before + 2, UnityMessages.all().size());
        assertEquals(unity("SDK_Logout_CallBack", ""), UnityMessages.last());
    }

    @Test
    public void exitTellsTheGame() {
        activity.Exit_SDK();
        assertEquals(unity("SDK_GameExit", ""), UnityMessages.last());
    }

    @Test
    public void rechargeOpensTheScreenForPriceZeroAndPaysOtherwise() {
        int before = UnityMessages.all().size();
        // Price "0" opens the recharge screen: ScoinGameSDK.makePayment shows a toast naming the
        // order, and the game gets no message.
        activity.ShowReChargeView_SDK("c1", "Hero", "0", "ORDER-0", "p1", "Gems", "A pack");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ORDER-0"));
        assertEquals(before, UnityMessages.all().size());

        // "0.00" takes the payment path instead of the screen. With paidForTests false, the error
        // text naming order and price reaches the game as a tip.
        activity.ShowReChargeView_SDK("c1", "Hero", "0.00", "ORDER-1", "p1", "Gems", "A pack");
        String tip = UnityMessages.last();
        assertTrue(tip, tip.startsWith(unity("SDK_GameShowTips_CallBack", "")));
        assertTrue(tip, tip.contains("ORDER-1") && tip.contains("0.00"));

        ScoinGameSDK.paidForTests = true;
        // With the flag set, the success callback sends the fixed Vietnamese success tip.
        activity.ShowReChargeView_SDK("c1", "Hero", "50000", "ORDER-2", "p1", "Gems", "A pack");
        assertEquals(unity("SDK_GameShowTips_CallBack", "Nạp thành công"), UnityMessages.last());
    }

    @Test
    public void permissionsGoToTheSdkAndDestroyUnregistersTheReceiver() {
        // The activity passes permission results on to ScoinGameSDK, whose log line with the
        // request code and permission names is what is searched for.
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        boolean handed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ScoinGameSDK")) {
            handed |= item.msg.contains("7") && item.msg.contains("READ_PHONE_STATE");
        }
        assertTrue(handed);

        // After destroy, a login broadcast must no longer produce any message, which shows the
        // receiver was unregistered.
        controller.pause().stop().destroy();
        broadcastLogin("after-destroy");
        assertFalse(String.valueOf(UnityMessages.all()), String.valueOf(UnityMessages.all()).contains("after-destroy"));
    }

    @Test
    public void destroyBeforeRechargeUrlCloses() {
        // This activity never gets RechargeURL_SDK, yet pause, stop and destroy must still
        // complete and leave it destroyed.
        ActivityController<SolraVikSDKToChannel> early = Robolectric.buildActivity(SolraVikSDKToChannel.class).setup();
        early.pause().stop().destroy();
        assertTrue(early.get().isDestroyed());
    }
}
