// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.api;

public class TextObject
{
	public String text;
}
