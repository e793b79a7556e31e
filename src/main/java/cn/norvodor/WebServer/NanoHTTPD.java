package cn.norvodor.WebServer;

import android.content.Context;

import fi.iki.elonen.SimpleWebServer;

import java.io.File;
import java.io.IOException;

/**
 * Serves wwwroot's files over HTTP on the port from construction until stop().
 */
public class NanoHTTPD extends SimpleWebServer {

	public NanoHTTPD(int port, Context context, File wwwroot) throws IOException {
		super(null, port, wwwroot, true);
		start();
	}
}
