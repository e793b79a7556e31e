// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage
{
	public String title, description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;
}
