/*
 * Receives WeChat's callback intents, either at creation or as a new intent to a running instance,
 * hands each one to the WeChat API for dispatch, and closes at once.
 */
package cn.fensato.module.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import me.ngot.Event;

/**
 * WeChat starts this activity with its answer; a login answer goes to getWechatCode's listener.
 */
public class WXActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest callback.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID, false).handleIntent(intent, this);
		// The activity shows nothing, so it finishes as soon as the intent is handled.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only login answers are forwarded; other answer types are ignored.
		if (resp instanceof SendAuth.Resp) {
			/* 登录失败时传空 map */
			HashMap<String, String> map = new HashMap<String, String>();
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				map.put("code", ((SendAuth.Resp) resp).code);
				map.put("state", ((SendAuth.Resp) resp).state);
			}
			Event.trigger("WeChatCode", map);
		}
	}
}
