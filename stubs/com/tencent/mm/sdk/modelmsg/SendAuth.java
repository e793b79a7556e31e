// Stand-in for the WeChat SDK, whose sign-in and share service is not rebuilt: only what this app calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth
{
	public static class Req extends BaseReq
	{
		public String scope, state;

		@Override
		public void toBundle(Bundle bundle)
		{
			super.toBundle(bundle);
			bundle.putString("scope", scope);
			bundle.putString("state", state);
		}
	}

	public static class Resp extends BaseResp
	{
		public String code, state;
	}
}
