// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest
{
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
