// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/** Starts Weibo's login activity for a result, whose extras are the token's fields. */
public class SsoHandler
{
	public static final int REQUEST_CODE = 1;
	public static final String ACTION_LOGIN = "com.sina.weibo.sdk.LOGIN";

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo)
	{
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener)
	{
		this.listener = listener;
		Intent intent = new Intent(ACTION_LOGIN).setPackage(WeiboShareSDK.WEIBO_PACKAGE)
			.putExtra("appKey", authInfo.appKey)
			.putExtra("redirectUri", authInfo.redirectUrl)
			.putExtra("scope", authInfo.scope);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			// Without Weibo's app this stub reports an error, while the SDK's SsoHandler falls
			// back to web sign-in.
			listener.onWeiboException(new WeiboException("Weibo is not installed"));
		}
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			listener.onComplete(data.getExtras());
		} else {
			listener.onWeiboException(new WeiboException("login failed: " + resultCode));
		}
	}
}
