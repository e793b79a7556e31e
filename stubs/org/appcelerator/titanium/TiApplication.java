// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

/**
 * Keeps the instance, the published app info, the stylesheet and the root activity, which stands
 * for the current one too, as no other Titanium activity runs here.
 */
public abstract class TiApplication extends Application
{
	private static TiApplication instance;
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	private ITiAppInfo publishedAppInfo;
	Activity rootActivity;

	public TiApplication()
	{
		instance = this;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public static Activity getAppCurrentActivity()
	{
		return instance.rootActivity;
	}

	public static Activity getAppRootOrCurrentActivity()
	{
		return instance.rootActivity;
	}

	protected void postAppInfo()
	{
		publishedAppInfo = appInfo;
	}

	public ITiAppInfo getAppInfo()
	{
		return publishedAppInfo;
	}

	protected void postOnCreate()
	{
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
