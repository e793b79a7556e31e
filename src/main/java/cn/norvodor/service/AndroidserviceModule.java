/*
 * A Titanium module whose Kroll-annotated methods are callable from JavaScript. startService saves
 * the requested url in private preferences named "named". If the saved url differs, it stops a
 * running CoreService. It then starts CoreService with the url attached. isWorked detects a
 * running CoreService by scanning running services for its class name. The other methods launch
 * another package's app and cancel notifications.
 */
package cn.norvodor.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Androidservice", id="cn.norvodor.service")
public class AndroidserviceModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "SfrServiceModule";

	/**
	 * These are filled in by each startService call and are null until the first one.
	 */
	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor editor;
	CoreService cs;

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello world";
	}

	@Kroll.getProperty
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}
	
	
	@Kroll.method
	public void startService(String url){
		 // The current activity is dereferenced here, so this method needs a foreground activity
		 // to exist.
		 mySharedPreferences= TiApplication.getAppCurrentActivity()
         .getSharedPreferences("named", Activity.MODE_PRIVATE); 
			 editor = mySharedPreferences.edit();
			Log.d(LCAT, "文件中得URl："+mySharedPreferences.getString("url", "")+" 传参："+url);
		Intent intent = new Intent(TiApplication.getAppCurrentActivity(), CoreService.class);
        // A stop happens only when the saved url changes. For example, with "a" saved and "b"
        // passed in, a running CoreService is stopped and then restarted with "b".
        if(!mySharedPreferences.getString("url", "").equals(url)){
        	if(isWorked()){
        		TiApplication.getInstance().stopService(intent);
        	}
        }
        Log.d(LCAT, "实际URl："+url);
        editor.putString("url", url);
        // commit writes synchronously, so the new url is stored before the service starts.
        editor.commit();
        
        // The url also reaches CoreService directly, as an intent extra under the action
        // NAMED_URL.
        intent.putExtra("url", url);
        intent.setAction("NAMED_URL");
        Log.d(LCAT, "检查URl："+mySharedPreferences.getString("url", ""));
        // If the service is still running because the url was unchanged, this delivers the intent
        // to that instance instead of creating a second one.
        TiApplication.getInstance().startService(intent);
	}
	
	 @Kroll.method
	 public void startApp(){
		 Intent i = TiApplication.getInstance().getApplicationContext().getPackageManager()  
				 .getLaunchIntentForPackage("cn.fensato.android");  
		 TiApplication.getInstance().startActivity(i);     
	 }

	 
	 @Kroll.method
	 public void clear() {  
		  NotificationManager nm;  
		  
		  nm = (NotificationManager)TiApplication.getAppCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE);  
		  // This removes every notification the app has posted, not just ones tied to the service.
		  nm.cancelAll();  
	 }  
	 
	 @Kroll.method
	 public boolean getServiceState(){
		 return isWorked();
	 }
	 
	 public static boolean isWorked() {  
	        ActivityManager myManager = (ActivityManager) TiApplication.getAppCurrentActivity().getSystemService(Context.ACTIVITY_SERVICE);  
	        List<RunningServiceInfo> runningService = myManager  
	                .getRunningServices(100);  
	        for (int i = 0; i < runningService.size(); i++) {  
	            if (runningService.get(i).service.getClassName()  
	                    .equals("cn.norvodor.service.CoreService")) {  
	                return true;  
	            }  
	        }  
	        return false;  
	    }
	
}
