/*
 * Tracks today's play time and enforces play limits, one tick per minute. writeTime reads the
 * running total in seconds from an external file (when storage read permission is granted) or from
 * shared preferences keyed by the given path, adds 60, and stores it back, while a separate
 * hour/minute clock seeded from config advances. When the total reaches the holiday cap of three
 * hours or the configured loginLimit, or the clock reaches hour 22, showDialog puts up a dialog
 * whose dismissal finishes the activity and exits the process. mHandler drives the loop by calling
 * writeTime again a minute after each stored tick, and the isStop flag makes writeTime skip
 * counting.
 */
package com.qk.plugin.realname;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.xssvivo.Sdk;
import com.xssvivo.apiadapter.undefined.check.AlertDialog;
import com.xssvivo.apiadapter.undefined.check.LimitAlertDialogLayout;
import com.xssvivo.utility.AppConfig;
import com.xssvivo.utility.FileUtils;

import java.text.SimpleDateFormat;

/**
 * 累计时间处理类
 */
public class WriteTimeUtils {

	private final String TAG = "Plugin.WriteTimeUtils" ;
    private static WriteTimeUtils instance = null;
    /**
     * Reused by mHandler when a CONTINUE tick calls writeTime again.
     */
    private Activity activity ;

	/**
	 * Preferences file "shared_olt", holding one total per path string as its key; loaded on the
	 * first writeTime call.
	 */
	public SharedPreferences settings;
	private String oltFlag = "olTime" ;
	private String oltFileName = "qk.olt.txt";
	/**
	 * Today's total in seconds as a decimal string; each tick adds 60, so "5340" becomes "5400",
	 * which is 90 minutes.
	 */
	private String olt = "0";
	
	/**
	 * Hour and minute read once from the time_hours and time_mins config values; time then
	 * advances through the tick counter, not the device clock.
	 */
	public int time, min;
	
	/**
	 * When true, writeTime only records its arguments and returns without counting or scheduling,
	 * so the minute chain ends.
	 */
	public boolean isStop = false;
	
	
	/**
	 * Set after the first call so preferences and the config clock are loaded once per instance.
	 */
	private boolean isGeted = false;
	
	public String mPath = "";
	
	public final static int HANDLER_MESSAGE_STOP = 0;
	public final static int HANDLER_MESSAGE_CONTINUE = 1;
	public final static int HANDLER_MESSAGE_SHOW = 2;


	private final String SHARED_OLT_DIR = "shared_olt";
	private final String SHARED_OLT_KEY = "olTime";
	/**
	 * Ticks since the clock last crossed an hour; with min at 58, the second tick makes 58+2 reach
	 * 60, so time goes up by one and min and count restart at 0.
	 */
	private int count = 0;
	
	/**
	 * The first call also constructs mHandler, and the no-argument Handler constructor throws on a
	 * thread without a looper, so that call must come from a looper thread such as the main
	 * thread.
	 */
	public static WriteTimeUtils getInstance() {
        if(null == instance){
            synchronized (WriteTimeUtils.class) {
                if(null == instance){
                    instance = new WriteTimeUtils();
                }
            }
        }
        return instance;
    }

    public WriteTimeUtils(){
    }

