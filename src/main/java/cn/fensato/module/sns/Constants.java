/*
 * Holds the WeChat and Weibo settings and user-facing tips as mutable statics that the package's
 * classes read; init overwrites them from a map supplied by the script.
 */
package cn.fensato.module.sns;

import java.util.HashMap;

/**
 * The keys and tips of the share and login calls, empty until init.
 */
public class Constants {

	public static String WECHAT_APP_ID = "";
	public static String WECHAT_STATE = "";
	public static String WECHAT_NOT_INSTALLED_TIP = "";
	public static String WB_APP_KEY = "";
	public static String WB_REDIRECT_URL = "";
	public static String WB_REQUEST_SUCCESS_TIP = "";
	public static String WB_REQUEST_FAILED_TIP = "";
	public static String WB_EXCEPTION_TIP = "";

	/* 取出同名的值，没有则保持原值 */
	public static void init(HashMap obj){
		WECHAT_APP_ID = value(obj, "WECHAT_APP_ID", WECHAT_APP_ID);
		WECHAT_STATE = value(obj, "WECHAT_STATE", WECHAT_STATE);
		WECHAT_NOT_INSTALLED_TIP = value(obj, "WECHAT_NOT_INSTALLED_TIP", WECHAT_NOT_INSTALLED_TIP);
		WB_APP_KEY = value(obj, "WB_APP_KEY", WB_APP_KEY);
		WB_REDIRECT_URL = value(obj, "WB_REDIRECT_URL", WB_REDIRECT_URL);
		WB_REQUEST_SUCCESS_TIP = value(obj, "WB_REQUEST_SUCCESS_TIP", WB_REQUEST_SUCCESS_TIP);
		WB_REQUEST_FAILED_TIP = value(obj, "WB_REQUEST_FAILED_TIP", WB_REQUEST_FAILED_TIP);
		WB_EXCEPTION_TIP = value(obj, "WB_EXCEPTION_TIP", WB_EXCEPTION_TIP);
	}

	private static String value(HashMap obj, String name, String old){
		// Only keys that are present replace a value, and a present key always wins:
		// String.valueOf turns a number 456 into "456" and a key mapped to null into "null".
		return obj.containsKey(name) ? String.valueOf(obj.get(name)) : old;
	}
}
