/*
 * A Kroll module bootstrap hook whose bootstrap() call goes straight to a method implemented in
 * native code.
 */
package cn.norvodor.service;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidserviceBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
