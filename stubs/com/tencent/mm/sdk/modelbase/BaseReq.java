// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq
{
	public String transaction;

	public void toBundle(Bundle bundle)
	{
		bundle.putString("transaction", transaction);
	}
}
