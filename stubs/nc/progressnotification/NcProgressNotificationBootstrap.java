// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package nc.progressnotification;

import org.appcelerator.kroll.KrollExternalModule;

public class NcProgressNotificationBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
