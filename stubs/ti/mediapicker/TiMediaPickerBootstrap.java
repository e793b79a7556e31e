// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package ti.mediapicker;

import org.appcelerator.kroll.KrollExternalModule;

public class TiMediaPickerBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
