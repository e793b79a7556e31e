// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp
{
	public interface ErrCode
	{
		int ERR_OK = 0;
	}

	public int errCode;
}
