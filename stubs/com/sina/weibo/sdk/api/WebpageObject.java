// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject
{
	public String title, description, actionUrl, defaultText;
	public Bitmap thumbImage;

	public void setThumbImage(Bitmap bitmap)
	{
		thumbImage = bitmap;
	}
}
