// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package nc.progressnotification;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class NcProgressNotificationModule extends KrollModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
