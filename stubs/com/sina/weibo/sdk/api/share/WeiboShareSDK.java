// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** A share starts Weibo's app with the message's text, image and the token as intent extras. */
public class WeiboShareSDK
{
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String ACTION_SHARE = "com.sina.weibo.sdk.SHARE";

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey)
	{
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp()
			{
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
				String token, WeiboAuthListener listener)
			{
				WeiboMultiMessage message = request.multiMessage;
				Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
					.putExtra("appKey", appKey)
					.putExtra("transaction", request.transaction)
					.putExtra("token", token);
				if (message.textObject != null) {
					intent.putExtra("text", message.textObject.text);
				}
				if (message.imageObject != null) {
					intent.putExtra("image", message.imageObject.imageData);
				}
				activity.startActivity(intent);
				return true;
			}
		};
	}
}
