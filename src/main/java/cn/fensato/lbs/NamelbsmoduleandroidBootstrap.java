package cn.fensato.lbs;

import org.appcelerator.kroll.KrollExternalModule;

public class NamelbsmoduleandroidBootstrap implements KrollExternalModule
{
    @Override
    public void bootstrap()
    {
        // Binds the module through native code; the runtime calls this for id cn.fensato.lbs.
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
