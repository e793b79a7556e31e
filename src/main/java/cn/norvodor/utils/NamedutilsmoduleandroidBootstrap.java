/*
 * Titanium external-module hook whose bootstrap call passes straight to a native method.
 */
package cn.norvodor.utils;

import org.appcelerator.kroll.KrollExternalModule;

public class NamedutilsmoduleandroidBootstrap implements KrollExternalModule
{

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}
