/*
 * Stand-in for the Scoin game SDK, a sign-in, billing and install-tracking service that can't be
 * had here. Sign-in makes the player a guest of this device and announces it as the SDK does, on
 * the app-local broadcast bus; billing answers unpaid; the install trackers only log.
 */
package com.valraren.gamesdk.core;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.valraren.gamesdk.callback.TransactionStatusCallback;
import com.valraren.gamesdk.models.ScoinSession;
import com.valraren.gamesdk.models.ScoinTransResult;

import java.util.Arrays;

public class ScoinGameSDK {
    private static final String TAG = "ScoinGameSDK";
    private static final ScoinGameSDK INSTANCE = new ScoinGameSDK();

    /** Set by tests alone: makes doScoinPayment answer paid. */
    public static boolean paidForTests;

    private Activity activity;

    public static ScoinGameSDK getInstance() {
        return INSTANCE;
    }

    public ScoinGameSDK init(Activity activity, boolean debug, String apiKey, String sandboxApiKey) {
        Log.i(TAG, "init debug=" + debug + " apiKey=" + apiKey + " sandboxApiKey=" + sandboxApiKey);
        this.activity = activity;
        return this;
    }

    public void manualLogin() {
        ScoinSession session = new ScoinSession();
        session.userId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i(TAG, "guest login " + session.userId);
        broadcast(new Intent(ScoinReceiver.LOGIN_SUCCESS).putExtra(ScoinReceiver.EXTRA_SESSION, session));
    }

    public void showWelcomMessage(ScoinSession user, Activity activity) {
        Toast.makeText(activity, "Welcome, " + user.userId, Toast.LENGTH_SHORT).show();
    }

    public void logout(boolean showLogin) {
        Log.i(TAG, "logout showLogin=" + showLogin);
        broadcast(new Intent(ScoinReceiver.LOGOUT_SUCCESS));
    }

    public void makePayment(String orderId) {
        Log.i(TAG, "recharge screen for order " + orderId);
        Toast.makeText(activity, "Recharge order " + orderId, Toast.LENGTH_SHORT).show();
    }

    public void doScoinPayment(String orderId, String price, TransactionStatusCallback callback) {
        if (paidForTests) {
            callback.onTransactionSuccess(new ScoinTransResult(orderId, price));
        } else {
            callback.onTransactionError("Order " + orderId + " for " + price + " was not paid");
        }
    }

    public void trackAppFlyerInstall(Activity activity) {
        Log.i(TAG, "AppsFlyer install of " + activity.getPackageName());
    }

    public void trackFBInstall(Activity activity) {
        Log.i(TAG, "Facebook install of " + activity.getPackageName());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "permissions result " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public void end() {
        Log.i(TAG, "end");
        activity = null;
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
