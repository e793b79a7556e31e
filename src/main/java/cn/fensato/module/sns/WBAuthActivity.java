/*
 * Runs Weibo single sign-on as soon as it is created and reports the outcome to getWBToken through
 * the one-shot "WBToken" event. onCreate starts authorization, onActivityResult passes the SSO
 * result back to the handler, and the listener triggers exactly one event per outcome before
 * finishing the activity. A valid session sends token and userid, and every other outcome sends an
 * empty map.
 */
package cn.fensato.module.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;

import me.ngot.Event;

public class WBAuthActivity extends Activity {
      
	private AuthInfo mAuthInfo;
	private SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		/* 构建对象 */
		mAuthInfo = new AuthInfo(this, Constants.WB_APP_KEY, Constants.WB_REDIRECT_URL, "all");
		// Requests the "all" scope, unlike the narrower scope the share methods pass.
		mSsoHandler = new SsoHandler(this, mAuthInfo);				 	
		/* 执行操作 */
		mSsoHandler.authorize(new AuthListener());
		
	}
	
	/* 当SSO授权Activity退出时，该函数被调用 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/* 当SsoHandler 不为空，这里传递返回数据
		 * */
		if (mSsoHandler != null) {
			// Without this forwarding the SSO result never reaches AuthListener, so getWBToken's
			// callback would not fire.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	
	
	class AuthListener implements WeiboAuthListener{
		
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);     //接收新浪微博传来的信息
			
			if (mAccessToken.isSessionValid()) {
				
				if( !"".equals(Constants.WB_REQUEST_SUCCESS_TIP) ){
					Toast.makeText(WBAuthActivity.this, Constants.WB_REQUEST_SUCCESS_TIP, Toast.LENGTH_LONG).show();
				}
				
				HashMap<String, String> map = new HashMap<String, String>();
				// These keys, token and userid, are what the JS callback sees in its dict.
				map.put("token",mAccessToken.getToken());
				map.put("userid",mAccessToken.getUid());
				
				Event.trigger("WBToken", map);
				
			} else {			
				// An invalid session answers the pending getWBToken callback with an empty map.
				if( !"".equals(Constants.WB_REQUEST_FAILED_TIP) ){
					Toast.makeText(WBAuthActivity.this, Constants.WB_REQUEST_FAILED_TIP, Toast.LENGTH_LONG).show();
				}
				Event.trigger("WBToken", new HashMap());
			}
			// Runs after either branch, so the activity closes whether or not the session is
			// valid.
			WBAuthActivity.this.finish();
		}		
				
		/* 用户在取消授权提示 */
		@Override
		public void onCancel() {
			// Cancelling shows no toast and answers with an empty map.
			Event.trigger("WBToken", new HashMap());
			WBAuthActivity.this.finish();
		}		
		
		/*返回异常信息
		 * */
		@Override
		public void onWeiboException(WeiboException e) {
			// An exception answers the pending getWBToken callback with an empty map.
			if( !"".equals(Constants.WB_EXCEPTION_TIP) ){
				Toast.makeText(WBAuthActivity.this, Constants.WB_EXCEPTION_TIP, Toast.LENGTH_LONG).show();
			}			
			Event.trigger("WBToken", new HashMap());
			WBAuthActivity.this.finish();
		}
	}
}
