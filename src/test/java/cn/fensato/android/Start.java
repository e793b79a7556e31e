/*
 * A single Robolectric test that boots the app through AppTest.start and prints the app id, name
 * and version, the root activity class, and the registered module ids; it asserts nothing beyond
 * the start not throwing.
 */
package cn.fensato.android;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would, from the manifest's launcher, and prints what it started. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		AppTest.start();
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		System.out.println("app: " + info.getId() + " " + info.getName() + " " + info.getVersion());
		System.out.println("root activity: " + TiApplication.getAppRootOrCurrentActivity().getClass().getName());
		System.out.println("modules: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet());
	}
}
