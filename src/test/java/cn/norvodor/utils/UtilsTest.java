/*
 * Robolectric tests for NamedutilsmoduleandroidModule and WebServer: each test runs the module
 * against the activity from AppTest.start, then checks the shadowed Android state, the files under
 * external storage or what a local server received. The crash test swaps the process-wide default
 * uncaught-exception handler and puts the previous one back in finally, so later tests do not
 * inherit the module's handler.
 */
package cn.norvodor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fensato.android.AppTest;
import cn.fensato.android.LoopbackServer;
import cn.norvodor.WebServer.WebServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	private Activity activity;
	private NamedutilsmoduleandroidModule module;

	@Before
	public void start() throws Exception
	{
		activity = AppTest.start();
		module = new NamedutilsmoduleandroidModule();
	}

	@Test
	public void crashIsSavedPostedAndPassedOn() throws Exception
	{
		List<Throwable> passedOn = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// This handler stands in as the previous one; the assertion below expects the module's
		// handler to hand the crash on to it exactly once.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
		try (LoopbackServer server = new LoopbackServer("{\"Code\":200,\"State\":\"ok\"}")) {
			// From the assertions: the second argument becomes the posted form field, the third
			// the folder under external storage and the fourth the userId in the report.
			module.initCrashHandler(server.url(), "crashLog", "named/crash", "u7");
			RuntimeException crash = new RuntimeException("boom");
			// Calls the handler now installed, the module's, directly on this thread, so nothing
			// actually dies.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			File[] saved = new File(Environment.getExternalStorageDirectory(), "named/crash").listFiles();
			// Reading saved[0] assumes the folder holds only this one report.
			String report = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(report.contains("userId=u7") && report.contains("version=2.12") && report.contains("java.lang.RuntimeException: boom"));
			// The body is URL-decoded before comparing, so the report must be sent form-encoded
			// under the field crashLog.
			assertEquals("crashLog=" + report, URLDecoder.decode(server.received.get(0), "UTF-8"));
			assertEquals(Collections.singletonList(crash), passedOn);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void foregroundFollowsTheProcessImportance()
	{
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("cn.fensato.android", 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		// The module is expected to find its process in this shadowed list and read its
		// importance.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		assertTrue(module.isInForeground());
		// The list is not set again, so this relies on the shadow holding this same object.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		assertFalse(module.isInForeground());
	}

	@Test
	public void installApkViewsThePresentFileOnly() throws Exception
	{
		module.installApk("download/missing.apk");
		// A missing file must show the module's error toast and start no activity.
		assertEquals("目录不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		File apk = new File(Environment.getExternalStorageDirectory(), "download/named.apk");
		apk.getParentFile().mkdirs();
		// An empty file is enough, since only its presence matters here.
		apk.createNewFile();
		module.installApk("download/named.apk");
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data must carry the file's absolute path.
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void backMovesTheTaskToTheBack()
	{
		module.back();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void webServerServesExternalStorage() throws Exception
	{
		Files.write(new File(Environment.getExternalStorageDirectory(), "hello.txt").toPath(), "你好".getBytes(StandardCharsets.UTF_8));
		int port;
		// Binding port 0 makes the OS pick a free port, which is released when the try ends so
		// WebServer can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebServer server = new WebServer(port, activity);
		try {
			URL url = new URL("http://127.0.0.1:" + port + "/hello.txt");
			// The text is compared as UTF-8 so the Chinese characters show the file's bytes are
			// served unchanged.
			assertEquals("你好", new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
			HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/missing.txt").openConnection();
			// A path with no file behind it must give 404.
			assertEquals(404, missing.getResponseCode());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
	}
}
