/*
 * Hands module startup to native code when the Kroll runtime bootstraps this external module.
 */
package cn.fensato.module.sns;

import org.appcelerator.kroll.KrollExternalModule;

public class BaozsharemoduleandroidBootstrap implements KrollExternalModule
{

	@Override
	public void bootstrap() {
		nativeBootstrap();
    }

	private native void nativeBootstrap();

}
