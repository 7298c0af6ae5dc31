/*
 * Stand-in for the Scoin SDK's receiver (the SDK can't be had here): it turns the SDK's login and
 * logout broadcasts on the app-local bus into calls of the game's overrides.
 */
package com.valraren.gamesdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valraren.gamesdk.models.ScoinSession;
import com.valraren.gamesdk.models.ScoinTransResult;

public abstract class ScoinReceiver extends BroadcastReceiver {
    public static final String LOGIN_SUCCESS = "com.scoin.login.success";
    public static final String LOGOUT_SUCCESS = "com.scoin.logout.success";
    public static final String EXTRA_SESSION = "session";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LOGIN_SUCCESS.equals(intent.getAction())) {
            onLoginSuccess((ScoinSession) intent.getSerializableExtra(EXTRA_SESSION));
        } else if (LOGOUT_SUCCESS.equals(intent.getAction())) {
            onLogoutSuccess();
        }
    }

    public abstract void onLoginSuccess(ScoinSession session);

    public abstract void onLogoutSuccess();

    public abstract void onPaymentSuccess(ScoinTransResult result);
}
