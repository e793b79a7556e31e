/*
 * A NanoHTTPD subclass whose only constructor passes the port, the context and the external
 * storage root directory, as a File, to the base class.
 */
package cn.norvodor.WebServer;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class WebServer extends NanoHTTPD {

	public WebServer(int port, Context context) throws IOException {
		super(port, context, new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
	}



}
