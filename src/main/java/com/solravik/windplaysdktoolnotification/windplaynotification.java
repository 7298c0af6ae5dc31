/*
 * Acts as a Unity activity that game scripts call into, and it answers them through
 * UnityPlayer.UnitySendMessage to one fixed game object. Init_SDK gathers device identifiers and
 * the network type into fields, then sends them back as one pipe-separated string.
 * SetPushNotice_SDK splits a schedule string into the static pushnoti list, and SetReminder then
 * turns that list into alarm broadcasts. The ShowAlert overloads build dialogs on the UI thread
 * whose buttons call back into Unity. The brightness methods change this window's brightness and
 * report the system setting as a 0 to 100 value, while most other entry points only log their
 * arguments.
 */
package com.solravik.windplaysdktoolnotification;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Calendar;

public class windplaynotification extends UnityPlayerNativeActivity {

	public static ArrayList pushnoti = new ArrayList(); // 保存一个推送时间集合
	/**
	 * Holds the last value passed to RechargeURL_SDK; being static, it is shared by all instances.
	 */
	public static String URL_STR = "http://pay.example/";
	public static String TAG = "gjsSDK";// LOG 打印 标识
	/**
	 * These four fields are filled by Init_SDK and read only by _sendSystemInfoToClient, so they
	 * stay empty until Init_SDK runs.
	 */
	protected String m_kIMEI = "";
	protected String m_kMacAddress = "";
	protected String m_kCPUSerial = "";
	protected String m_kNetworkType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void Init_SDK() // 初始化SDK
	{
		Log.e(TAG, "初始化SDK");
		// All four fields must be set before the send below, which reads them. _getMac can yield
		// null, which string concatenation then writes as the text null.
		m_kIMEI = _getIMEI();
		m_kMacAddress = _getMac();
		m_kCPUSerial = _getCPUSerial();
		m_kNetworkType = _getNetworkType();
		_sendSystemInfoToClient();
	}

	public void RechargeURL_SDK(String url) // 设置充值的URL
	{
		// The package name goes to Unity before the URL is stored, and the URL only lands in the
		// static URL_STR.
		SDK_SetPackageName(getPackageName());
		Log.e(TAG, "充值URL" + url);
		URL_STR = url;
	}

	public void ShowLoginView_SDK() // 显示SDK的登陆框
	{
		Log.e(TAG, "显示sdk登陆框");
	}

	public void ShowUserCenter_SDK() {
		Log.e(TAG, "显示用户中心");
	}

	public void Logout_SDK() // 注销SDK
	{
		Log.e(TAG, "注销SDK");
	}

	/**
	 * 注册推送，一个格式的字符串|分隔开
	 * @param NotificationStr 格式是@时间戳（星期此处不用）@是否重复|@时间戳（星期此处不用）@是否重复|@时间戳（星期此处不用）@是否重复|
	 *                        注意此处的时间戳是想要推送的准确时间戳，而不是推送的距离时间戳
	 */
	public void SetPushNotice_SDK(String NotificationStr) {

		Log.e(TAG, "注册推送" + NotificationStr);

		// Clearing first means entries from an earlier call never survive into the new schedule.
		pushnoti.clear();
		// String.split drops trailing empty strings, so a final '|' adds no entry:
		// "@A@true|@B@false|" gives two entries. An empty input still gives one empty entry, and
		// SetReminder then throws when it indexes its fields.
		String[] orderStr = NotificationStr.split("\\|");

		for (int i = 0; i < orderStr.length; i++) {
			pushnoti.add(orderStr[i]);
		}
		// Reminders carry this class's own name, passed on as the classString extra.
		SetReminder(this, getClass().getName());
	}

