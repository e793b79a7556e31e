// Stand-in for the Weibo SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException
{
	public WeiboException(String message)
	{
		super(message);
	}
}
