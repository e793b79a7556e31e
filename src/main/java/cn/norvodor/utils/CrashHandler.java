/*
 * Installs one shared instance as the default uncaught-exception handler. When a thread dies, it
 * builds a text report, writes it to a file on external storage, posts it form-encoded to a
 * configured url, and then passes the crash on to the handler it replaced. init must run before
 * any crash, because it installs the handler and also sets the context, url, field name, folder
 * and optional user id that the other steps read.
 */
package cn.norvodor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.appcelerator.kroll.common.Log;

/**
 * 程序崩溃时：报告存入 storageDir，以 parameterName 字段发送到 crashSendUrl，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String LCAT = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private String crashSendUrl;
	private String parameterName;
	private String storageDir;
	private String userId;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String crashSendUrl, String parameterName, String storageDir) {
		init(context, crashSendUrl, parameterName, storageDir, null);
	}

	public void init(Context context, String crashSendUrl, String parameterName, String storageDir, String userId) {
		this.context = context;
		this.crashSendUrl = crashSendUrl;
		this.parameterName = parameterName;
		this.storageDir = storageDir;
		this.userId = userId;
		// A second init keeps the handler replaced the first time.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			// Storing this instance as defaultHandler would make the chain call itself without
			// end.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final String report = report(ex);
		save(report);
		// Android allows no network on the main thread, where the crash may have happened.
		Thread sender = new Thread(() -> send(report));
		sender.start();
		try {
			// Waits at most ten seconds, so an unreachable server can't hold the crashed process
			// longer than that; the send may still be running when the crash is passed on.
			sender.join(10000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private String report(Throwable ex) {
		// The lines run time, optional userId, version, model and android, then the stack trace;
		// Locale.US keeps the timestamp in ASCII digits.
		StringBuilder report = new StringBuilder("time=")
				.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append('\n');
		if (userId != null) {
			report.append("userId=").append(userId).append('\n');
		}
		try {
			report.append("version=")
					.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName)
					.append('\n');
		} catch (PackageManager.NameNotFoundException e) {
			// Our own package is always found.
		}
		report.append("model=").append(Build.MODEL).append("\nandroid=").append(Build.VERSION.RELEASE).append('\n');
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		return report.append(trace).toString();
	}

	private void save(String report) {
		// storageDir is resolved under the external storage root; the result of mkdirs is not
		// checked, so a missing folder shows up as the IOException below.
		File dir = new File(Environment.getExternalStorageDirectory(), storageDir);
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".log"))) {
			out.write(report.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.d(LCAT, "crash report not saved: " + e);
		}
	}

	private void send(String report) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(crashSendUrl).openConnection();
			// Writing a request body makes HttpURLConnection send a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				// The body is a single form field: for example, field name log and report "a b"
				// give log=a+b.
				out.write((URLEncoder.encode(parameterName, "UTF-8") + "=" + URLEncoder.encode(report, "UTF-8"))
						.getBytes(StandardCharsets.UTF_8));
			}
			// Reading the answer completes the request; an error status throws from getInputStream
			// and is caught below.
			try (InputStream in = conn.getInputStream()) {
				Log.d(LCAT, "crash report sent: " + HttpResponse.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		} catch (Exception e) {
			// Catching everything keeps a failed send on the sender thread from reaching the
			// default handler, which is now this class.
			Log.d(LCAT, "crash report not sent: " + e);
		}
	}
}
