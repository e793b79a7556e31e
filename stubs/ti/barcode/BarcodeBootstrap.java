// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class BarcodeBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
