/*
 * A started, sticky Android service that polls an HTTP url on one background thread and posts a
 * notification built from the answer. onStartCommand sets the url and creates the schedule only
 * once. fetch reads the shared volatile url on each run, so a later start switches the address
 * from the next run on. onCreate registers the notification channel before any notify call, and
 * onDestroy ends the polling thread.
 */
package cn.norvodor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import cn.norvodor.utils.HttpResponse;

import org.appcelerator.kroll.common.Log;

/**
 * Fetches the url that startService gives, at once and then every INTERVAL_SECONDS, and notifies
 * the answer's State for each answer that carries a List.
 */
public class CoreService extends Service {

	private static final String LCAT = "CoreService";
	private static final long INTERVAL_SECONDS = 60;
	private static final String CHANNEL = "named";

	private ScheduledExecutorService fetcher;
	/**
	 * Volatile because onStartCommand writes it on the main thread while fetch reads it on the
	 * scheduler thread.
	 */
	private volatile String url;

	@Override
	public void onCreate() {
		super.onCreate();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Android restarts a sticky service with no intent: the url is then the one kept by startService.
		url = intent != null ? intent.getStringExtra("url")
				: getSharedPreferences("named", MODE_PRIVATE).getString("url", "");
		// Only the first start schedules; later starts just replace url. With a fixed delay, each
		// run begins 60 seconds after the previous one ends, and the first run starts at once.
		if (fetcher == null) {
			fetcher = Executors.newSingleThreadScheduledExecutor();
			fetcher.scheduleWithFixedDelay(this::fetch, 0, INTERVAL_SECONDS, TimeUnit.SECONDS);
		}
		return START_STICKY;
	}

	private void fetch() {
		// A null url, as from an intent without the extra, makes new URL throw, and the catch
		// below logs it.
		try (InputStream in = new URL(url).openStream()) {
			HttpResponse response = HttpResponse.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (response.getEntities() != null) {
				notify(response.getState());
			}
		} catch (Exception e) {
			// Catching every exception keeps the schedule alive, because an exception that escapes
			// a run would cancel all later runs.
			Log.d(LCAT, "fetch failed: " + e);
		}
	}

	private void notify(String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		Notification notification = new Notification.Builder(this, CHANNEL)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE))
				.build();
		// The fixed id 1 makes each new notification replace the one before it.
		nm.notify(1, notification);
	}

	@Override
	public void onDestroy() {
		if (fetcher != null) {
			fetcher.shutdownNow();
		}
		super.onDestroy();
	}
}
