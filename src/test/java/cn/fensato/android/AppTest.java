/*
 * Robolectric tests that launch the app the way the launcher would, then check its identity, its
 * registered native modules, the example views and the example calls. The static start() is the
 * common entry point that the other test classes call before they touch any module.
 */
package cn.fensato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.norvodor.service.AndroidserviceModule;
import cn.norvodor.utils.NamedutilsmoduleandroidModule;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/** Launches the activity that the manifest's launcher intent names. */
	public static Activity start() throws ClassNotFoundException
	{
		TiApplication app = TiApplication.getInstance();
		// The launcher intent comes from the manifest, so the test follows whichever activity the
		// manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume, so it is fully running when
		// returned.
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	@Test
	public void startPublishesInfoAndRegistersModules() throws Exception
	{
		Activity activity = start();
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof NameApplication);
		assertEquals("cn.fensato.android", app.getAppInfo().getId());
		assertEquals("2.12", app.getAppInfo().getVersion());
		assertTrue(activity instanceof NameActivity);
		assertEquals(activity, TiApplication.getAppRootOrCurrentActivity());
		// The runtime's module map and the custom module list must both hold these nine ids in
		// exactly this order.
		List<String> ids = Arrays.asList("cn.norvodor.service", "nc.progressnotification", "net.iamyellow.tiws",
			"cn.fensato.module.sns", "cn.fensato.lbs", "ti.mediapicker", "cn.norvodor.utils", "ti.imagefactory", "ti.barcode");
		assertEquals(ids, new ArrayList<String>(((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet()));
		List<KrollModuleInfo> infos = KrollModule.getCustomModuleInfoList();
		List<String> infoIds = new ArrayList<String>();
		// Only the last nine entries are compared; any earlier entries are not checked.
		for (KrollModuleInfo info : infos.subList(infos.size() - 9, infos.size())) {
			infoIds.add(info.id);
		}
		assertEquals(ids, infoIds);
		// Each of these three modules must have logged this message as the first line under its
		// tag during app creation.
		for (String tag : new String[] {"SfrServiceModule", "namelbs", "NamedutilsmoduleandroidModule"}) {
			assertEquals("inside onAppCreate", ShadowLog.getLogsForTag(tag).get(0).msg);
		}
	}

	@Test
	public void exampleViewsFillTheirParentArrangedByLayout() throws Exception
	{
		start();
		TiViewProxy[] proxies = {new cn.fensato.lbs.ExampleProxy(), new cn.fensato.module.sns.ExampleProxy(),
			new cn.norvodor.utils.ExampleProxy()};
		// The third value is capitalized and is expected to fall back to DEFAULT, so layout names
		// are matched case-sensitively.
		String[] layouts = {"horizontal", "vertical", "Vertical"};
		TiCompositeLayout.LayoutArrangement[] expected = {TiCompositeLayout.LayoutArrangement.HORIZONTAL,
			TiCompositeLayout.LayoutArrangement.VERTICAL, TiCompositeLayout.LayoutArrangement.DEFAULT};
		for (int i = 0; i < proxies.length; i++) {
			KrollDict options = new KrollDict();
			options.put("layout", layouts[i]);
			proxies[i].handleCreationDict(options);
			TiUIView view = proxies[i].createView(null);
			assertEquals(expected[i], ((TiCompositeLayout) view.getNativeView()).arrangement);
			// Every example view must fill its parent in both directions.
			assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
		}
		assertEquals("Hello World from my module", new cn.norvodor.utils.ExampleProxy().getMessage());
	}

	@Test
	public void exampleCallsAnswerHelloWorld() throws Exception
	{
		start();
		// On each module, both the method and the property getter return the same text.
		assertEquals("hello world", new AndroidserviceModule().example());
		assertEquals("hello world", new AndroidserviceModule().getExampleProp());
		assertEquals("hello world", new NamedutilsmoduleandroidModule().example());
		assertEquals("hello world", new NamedutilsmoduleandroidModule().getExampleProp());
	}
}
