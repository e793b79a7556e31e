/*
 * Static entry points that hand the application's context and crash-reporting settings to the
 * shared CrashHandler instance, with or without a user id.
 */
package cn.norvodor.utils;

import android.app.Application;

public class CrashAppService {
	
	public static void initApp(Application application, String crashSendUrl, String parameterName, String storageDir) {

        // 程序崩溃时触发线程  以下用来捕获程序崩溃异常
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(application.getApplicationContext(), crashSendUrl, parameterName, storageDir);
    }

	/**
	 * Same as the four-argument form but also forwards userId;
	 * NamedutilsmoduleandroidModule.initCrashHandler calls this overload.
	 */
	public static void initApp(Application application, String crashSendUrl, String parameterName, String storageDir,String userId) {

        // 程序崩溃时触发线程  以下用来捕获程序崩溃异常
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(application.getApplicationContext(), crashSendUrl, parameterName, storageDir,userId);
    }
}
