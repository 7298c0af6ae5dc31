/*
 * Connects the game-side hooks inherited from windplaynotification to ScoinGameSDK. The game calls
 * the *_SDK methods, which forward to sdk, and results return to the game through the inherited
 * SDK_* callbacks. RechargeURL_SDK creates sdk and registers the login and logout receiver on the
 * UI thread. Every game call that touches sdk therefore depends on that call having run first. Login
 * and logout results arrive as local broadcasts handled by YourReceiver, while priced payments
 * report through a callback attached to each call.
 */
package com.solravik.windplaysdktochannel;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valraren.gamesdk.callback.TransactionStatusCallback;
import com.valraren.gamesdk.core.ScoinGameSDK;
import com.valraren.gamesdk.core.ScoinReceiver;
import com.valraren.gamesdk.models.ScoinSession;
import com.valraren.gamesdk.models.ScoinTransResult;
import com.solravik.windplaysdktoolnotification.windplaynotification;

public class SolraVikSDKToChannel extends windplaynotification {

    private ScoinGameSDK sdk;
    private String apiKey = "YOUR_API_KEY";
    private String sandboxApiKey = "YOUR_SANDBOX_API_KEY";
    private YourReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void ShowLoginView_SDK() {
        // Opens the Scoin login screen; the outcome reaches the game later through
        // YourReceiver.onLoginSuccess, not from this call.
        sdk.manualLogin();
    }

    @Override
    public void Logout_SDK() {
        // The game is told of the logout straight away rather than waiting for the logout
        // broadcast.
        sdk.logout(false);
        SDK_Logout_CallBack();// 通知游戏已登出
    }

    @Override
    public void Exit_SDK() {
        SDK_GameExit();// 通知游戏结束SDK
    }

    /**
     * 初始化渠道SDK并注册登录登出广播
     */
    @Override
    public void RechargeURL_SDK(String data) {
        super.RechargeURL_SDK(data);
        // Init and receiver registration are posted to the UI thread, so they finish after this
        // method returns, and sdk stays null until the runnable has run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "SDK init1");
                receiver = new YourReceiver();
                IntentFilter intentFilter = new IntentFilter();
                // The receiver listens on the app-local broadcast bus for these two action strings
                // and is unregistered in onDestroy.
                intentFilter.addAction("com.scoin.login.success");
                intentFilter
                        .addAction("com.scoin.logout.success");
                LocalBroadcastManager.getInstance(SolraVikSDKToChannel.this)
                        .registerReceiver(receiver, intentFilter); // 啟動receiver接收登入登出訊號
                Log.e(TAG, "SDK init2");
                // The returned instance is kept in sdk and serves every later call, including
                // those made by YourReceiver.
                sdk = ScoinGameSDK.getInstance().init(
                        SolraVikSDKToChannel.this, true, apiKey, sandboxApiKey);


                Log.e(TAG, "SDK init3");
                sdk.trackAppFlyerInstall(SolraVikSDKToChannel.this);
                sdk.trackFBInstall(SolraVikSDKToChannel.this);

            }
        });
    }

    @Override
    protected void onDestroy() {

        // The SDK session, if RechargeURL_SDK has started one, ends before the receiver is removed
        // and before the superclass tears down.
        if (sdk != null) {
            sdk.end();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void ShowReChargeView_SDK(String charid, String playerName,
                                     String price, String orderid, String productid,
                                     String productName, String productDescription) {
        super.ShowReChargeView_SDK(charid, playerName, price, orderid,productid, productName, productDescription);
        Log.e(TAG, "发起充值价格：" + price);
        Log.e(TAG, "订单号：" + orderid);
        // The check is an exact string match. Only "0" opens the recharge screen without an
        // amount, while "0.00" or "50000" go to doScoinPayment with the price passed as given.
        if (price.equals("0")) {
            Log.e(TAG, "makePayment");
            sdk.makePayment(orderid);// 玩家進入scoin充值界面
        } else {
            Log.e(TAG, "doScionPayment");
            sdk.doScoinPayment(orderid, price, new TransactionStatusCallback() {

                @Override
                public void onTransactionSuccess(ScoinTransResult result) {
                    Log.e(TAG, "充值成功。。。");
                    Log.e(TAG, "充值回调 arg : " + result);
                    SDK_GameShowTips("Nạp thành công");
                }

                @Override
                public void onTransactionError(String error) {
                    Log.e(TAG, "充值回调 arg : " + error);
                    SDK_GameShowTips(error);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Permission results go only to the SDK; the superclass handler is not called.
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public class YourReceiver extends ScoinReceiver {

        @Override
        public void onLoginSuccess(ScoinSession user) {
            sdk.showWelcomMessage(user, SolraVikSDKToChannel.this); // 登入成功時, 显示欢迎讯息
            // The session's userId is the value the game receives as the login result.
            SDK_LoginSuccess_CallBack(user.userId);
        }

        @Override
        public void onLogoutSuccess() {
            SDK_Logout_CallBack();
        }

        @Override
        public void onPaymentSuccess(ScoinTransResult result) {

        }

    }

}