    /**
     * 写入时间（每分钟写一次，累加时间）
     */
	public void writeTime(Activity activity, String path) {
		mPath = path;
		// A tick still queued from an earlier call is dropped, so only one chain counts the minutes.
		mHandler.removeMessages(HANDLER_MESSAGE_CONTINUE);
		if (!isGeted) {
			settings = activity.getSharedPreferences(SHARED_OLT_DIR, Context.MODE_PRIVATE);
			// Both config values must be non-empty, else time and min keep their default of 0; a
			// non-numeric value makes Integer.valueOf throw.
			if(!AppConfig.getInstance().getConfigValue("time_hours").equals("")&& 
					!AppConfig.getInstance().getConfigValue("time_mins").equals("")){
	            this.time = Integer.valueOf(AppConfig.getInstance().getConfigValue("time_hours"));
	            this.min = Integer.valueOf(AppConfig.getInstance().getConfigValue("time_mins"));
	        }
			isGeted = true;
		}
		
		this.activity = activity ;
		// The permission check uses the SDK's activity rather than the one passed in.
		if (!isStop) {
			int storagePermission = ContextCompat.checkSelfPermission(Sdk.getInstance().getActivity(),
					Manifest.permission.READ_EXTERNAL_STORAGE);
			if (storagePermission == PackageManager.PERMISSION_GRANTED) {
				// The file copy takes priority; an empty or "0" entry there falls back to
				// preferences below.
				olt = FileUtils.getInstance().getFlagFromInternal(path, oltFileName,
						oltFlag);
				Log.d(TAG, "writeTime olt from file :" + olt);
				if ("".equals(olt) || "0".equals(olt)) {
					olt = settings.getString(path, "");
					// First run with no stored total: both stores are seeded with "0" and this
					// minute is not added, so counting starts on the next tick.
					if (TextUtils.isEmpty(olt)) {
						FileUtils.getInstance().saveFlag2Internal(path, oltFileName, oltFlag, "0");
						
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(path, "0");
						editor.commit();
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
						return;
					}
					Log.d(TAG, "writeTime olt from shared 1:" + olt);
					// Integer.valueOf throws if the stored text is not a whole number.
					olt = "" + ((Integer.valueOf(olt)) + 60);

					count++;
					if (min + count >= 60) {
						time++;
						min = 0;
						count = 0;
					}
		
					// This check does not return, so the daily limit check below still runs in the
					// same tick and can store the total and schedule another CONTINUE.
					if(time == 22) {
						showDialog(activity, 4);
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
					}
		
					// On a holiday, judged from the config timestamp, the cap is a fixed 3*60*60 =
					// 10800 seconds; other days compare with loginLimit in the same seconds unit.
					if(HolidayUtils.getInstance().isHolidays(AppConfig.getInstance().getConfigValue("timestamp"))){
						// Reaching the cap shows the dialog without saving this tick, so a stored
						// 10740 that becomes 10800 here stays 10740 in storage.
						if(Integer.valueOf(olt) >= 3 * 60 * 60){
							showDialog(activity, 2);
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
							return;
						}else{
							FileUtils.getInstance().saveFlag2Internal(path, oltFileName,
									oltFlag, olt);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(path, olt);
							editor.commit();
		
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
							return;
						}
					}else{
						if(Integer.valueOf(olt) >= Integer.valueOf(AppConfig.getInstance().getConfigValue("loginLimit"))){
							showDialog(activity, 1);
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
							return;
						}else{
							FileUtils.getInstance().saveFlag2Internal(path, oltFileName,
									oltFlag, olt);
		
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(path, olt);
							editor.commit();
		
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
		
							return;
						}
					}
				} else {
					// The file held a nonzero total, so it is advanced directly; the same clock
					// and limit steps follow as in the preferences fallback.
					olt = ""
							+ ((Integer.valueOf(olt)) + 60);

					count++;
					if (min + count >= 60) {
						time++;
						min = 0;
						count = 0;
					}
		
					if(time == 22) {
						showDialog(activity, 4);
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
					}
		
					if(HolidayUtils.getInstance().isHolidays(AppConfig.getInstance().getConfigValue("timestamp"))){
						if(Integer.valueOf(olt) >= 3 * 60 * 60){
							showDialog(activity, 2);
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
							return;
						}else{
							FileUtils.getInstance().saveFlag2Internal(path, oltFileName,
									oltFlag, olt);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(path, olt);
							editor.commit();
		
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
							return;
						}
					}else{
						if(Integer.valueOf(olt) >= Integer.valueOf(AppConfig.getInstance().getConfigValue("loginLimit"))){
							showDialog(activity, 1);
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
							return;
						}else{
							FileUtils.getInstance().saveFlag2Internal(path, oltFileName,
									oltFlag, olt);
		
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(path, olt);
							editor.commit();
		
							mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
		
							return;
						}
					}
				}
			} else {
				// Without read permission only preferences are used; the file is neither read nor
				// written.
				olt = settings.getString(path, "");
				Log.d(TAG, "writeTime olt from share 2:" + olt);
				if (TextUtils.isEmpty(olt)) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(path, "0");
					editor.commit();
		
					mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
					return;
				}
				Log.d(TAG, "writeTime olt from shared :" + olt);
				olt = "" + ((Integer.valueOf(olt)) + 60);

				count++;
				if (min + count >= 60) {
					time++;
					min = 0;
					count = 0;
				}
	
				if(time == 22) {
					showDialog(activity, 4);
					mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
				}
	
				if(HolidayUtils.getInstance().isHolidays(AppConfig.getInstance().getConfigValue("timestamp"))){
					if(Integer.valueOf(olt) >= 3 * 60 * 60){
						showDialog(activity, 2);
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
						return;
					}else{
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(path, olt);
						editor.commit();
	
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);
						return;
					}
				}else{
					if(Integer.valueOf(olt) >= Integer.valueOf(AppConfig.getInstance().getConfigValue("loginLimit"))){
						showDialog(activity, 1);
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW, 1000 * 60);
						return;
					}else{

						SharedPreferences.Editor editor = settings.edit();
						editor.putString(path, olt);
						editor.commit();

						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE, 1000 * 60);

						return;
					}
				}
			}
		}
		return;
	}

	/**
	 * Messages run on the looper of the thread that created this instance. STOP and SHOW only set
	 * isStop, so a CONTINUE tick still queued arrives but writeTime then does nothing.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_STOP:
				isStop = true;
				break;
			case HANDLER_MESSAGE_CONTINUE:
				writeTime(activity, mPath);
				break;
			case HANDLER_MESSAGE_SHOW:
				isStop = true;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only sets the flag; a queued tick still runs but returns without rescheduling, so restarting
	 * takes startWriteTime followed by a new writeTime call.
	 */
	public void stopWriteTime() {
		Log.d(TAG, "stopWriteTime");
		isStop = true;
	}

	/**
	 * Clears the flag only; no tick is scheduled here.
	 */
	public void startWriteTime() {
		Log.d(TAG, "startWriteTime");
		isStop = false;
	}

	/**
	 * Tag 1 is the ordinary daily limit, 2 the holiday limit, 3 the login-hours block and 4 the
	 * 22:00 cut-off; any other tag leaves the layout text unset. The layout is built on the SDK
	 * activity, while the passed activity is the one finished on dismiss.
	 */
	public void showDialog(final Activity activity, int tag){
		Log.d(TAG, "showDialog");
		LimitAlertDialogLayout limitAlertDialogLayout = new LimitAlertDialogLayout(Sdk.getInstance().getActivity());
		switch (tag) {
		case 1:     //超过1.5小时
			limitAlertDialogLayout.setContent("您今日累计游戏时间已经超过1.5个小时,根据防沉迷规则,"
					+ "您今日无法继续游戏,请合理安排游戏时间,劳逸结合.");
			break;
		case 2:     //节假日超过3小时
			limitAlertDialogLayout.setContent("您今日累计游戏时间已经超过3个小时,根据防沉迷规则,"
					+ "您今日无法继续游戏,请合理安排游戏时间,劳逸结合.");
			break;
		case 3:		//登陆控制时间
			SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
			// The config timestamp is in seconds, so it is multiplied by 1000 before formatting,
			// and the hour comes from "HH:mm:ss" in the device time zone. Hours 22 and 23 get the
			// wording for tomorrow's 8:00, earlier hours the wording for today's.
			int localTime = Integer.valueOf(dateformat.format(Long.valueOf(AppConfig.getInstance().getConfigValue("timestamp")) * 1000).split(":")[0]);
			if(localTime >= 22 && localTime <= 24){
				limitAlertDialogLayout.setContent("暂时不能进入游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为明日8:00,"
						+ "请合理安排游戏时间,劳逸结合.");
			}else{
				limitAlertDialogLayout.setContent("暂时不能进入游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为今日8:00,"
						+ "请合理安排游戏时间,劳逸结合.");
			}
			break;
		case 4:
			limitAlertDialogLayout.setContent("暂时不能继续进行游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为明日8:00,"
					+ "请合理安排游戏时间,劳逸结合.");
			break;
		default:
			break;
		}
		
		// Dismissing finishes the activity and ends the process with System.exit(0), so the game
		// does not continue after any limit dialog.
		AlertDialog warnAlertDialog = new AlertDialog(limitAlertDialogLayout) {
			@Override
			public void onDismiss() {
				Log.d(TAG, "showDialog  dialog dismiss");
				activity.finish();
				System.exit(0);
			}
		};
		warnAlertDialog.setCancelable(false);
		warnAlertDialog.show();
	}

	 /**
	  * Formats the config timestamp, in seconds, as an eight-digit year-month-day string in the
	  * device time zone; a non-numeric timestamp makes Long.valueOf throw.
	  */
	 public static String getStringDate() { 
	        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd"); 
	        return dateformat.format(Long.valueOf(AppConfig.getInstance().getConfigValue("timestamp")) * 1000);
	    } 
}
