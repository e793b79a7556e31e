// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/** Requests go to WeChat's app as intent extras; an answer comes back as the extras errCode, code and state. */
public class WXAPIFactory
{
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_REQUEST = "com.tencent.mm.sdk.REQUEST";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature)
	{
		return new IWXAPI() {
			private String registeredAppId = appId;

			@Override
			public boolean isWXAppInstalled()
			{
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean registerApp(String id)
			{
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req)
			{
				Bundle extras = new Bundle();
				req.toBundle(extras);
				extras.putString("appId", registeredAppId);
				context.startActivity(new Intent(ACTION_REQUEST).setPackage(WECHAT_PACKAGE).putExtras(extras)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.code = intent.getStringExtra("code");
				resp.state = intent.getStringExtra("state");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
