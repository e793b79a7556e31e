// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package ti.mediapicker;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class TiMediaPickerModule extends KrollModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
