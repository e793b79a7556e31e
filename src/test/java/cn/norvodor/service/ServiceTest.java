/*
 * Robolectric tests of the background service module. startService must send an intent for
 * CoreService, the service must fetch from a local LoopbackServer and notify only answers that
 * carry a List, a new url must stop a running service first, and startApp must open the launch
 * activity. posted waits on the real network thread that the service uses.
 */
package cn.norvodor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import cn.fensato.android.AppTest;
import cn.fensato.android.LoopbackServer;
import cn.fensato.android.NameActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest
{
	private Activity activity;
	private Application app;
	private AndroidserviceModule module;
	private NotificationManager notifications;

	@Before
	public void start() throws Exception
	{
		activity = AppTest.start();
		app = RuntimeEnvironment.getApplication();
		module = new AndroidserviceModule();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private List<Notification> posted(LoopbackServer server, int expected) throws InterruptedException
	{
		// Polls every 50 ms, for up to 10 seconds, until the server has a request and the wanted
		// number of notifications exist.
		for (int i = 0; i < 200 && (server.received.isEmpty() || shadowOf(notifications).size() < expected); i++) {
			Thread.sleep(50);
		}
		assertFalse(server.received.isEmpty());
		// A short extra wait gives a notification that should not appear time to show up before
		// the count.
		Thread.sleep(300);
		return shadowOf(notifications).getAllNotifications();
	}

	@Test
	public void startedServiceNotifiesAnAnswerWithAList() throws Exception
	{
		try (LoopbackServer server = new LoopbackServer("{\"Code\":1,\"State\":\"你有新消息\",\"List\":[{\"Id\":1}]}")) {
			module.startService(server.url());
			Intent intent = shadowOf(app).getNextStartedService();
			assertEquals(CoreService.class.getName(), intent.getComponent().getClassName());
			assertEquals("NAMED_URL", intent.getAction());
			// Robolectric does not run started services itself, so the test builds the service
			// from the intent that was sent.
			ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
			List<Notification> posted = posted(server, 1);
			assertEquals(1, posted.size());
			// The notification text is the answer's State.
			assertEquals("你有新消息", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(NameActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
			service.destroy();
			module.clear();
			// After destroy, clear removes the posted notification.
			assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		}
	}

	@Test
	public void restartWithoutIntentFetchesTheKeptUrlAndSkipsAnAnswerWithoutList() throws Exception
	{
		try (LoopbackServer server = new LoopbackServer("{\"Code\":0,\"State\":\"无\"}")) {
			module.startService(server.url());
			// Started without an intent, the service must read the url that startService kept.
			CoreService service = Robolectric.buildService(CoreService.class).create().get();
			service.onStartCommand(null, 0, 1);
			// An expected count of 0 makes posted wait only for the request; an answer without a
			// List posts nothing.
			assertTrue(posted(server, 0).isEmpty());
			service.onDestroy();
		}
	}

	@Test
	public void newUrlStopsTheRunningServiceFirst()
	{
		module.startService("http://127.0.0.1:9/a");
		// getServiceState is false until the shadow ActivityManager lists CoreService as running.
		assertFalse(module.getServiceState());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, CoreService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		assertTrue(module.getServiceState());
		module.startService("http://127.0.0.1:9/a");
		// The same url while the service is running stops nothing.
		assertNull(shadowOf(app).getNextStoppedService());
		module.startService("http://127.0.0.1:9/b");
		// A different url stops the running service.
		assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void startAppOpensTheLaunchActivity()
	{
		module.startApp();
		// startApp opens NameActivity, the launch activity.
		assertEquals(NameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
