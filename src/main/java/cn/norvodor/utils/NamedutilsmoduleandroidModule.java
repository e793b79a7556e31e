package cn.norvodor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

public class NamedutilsmoduleandroidModule extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "NamedutilsmoduleandroidModule";
	private static final boolean DBG = TiConfig.LOGD;
	static TiApplication app;
	
	AppStateService appStateservice;
	
	Activity appContext = TiApplication.getAppRootOrCurrentActivity();
	
	@SuppressWarnings("deprecation")
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is
		// created
		NamedutilsmoduleandroidModule.app = app;
		}
	
	public void initCrashHandler(String crashUrl,String crashPostName,String storeDir,String userId){
		CrashAppService.initApp(app, crashUrl, crashPostName, storeDir ,userId);
	}

	public boolean isInForeground(){
		
		return AppStateService.initAppStateService(app);
	}
	public String example() {
		Log.d(LCAT, "example called");
		return "hello world";
	}

	// Properties
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}

	// Methods
	public void installApk(String apkUrl){
		// 组装apk文件完整路径：
		String sdpath = Environment.getExternalStorageDirectory() + "/";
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
	
	public void back(){
		TiApplication.getAppCurrentActivity().moveTaskToBack(true);
	}
	

}
