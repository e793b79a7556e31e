/*
 * Starts the application process. It sets up app info and asset decryption, then builds a V8
 * JavaScript runtime with nine native modules registered by id and initializes Kroll with that
 * runtime. After that it runs post-creation work, then each module's startup hook together with
 * the module's descriptive metadata. Everything happens in one onCreate call. Module bootstraps
 * are added to the runtime before KrollRuntime.init receives it, and the stylesheet is assigned
 * before postOnCreate.
 */
package cn.fensato.android;

import cn.fensato.lbs.NamelbsmoduleandroidBootstrap;
import cn.fensato.lbs.NamelbsmoduleandroidModule;
import cn.fensato.module.sns.BaozsharemoduleandroidBootstrap;
import cn.fensato.module.sns.BaozsharemoduleandroidModule;
import cn.norvodor.service.AndroidserviceBootstrap;
import cn.norvodor.service.AndroidserviceModule;
import cn.norvodor.utils.NamedutilsmoduleandroidBootstrap;
import cn.norvodor.utils.NamedutilsmoduleandroidModule;

import nc.progressnotification.NcProgressNotificationBootstrap;
import nc.progressnotification.NcProgressNotificationModule;

import net.iamyellow.tiws.TiwsBootstrap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.barcode.BarcodeBootstrap;
import ti.imagefactory.ImageFactoryBootstrap;
import ti.mediapicker.TiMediaPickerBootstrap;
import ti.mediapicker.TiMediaPickerModule;

public final class NameApplication extends TiApplication
{
	private static final String TAG = "NameApplication";

	@Override
	public void onCreate() {
		// Runs the base TiApplication setup before any of this class's own initialization.
		super.onCreate();

		appInfo = new NameAppInfo(this);
		// Publishes the appInfo assigned on the previous line, so that instance must exist before
		// this call.
		postAppInfo();
		// Installs an AssetCryptImpl in the asset helper before the runtime is created, so it is
		// already in place when the runtime starts.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		V8Runtime runtime = new V8Runtime();
        // Each entry maps a JavaScript module id to the bootstrap class the runtime calls for it;
        // the id matches the module's declared id, as cn.fensato.lbs does for
        // NamelbsmoduleandroidModule.
        runtime.addExternalModule("cn.norvodor.service", AndroidserviceBootstrap.class);
        runtime.addExternalModule("nc.progressnotification", NcProgressNotificationBootstrap.class);
        runtime.addExternalModule("net.iamyellow.tiws", TiwsBootstrap.class);
        runtime.addExternalModule("cn.fensato.module.sns", BaozsharemoduleandroidBootstrap.class);
        runtime.addExternalModule("cn.fensato.lbs", NamelbsmoduleandroidBootstrap.class);
        runtime.addExternalModule("ti.mediapicker", TiMediaPickerBootstrap.class);
        runtime.addExternalModule("cn.norvodor.utils", NamedutilsmoduleandroidBootstrap.class);
        runtime.addExternalModule("ti.imagefactory", ImageFactoryBootstrap.class);
        runtime.addExternalModule("ti.barcode", BarcodeBootstrap.class);
		// Initializes Kroll with this runtime once all nine external modules have been added to
		// it.
		KrollRuntime.init(this, runtime);

		// The stylesheet is assigned before postOnCreate so it is in place for the post-creation
		// step.
		stylesheet = new ApplicationStylesheet();
		this.postOnCreate();

		// Modules
		// Module: androidservice
		AndroidserviceModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("androidservice", "cn.norvodor.service", "5e2c71e7-a208-4b4a-abf4-06ee16a38f53", "1.3.4", "androidservice", "Alex Doe", "Specify your license", "Copyright (c) 2015 by Your Company"));
		// Module: nc_progress_notification
		NcProgressNotificationModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("nc_progress_notification", "nc.progressnotification", "2bfd875a-a22e-46c8-86ef-bdef00c72caf", "2.0", "Android Progress Notification", "devuser01", "Apache License 2.0", "Copyright (c) 2014 by author-site.example"));
		// tiws, like imagefactory and barcode below, gets metadata only; no onAppCreate hook is
		// called for it.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("tiws", "net.iamyellow.tiws", "bdcab75e-de6f-44b6-8b01-00a1c80d04e7", "0.1.2", "TiWS is a very simple Titanium module (iOS / Android) for creating native websockets.", "Sam Roe", "Apache License, Version 2.0", "Copyright (c) 2012 by Sam Roe <sam@mail.example>"));
		// Module: baozsharemoduleandroid
		BaozsharemoduleandroidModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("baozsharemoduleandroid", "cn.fensato.module.sns", "ada62df1-3f03-4e47-bf1f-201d36d5756b", "1.1.1", "baozsharemoduleandroid", "Your Name", "Specify your license", "Copyright (c) 2015 by Your Company"));
		// Module: namelbsmoduleandroid
		NamelbsmoduleandroidModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("namelbsmoduleandroid", "cn.fensato.lbs", "f3d2cad4-24b6-41d3-8d41-c7913191fa1f", "1.0.0", "namelbsmoduleandroid", "Your Name", "Specify your license", "Copyright (c) 2015 by Your Company"));
		// Module: TiMediaPicker
		TiMediaPickerModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("TiMediaPicker", "ti.mediapicker", "eebf3061-a7c1-4f22-b665-87ea9771c0b0", "1.1.0", "-", "Chris (github.com/example-user)", "-", "2014 Chris"));
		// Module: namedutilsmoduleandroid
		NamedutilsmoduleandroidModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("namedutilsmoduleandroid", "cn.norvodor.utils", "8c698562-7216-4125-aebc-e30d55e0047e", "1.2.1", "namedutilsmoduleandroid", "Your Name", "Specify your license", "Copyright (c) 2015 by Your Company"));
		// Module: imagefactory
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "2.2.1", "Image Factory", "Pat Lee", "Apache License, Version 2.0", "Copyright (c) 2013 by Appcelerator,  Inc."));
		// Module: barcode
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode", "ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "2.3.6", "Lets you process 1D/2D barcodes.", "Robin Kay & Pat Lee", "Apache License, Version 2.0", "Copyright (c) 2010-2013 by Appcelerator, Inc."));
	}

	/**
	 * Empty override, so nothing checks the registered modules when the root activity calls this.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
