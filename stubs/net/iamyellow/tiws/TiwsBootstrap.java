// Stand-in for a third-party Titanium module, which is not served: only what this app calls.
package net.iamyellow.tiws;

import org.appcelerator.kroll.KrollExternalModule;

public class TiwsBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
