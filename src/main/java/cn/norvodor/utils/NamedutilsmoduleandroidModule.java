/*
 * Titanium module exposing crash-handler setup, a foreground check, APK installation and moving
 * the app to the background to JavaScript, plus sample example members that only log. The static
 * app field is set by onAppCreate at application start, and initCrashHandler and isInForeground
 * read it, so they rely on that hook having run.
 */
package cn.norvodor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="namedutilsmoduleandroid", id="cn.norvodor.utils")
public class NamedutilsmoduleandroidModule extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "NamedutilsmoduleandroidModule";
	private static final boolean DBG = TiConfig.LOGD;
	static TiApplication app;
	
	AppStateService appStateservice;
	
	/**
	 * Captured once when the module object is created; installApk shows its toast and starts the
	 * install activity through this activity.
	 */
	Activity appContext = TiApplication.getAppRootOrCurrentActivity();
	
	@Kroll.onAppCreate
	@SuppressWarnings("deprecation")
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is
		// created
		NamedutilsmoduleandroidModule.app = app;
		}
	
	@Kroll.method
	public void initCrashHandler(String crashUrl,String crashPostName,String storeDir,String userId){
		CrashAppService.initApp(app, crashUrl, crashPostName, storeDir ,userId);
	}

	@Kroll.method
	public boolean isInForeground(){
		
		return AppStateService.initAppStateService(app);
	}
	@Kroll.method
	public String example() {
		Log.d(LCAT, "example called");
		return "hello world";
	}

	// Properties
	@Kroll.getProperty
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}

	// Methods
	@Kroll.method
	public void installApk(String apkUrl){
		// 组装apk文件完整路径：
		String sdpath = Environment.getExternalStorageDirectory() + "/";
		// apkUrl is treated as a path relative to the external storage root, so "Download/a.apk"
		// resolves to that folder under it.
		File apkfile = new File(sdpath, apkUrl);
		if (!apkfile.exists()) {
			Toast.makeText(appContext, "目录不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		// 开始安装
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		appContext.startActivity(i);
	}
	
	@Kroll.method
	public void back(){
		// Passing true lets the task move to the back even when the current activity is not its
		// root.
		TiApplication.getAppCurrentActivity().moveTaskToBack(true);
	}
	

}
