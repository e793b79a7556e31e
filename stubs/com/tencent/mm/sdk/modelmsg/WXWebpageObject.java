// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject
{
	public String webpageUrl;

	public WXWebpageObject(String url)
	{
		webpageUrl = url;
	}
}