	/**
	 * 显示两个个按钮的弹窗
	 *
	 * @param title
	 * @param msg
	 * @param LeftbuttonName  左侧按钮的名字
	 * @param RightbuttonName 右侧按钮的名字
	 * @param objectName      回调方法所在的对象名字
	 * @param LeftmethodName  左侧按钮回调名字
	 * @param RightmethodName 右侧按钮的回调名字
	 */
	public void ShowAlert(final String title, final String msg,
			final String LeftbuttonName, final String RightbuttonName,
			final String objectName, final String LeftmethodName,
			final String RightmethodName) {
		Log.e(TAG, "弹窗" + title);
		// runOnUiThread makes sure the builder and dialog are created on the main thread,
		// whichever thread calls this.
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(windplaynotification.this);

				builder.setTitle(title);
				builder.setMessage(msg);

				// The left button becomes the dialog's positive button and the right one its
				// negative button.
				builder.setPositiveButton(LeftbuttonName,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Unity is messaged only when both the object name and the
								// callback name are non-empty, with an empty payload. Otherwise
								// the button just dismisses the dialog.
								if (objectName != null && !objectName.equals("")
										&& LeftmethodName != null
										&& !LeftmethodName.equals("")) {
									UnityPlayer.UnitySendMessage(objectName, LeftmethodName,
											"");
								}
							}
						});
				builder.setNegativeButton(RightbuttonName,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (objectName != null && !objectName.equals("")
										&& RightmethodName != null
										&& !RightmethodName.equals("")) {
									UnityPlayer.UnitySendMessage(objectName, RightmethodName,
											"");
								}
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}

	/**
	 * 显示一个按钮的弹窗
	 *
	 * @param title
	 * @param msg
	 * @param buttonName 按钮的名字
	 * @param objectName 回调方法所在的对象名字
	 * @param methodName 按钮的回调名字
	 */
	public void ShowAlert(final String title, final String msg,
			final String buttonName, final String objectName,
			final String methodName) {
		Log.e(TAG, "弹窗" + title);
		runOnUiThread(new Runnable() {
			public void run() {
				// Built the same way as the two-button overload, with a single positive button
				// that follows the same non-empty name check.
				AlertDialog.Builder builder = new AlertDialog.Builder(windplaynotification.this);

				builder.setTitle(title);
				builder.setMessage(msg);

				builder.setPositiveButton(buttonName,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (objectName != null && !objectName.equals("")
										&& methodName != null && !methodName.equals("")) {

									UnityPlayer.UnitySendMessage(objectName, methodName,
											"");
								}
							}
						});

				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}

	/**
	 * 设置游戏的参数
	 *
	 * @param charid
	 * @param playerName
	 * @param playerLevel
	 * @param serverID
	 * @param serverName
	 */
	public void SetAccountUserInfo_SDK(String charid, String playerName,
			String playerLevel, String serverID, String serverName) {
		// Only logs the values; nothing is stored or sent.
		Log.e(TAG, "设置游戏参数" + "charid:" + charid + "-" + "palyerName:"
				+ playerName + "-" + "playerLevel:" + playerLevel + "-"
				+ "serverID:" + serverID + "-" + "serverName:" + serverName);
	}

	/**
	 * 创建角色上传信息
	 *
	 * @param charid
	 * @param playerName
	 * @param serverID
	 * @param serverName
	 */
	public void CreateRole_SDK(String charid, String playerName,
			String serverID, String serverName) {
		Log.e(TAG, "CreateRole_SDK:" + "charid:" + charid + "-" + "palyerName:"
				+ playerName + "-" + "serverID:" + serverID + "-" + "serverName"
				+ serverName + "*****" + "-");
	}

	public void PlayerLevelUp_SDK(String charid, String playerName,
			String playerLevel, String serverID, String serverName) {
		Log.e(TAG, "PlayerLevelUp_SDK:" + "playerLevel:" + playerLevel
				+ "*****" + "-");
	}

	/**
	 * 充值成功提示
	 *
	 * @param amount           充值金额
	 * @param orderNumber      订单号
	 * @param orderDescription
	 */
	public void RechargeFinished_SDK(String amount, String orderNumber,
			String orderDescription) {
		Log.e(TAG, "RechargeFinished_SDK:" + "amount:" + amount + "-"
				+ "orderNumber:" + orderNumber + "-" + "orderDescription:"
				+ orderDescription + "*****" + "-");
	}

	public void ShowReChargeView_SDK(String charid, String playerName,
			String price, String orderid, String productid,
			String productName, String productDescription) {
		Log.e(TAG, "充值界面调用" + charid + "-----" + playerName + "-----" + price
				+ "-----" + orderid + "-----" + productid + "----" + productName
				+ "-----" + productDescription);
	}

	/**
	 * 退出框
	 */
	public void Exit_SDK() {
		Log.e(TAG, "SDK的退出框");
	}

	/**
	 * 回调游戏接口
	 */
	public void SDK_InitFinish_CallBack() {
		Log.e(TAG, "sdk初始化完成后回调游戏接");
		// Each SDK_* callback forwards to the same Unity object. The Unity handler name is fixed
		// per method, and the message is the argument or an empty string.
		UnityPlayer.UnitySendMessage("SolravikSdkObject",
				"SDK_InitFinish_CallBack", "");
	}

	public void SDK_SetPackageName(String packageName) {
		Log.e(TAG, "sdk回调游戏设置包名packageName :" + packageName);
		UnityPlayer.UnitySendMessage("SolravikSdkObject", "SDK_SetPackageName",
				packageName);
	}

	public void SDK_LoginSuccess_CallBack(String sdkUid) {
		Log.e(TAG, "sdk登录成功后回调接口sdkUid:" + sdkUid);
		UnityPlayer.UnitySendMessage("SolravikSdkObject",
				"SDK_LoginSuccess_CallBack", sdkUid);
	}

	public void SDK_LoginDefeat_CallBack() {
		Log.e(TAG, "SDK登陆失败后回调游戏的接口");
		UnityPlayer.UnitySendMessage("SolravikSdkObject",
				"SDK_LoginDefeat_CallBack", "");
	}

	public void SDK_Logout_CallBack() {
		Log.e(TAG, "sdk注销成功后回调游戏的接口");
		UnityPlayer.UnitySendMessage("SolravikSdkObject", "SDK_Logout_CallBack",
				"");
	}

	/**
	 * Static twin of SDK_Logout_CallBack that sends the same message without needing an activity
	 * instance.
	 */
	public static void SDKLogoutCallBack() {
		Log.e(TAG, "sdk注销成功后回调游戏的接口");
		UnityPlayer.UnitySendMessage("SolravikSdkObject", "SDK_Logout_CallBack",
				"");
	}

	public void SDK_GameExit() // 游戏里面的退出键退出
	{
		Log.e(TAG, "游戏里面的退出键退出");

		UnityPlayer.UnitySendMessage("SolravikSdkObject", "SDK_GameExit", "");
	}

	public void SDK_GameShowTips(String message) // 游戏里面显示提示
	{
		Log.e(TAG, "游戏里面显示提示");

		UnityPlayer.UnitySendMessage("SolravikSdkObject",
				"SDK_GameShowTips_CallBack", message);
	}

	// 设置提醒时间,需要的参数为上下文和要启动自身的类
	public void SetReminder(Context context, String classStr) {

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Cancels alarms at request codes 0 to 9 first, then at each higher code that an earlier
		// schedule still holds a PendingIntent for. Extras play no part in PendingIntent matching,
		// so the new intents match earlier ones.
		for (int i = 0; i < 10 || PendingIntent.getBroadcast(context, i,
				new Intent(this, MyReceiver.class), PendingIntent.FLAG_NO_CREATE) != null; i++) {
			Intent receiveIntent = new Intent(this, MyReceiver.class);
			receiveIntent.putExtra("type", i + "");// 设置传递的参数
			receiveIntent.putExtra("classString", classStr);
			receiveIntent.putExtra("packageName", getPackageName());

			// 其中i是请求码
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i,
					receiveIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			am.cancel(pendingIntent);
		}

		for (int i = 0; i < pushnoti.size(); i++) {

			// With the leading '@', "@T@true" splits into ["", "T", "true"], so index 1 is the
			// target time in epoch milliseconds and index 2 is the repeat flag. A missing field or
			// a non-numeric time throws, and no later entries are scheduled.
			String[] fields = pushnoti.get(i).toString().split("\\@");// 切分后得到时间戳和是否重复

			Calendar target = Calendar.getInstance();
			target.setTimeInMillis(Long.parseLong(fields[1]));
			long nextTime;
			// A target already in the past moves ahead by whole days to its next time of day. A target
			// two hours ago gives -7,200,000 + 86,400,000 = 79,200,000 ms, as does one 26 hours ago,
			// and a target 30 minutes ahead gives 1,800,000 ms.
			if (target.getTimeInMillis() < System.currentTimeMillis()) // 说明第二天执行
			{

				nextTime = (target.getTimeInMillis()
						- System.currentTimeMillis()) % AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_DAY;
			} else {
				nextTime = target.getTimeInMillis()
						- System.currentTimeMillis();
			}

			// Request code i ties each entry to one PendingIntent, and FLAG_CANCEL_CURRENT
			// replaces any existing one so the extras are current.
			Intent receiveIntent = new Intent(this, MyReceiver.class);
			receiveIntent.putExtra("type", i + "");// 设置传递的参数
			receiveIntent.putExtra("classString", classStr);
			receiveIntent.putExtra("packageName", getPackageName());

			// 其中i是请求码
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i,
					receiveIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			Calendar trigger = Calendar.getInstance();
			trigger.setTimeInMillis(System.currentTimeMillis());
			// The delay is added in whole seconds, so 1,800,500 ms becomes 1,800 s after integer
			// division.
			trigger.add(Calendar.SECOND, (int) (nextTime / 1000));

			// Boolean.parseBoolean is true only for "true" in any letter case; anything else
			// schedules a single alarm.
			if (Boolean.parseBoolean(fields[2])) {// 重复则设置重复
				// RTC uses wall-clock time, and the alarm repeats every 86,400,000 ms, one day,
				// after the first trigger.
				am.setRepeating(AlarmManager.RTC, trigger.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
			} else {// 不重复则设置响一次
				am.set(AlarmManager.RTC, trigger.getTimeInMillis(), pendingIntent);
			}

		}
	}

	protected void _sendSystemInfoToClient() {
		// MAC地址，CPU序列号，IMEI，网络类型
		String kSystemInfo = "MAC=" + m_kMacAddress + "|" + "CPU_SERIAL="
				+ m_kCPUSerial + "|" + "IMEI=" + m_kIMEI + "|" + "NETWORKTYPE="
				+ m_kNetworkType;
		Log.e("Unity", "kSystemInfo = " + kSystemInfo);
		UnityPlayer.UnitySendMessage("SolravikSdkObject", "SetSystemInfo_CallBack", kSystemInfo);
	}

	protected String _getCPUSerial() {
		// Returned unchanged when no Serial line is found or when the command or read throws.
		String cpuAddress = "0000000000000000";
		try {
			Process process = Runtime.getRuntime().exec(
					"cat /proc/cpuinfo"); // 读系统文件命令
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// 查找CPU序列号
			for (int i = 1; i < 100; i++) {
				String str = input.readLine(); // 按行读
				if (str != null) {
					if (str.indexOf("Serial") > -1) {
						// 提取序列号
						cpuAddress = str.substring(str.indexOf(":") + 1,
								str.length()).trim();
						break;
					}
				} else {
					break;
				}
			}
			input.close();
			process.destroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return cpuAddress;
	}

	protected String _getIMEI() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Empty when there is no telephony service; otherwise whatever getDeviceId returns.
		return telephonyManager == null ? ""
				: telephonyManager.getDeviceId();
	}

	protected String _getMac() {
		String macSerial = null;
		String str = "";
		try {
			Process process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// str starts non-null so the loop runs at least once, and it keeps only the first line
			// read, trimmed.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
			input.close();
			process.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Null when the file yields no line or an IOException occurs.
		return macSerial;
	}

	public String _getNetworkType() {
		String strNetworkType = "";

		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// Stays empty when there is no connected active network, or when its type is neither Wi-Fi
		// nor mobile.
		if (null != networkInfo && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";

			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String _strSubTypeName = networkInfo.getSubtypeName();

				Log.e("Unity",
						"Network getSubtypeName : " + _strSubTypeName);

				int networkType = networkInfo.getSubtype();
				// Maps the mobile subtype to a label, and some labels cover several subtypes, such
				// as HSDPA and HSUPA sharing one.
				switch (networkType) {
				// NETWORK_TYPE_1xRTT== 7, NETWORK_TYPE_IDEN== 11
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					strNetworkType = "2G";
					break;
				// NETWORK_TYPE_CDMA== 4电信的2g
				case TelephonyManager.NETWORK_TYPE_CDMA:
					strNetworkType = "CDMA （电信2g）";
					break;

				// NETWORK_TYPE_EDGE== 2移动的2g
				case TelephonyManager.NETWORK_TYPE_EDGE:
					strNetworkType = "EDGE（移动2g）";
					break;

				// NETWORK_TYPE_EVDO_0== 5电信的3g
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					strNetworkType = "EVDO 版本0.（电信3g）";
					break;
				// NETWORK_TYPE_EVDO_A== 6电信的3g
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					strNetworkType = "EVDO 版本A.（电信3g）";
					break;
				// NETWORK_TYPE_EVDO_B== 12
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					strNetworkType = "EVDO 版本B.（电信3g）";
					break;

				// NETWORK_TYPE_HSPA== 10
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					strNetworkType = "HSDPA（联通3g）";
					break;


				// NETWORK_TYPE_GPRS== 1GPRS （联通2g）
				case TelephonyManager.NETWORK_TYPE_GPRS:
					strNetworkType = "GPRS （联通2g）";
					break;
				// NETWORK_TYPE_UMTS==3UMTS （联通3g）
				case TelephonyManager.NETWORK_TYPE_UMTS:
					strNetworkType = "UMTS（联通3g）";
					break;

				// NETWORK_TYPE_LTE== 13
				case TelephonyManager.NETWORK_TYPE_LTE:
					strNetworkType = "4G";
					break;

				// NETWORK_TYPE_EHRPD== 14, NETWORK_TYPE_HSPAP== 15
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					strNetworkType = "3G";
					break;

				default:

					// Unlisted subtypes are matched by subtype name, and any other name is
					// returned as given.
					if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")) {
						strNetworkType = "TD-SCDMA（移动3g）";
					} else if (_strSubTypeName.equalsIgnoreCase("WCDMA")) {
						strNetworkType = "WCDMA(联通3g）";

					} else if (_strSubTypeName.equalsIgnoreCase("CDMA2000")) {
						strNetworkType = "CDMA2000（电信3g）";
					} else {
						strNetworkType = _strSubTypeName;
					}
					break;
				}

				Log.e("Unity", "Network getSubtype : "
						+ networkType);
			}
		}

		Log.e("Unity",
				"Network Type : " + strNetworkType);

		return strNetworkType;
	}

	public int SetScreenLigntValueAndGetLastValue(final int brightness)
	{
		Log.e("Unity",
				"SetScreenLigntValueAndGetLastValue "+brightness);
		// -10 is the sentinel for automatic mode: it clears the window's brightness override through
		// startAutoBrightness and returns -10.
		if(brightness==-10)
		{
			runOnUiThread(new Runnable() {
				public void run() {
					startAutoBrightness();
				}
			});

		}
		else
		{
			runOnUiThread(new Runnable() {
				public void run() {
					Window localWindow = getWindow();
					WindowManager.LayoutParams localLayoutParams = localWindow
							.getAttributes();
					// Input is a percentage, so 60 becomes 0.6. This affects this window only and
					// leaves system settings untouched.
					localLayoutParams.screenBrightness = (brightness/100f);
					localWindow.setAttributes(localLayoutParams);
				}
			});

			// Returned at once, before the posted runnable may have run. The value comes from the
			// system setting, not the window, and -10 means the system is in automatic mode.
			return getScreenBrightness();

		}

		return -10;
	}

	public int getScreenBrightness() {
		// Reports -10 for automatic system mode, the same sentinel the setter accepts.
		if (isAutoBrightness(getContentResolver())) {
			return -10;
		} else {
			int nowBrightnessValue = 0;

			Log.e("Unity",
					"SetScreenLigntValueAndGetLastValue 6 ");

			ContentResolver resolver = getContentResolver();
			Log.e("Unity",
					"SetScreenLigntValueAndGetLastValue 7 ");
			try {
				nowBrightnessValue = Settings.System.getInt(
						resolver, Settings.System.SCREEN_BRIGHTNESS);


				Log.e("Unity",
						"SetScreenLigntValueAndGetLastValue 8 " +nowBrightnessValue);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Scales the 0 to 255 setting to a percentage and truncates: 128 / 2.55 ≈ 50.2 gives
			// 50, and 255 gives 100. A failed read leaves 0.
			return (int) (nowBrightnessValue / 2.55f);
		}
	}

	public static boolean isAutoBrightness(ContentResolver aContentResolver) {
		boolean automaticBrightness = false;
		try {
			// False when the mode setting is missing, since that exception is caught.
			automaticBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automaticBrightness;
	}

	public void startAutoBrightness(){
		//查询、设置屏幕亮度部分:
		Window window = getWindow();
		//设置windows的亮度:
		WindowManager.LayoutParams lp = window.getAttributes();
		// Clears this window's override, so it follows the system brightness and its automatic mode;
		// the system brightness mode setting is not changed.
		lp.screenBrightness =WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		window.setAttributes(lp);
	}
}
