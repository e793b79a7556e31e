/*
 * Connects a Titanium JavaScript app to the WeChat and Weibo SDKs for login and link sharing.
 * getWechatCode and getWBToken each register a one-shot listener on a named Event and pass its
 * HashMap payload to the JS callback as a KrollDict. share routes by type to one of the private
 * senders. The SDK handles and the cached Weibo token are static, so every module instance shares
 * them, and each is created lazily on first use. App ids, keys and toast tips are read from
 * Constants, which receives the JS-side map through init.
 */
package cn.fensato.module.sns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import me.ngot.CallbackFunction;
import me.ngot.Event;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Baozsharemoduleandroid", id="cn.fensato.module.sns")
public class BaozsharemoduleandroidModule extends KrollModule
{

	/**
	 * Taken once, when the module instance is created; every SDK call and toast below uses this
	 * activity, even if a different one is in front later.
	 */
	Activity appContext = TiApplication.getAppRootOrCurrentActivity();
	
	/* weixin */
	private static IWXAPI WXAPI;
	/* weibo */
	private static IWeiboShareAPI mWeiboShareAPI = null;
	private static AuthInfo WBauthInfo = null;
	/**
	 * Read from AccessTokenKeeper while null; replaced by the token that a share returns.
	 */
	private static String WBToken = null;
	/* weixin & weibo share */
	private static int WECHAT_PIC_MAXSIZE = 32;
	/**
	 * Together with WECHAT_PIC_MAXSIZE above, this is the size limit handed to PictureUtil: this
	 * one for Weibo images, that one for WeChat thumbnails after they are scaled to 200 by 200.
	 */
	private static int WEIBO_PIC_MAXSIZE = 400;
	
	/**
	 * Empty hook; nothing happens at application creation.
	 */
	public static void onAppCreate(TiApplication app){}

	/*
	 * 获取微信授权码
	 * @param callback
	 */
	@Kroll.method
	public void getWechatCode(final KrollFunction callback){
		/* 注册微信 */
		if(WXAPI == null)
		{
			// Created by whichever method runs first and reused afterwards, so changes to
			// Constants after that point do not reach it.
			WXAPI = WXAPIFactory.createWXAPI(appContext, Constants.WECHAT_APP_ID, false);
		}
		/* 设置事件监听 */
		Event.once("WeChatCode", new CallbackFunction(){
			public void call(Object obj){				
				// The payload must be a HashMap; it is wrapped and delivered to JS asynchronously,
				// and because the listener is registered with once, it answers one trigger only.
				KrollDict res = new KrollDict((HashMap)obj);
				callback.callAsync(getKrollObject(), res);
			}
		});
		
		// The listener is registered before this check because the not-installed path triggers
		// WeChatCode right away, so the callback receives an empty dict instead of waiting.
		if(!WXAPI.isWXAppInstalled()){
			if( !"".equals(Constants.WECHAT_NOT_INSTALLED_TIP) ){
				Toast.makeText(appContext, Constants.WECHAT_NOT_INSTALLED_TIP, Toast.LENGTH_LONG).show();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			Event.trigger("WeChatCode",map);
		}else{
			// Registration happens on every request, but only once WeChat is known to be
			// installed, and always before sendReq.
			WXAPI.registerApp(Constants.WECHAT_APP_ID);
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = Constants.WECHAT_STATE;
			WXAPI.sendReq(req);
		}
	}
	
	
	@Kroll.method
	public void getWBToken(final KrollFunction callback){
		// Starting the activity is asynchronous, so registering the listener afterwards still
		// precedes the result. WBAuthActivity triggers this event with token and userid on success
		// and an empty map on every other outcome.
		Intent intent = new Intent(appContext, WBAuthActivity.class);
		appContext.startActivity(intent);
		
		Event.once("WBToken", new CallbackFunction(){
			public void call(Object obj){				
				
				// Payload from WBAuthActivity: token and userid on success, otherwise empty.
				KrollDict res = new KrollDict((HashMap)obj);
				callback.callAsync(getKrollObject(), res);
			}
		});
	}
	
	/*
	 * 微信分享连接
	 * @param title
	 * @param url 网页链接
	 * @param path 图片路径，可省略                                                                           
	 * @param type 微信，朋友圈
	 * @param text
	 */
	@Kroll.method
	public void share(String title,String url,String path,String type,String text){
		/* 注册微信 */
		if(WXAPI == null)
		{
			WXAPI = WXAPIFactory.createWXAPI(appContext, Constants.WECHAT_APP_ID, false);
		}
		/*
		 * 检测微信是否安装
		 */
		if((type.equals("wx_timeline") || type.equals("wx")) && !WXAPI.isWXAppInstalled()){
			if( !"".equals(Constants.WECHAT_NOT_INSTALLED_TIP) ){
				Toast.makeText(appContext, Constants.WECHAT_NOT_INSTALLED_TIP, Toast.LENGTH_LONG).show();
			}
			// Gated only for the two WeChat types, so a missing WeChat never blocks a Weibo share;
			// returning here shares nothing and reports nothing back to JS.
			return;
		}
		
		// type must be non-null; "wx_timeline" posts to the WeChat timeline, "wx" to a chat, "wb"
		// to Weibo, and any other value is ignored without notice.
		if(type.equals("wx_timeline")){
			share2WeixinTimeline(title, url, path);
		}else if(type.equals("wx")){
			share2Weixin(title,url,path,text);
		}else if(type.equals("wb")){
			share2Weibo(title,url,path);
		}
	}
	
	@Kroll.method
	public void init(HashMap obj){
		// Hands the JS map to Constants.init; every other method reads app ids, keys and tips from
		// Constants.
		Constants.init(obj);
	}
	
	/**
	 * Posts title and URL as Weibo text with an optional picture, using the static share handle
	 * and the cached token; a token returned by the SDK replaces the cached one for the next
	 * share.
	 */
	private void share2Weibo(String title,String url,String path){
		if(WBauthInfo == null)
		{
			// Built once and reused by every later share, so changes to Constants after the first
			// share do not reach it.
			WBauthInfo = new AuthInfo(appContext, Constants.WB_APP_KEY, Constants.WB_REDIRECT_URL,
					"email,direct_messages_read,direct_messages_write");
		}
		if(WBToken == null)
		{
			// Only the first share reads the stored token; after that the static field is reused
			// and changes only in onComplete.
			WBToken = AccessTokenKeeper.readAccessToken(appContext).getToken();
		}
		if(mWeiboShareAPI == null)
		{
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(appContext, Constants.WB_APP_KEY);
			// Registration runs once, together with creation of the shared handle.
			mWeiboShareAPI.registerApp();
		}
		
		TextObject	textObject = new TextObject();
		textObject.text 	= title + " " + url;			
		WeiboMultiMessage	weiboMessage = new WeiboMultiMessage();
		// path must be non-null; the literal "undefined" or a missing file sends the post as text
		// only.
		if(!path.equals("undefined") && PictureUtil.fileIsExists(path) ){
			Bitmap bitmap = PictureUtil.getSmallBitmapForShare(PictureUtil.getBitmapFromPATH(path),WEIBO_PIC_MAXSIZE);
			ImageObject image = new ImageObject();
			image.setImageObject(bitmap);
			weiboMessage.imageObject = image;
		}
		
		weiboMessage.textObject = textObject;
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds, as a decimal string, tags the request; two shares in
		// the same millisecond get the same tag.
		request.transaction 	= String.valueOf(System.currentTimeMillis());
		request.multiMessage 	= weiboMessage;
		
		mWeiboShareAPI.sendRequest(appContext, request, WBauthInfo, WBToken,
				new WeiboAuthListener() {
					
					@Override
					public void onWeiboException( WeiboException e ) {
						// Failures are only logged and, if a tip is configured, shown as a toast;
						// nothing is reported back to JS.
						e.printStackTrace();
						if( !"".equals(Constants.WB_EXCEPTION_TIP) ){
							Toast.makeText(appContext, Constants.WB_EXCEPTION_TIP, Toast.LENGTH_LONG).show();
						}
					}
					
					@Override
					public void onComplete( Bundle bundle ) {
						// Stores the token returned with the share so later shares and reads of
						// AccessTokenKeeper use it.
						Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
						AccessTokenKeeper.writeAccessToken(appContext, newToken);
						WBToken = newToken.getToken();
					}
					
					// Cancelling leaves the cached token unchanged.
					@Override
					public void onCancel() {
					}
				});
		
	}
	
	/**
	 * Same setup as share2Weibo, but sends a webpage card whose title, description, action URL and
	 * default text are fixed here; of the arguments only path is used, as the thumbnail.
	 */
	private void share2WeiboWebpage(String title,String url,String path,String text){
		if(WBauthInfo == null)
		{
			WBauthInfo = new AuthInfo(appContext, Constants.WB_APP_KEY, Constants.WB_REDIRECT_URL,
					"email,direct_messages_read,direct_messages_write");
		}
		if(WBToken == null)
		{
			WBToken = AccessTokenKeeper.readAccessToken(appContext).getToken();
		}
		if(mWeiboShareAPI == null)
		{
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(appContext, Constants.WB_APP_KEY);
			mWeiboShareAPI.registerApp();
		}
			
		WeiboMultiMessage	weiboMessage = new WeiboMultiMessage();
		/* share webpage */
		WebpageObject mediaObject = new WebpageObject();
        mediaObject.title = "那么社区";
        mediaObject.description = "那么社区文本内容";
        mediaObject.actionUrl = "www.sns-community.example";
        mediaObject.defaultText = "Webpage 默认文案";
       
        if(!path.equals("undefined") && PictureUtil.fileIsExists(path)){
        	Bitmap bitmap = PictureUtil.getSmallBitmapForShare(PictureUtil.getBitmapFromPATH(path),WEIBO_PIC_MAXSIZE);        	
        	mediaObject.setThumbImage(bitmap);
        }
        weiboMessage.mediaObject = mediaObject;
       
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction 	= String.valueOf(System.currentTimeMillis());
		request.multiMessage 	= weiboMessage;
		
		mWeiboShareAPI.sendRequest(appContext, request, WBauthInfo, WBToken,
				new WeiboAuthListener() {
					
					@Override
					public void onWeiboException( WeiboException e ) {
						e.printStackTrace();
						if( !"".equals(Constants.WB_EXCEPTION_TIP) ){
							Toast.makeText(appContext, Constants.WB_EXCEPTION_TIP, Toast.LENGTH_LONG).show();
						}
					}
					
					@Override
					public void onComplete( Bundle bundle ) {
						Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
						AccessTokenKeeper.writeAccessToken(appContext, newToken);
						WBToken = newToken.getToken();
					}
					
					@Override
					public void onCancel() {
					}
				});
		
	}
	
	
	/*
	 * 微信朋友圈分享
	 * */
	private void share2WeixinTimeline(String title,String url,String path){
		
		if(WXAPI == null)
		{
			WXAPI = WXAPIFactory.createWXAPI(appContext, Constants.WECHAT_APP_ID, false);
		}
		
		// The URL becomes a webpage object and title its heading; timeline posts carry no
		// description.
		WXMediaMessage msg = new WXMediaMessage();
		/* media */
		WXWebpageObject webpage = new WXWebpageObject(url);
        msg.mediaObject = webpage;
        /* thumbnail */
        if(PictureUtil.fileIsExists(path)){
			// Reached only for an existing file; getBytesForWechatShare still returns null for
			// "undefined", leaving thumbData unset.
			msg.thumbData = getBytesForWechatShare(path);
		}
        /* text */
        msg.title = title;
        
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		// Timeline scene; share2Weixin differs only in this scene and in adding a description.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		
		WXAPI.sendReq(req);
			
	}
	
	/*
	 * 微信好友分享
	 * */
	private void share2Weixin(String title,String url,String path,String text){
		
		if(WXAPI == null)
		{
			WXAPI = WXAPIFactory.createWXAPI(appContext, Constants.WECHAT_APP_ID, false);
		}
		WXMediaMessage msg = new WXMediaMessage();
	
		/* media */
		WXWebpageObject webpage = new WXWebpageObject(url);
        msg.mediaObject = webpage;
        /* thumbnail */
        if(PictureUtil.fileIsExists(path)){
			msg.thumbData = getBytesForWechatShare(path);
		}
        /* text */
        msg.title = title;
        msg.description = text;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		// Session scene, where share2WeixinTimeline uses the timeline scene; the text argument
		// travels as the description.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		
		WXAPI.sendReq(req);
			
	}
	
	
	/**
	 * Loads the image, stretches it to exactly 200 by 200 pixels regardless of aspect ratio, then
	 * has PictureUtil compress it within WECHAT_PIC_MAXSIZE; a 400 by 100 image, for example,
	 * comes out squashed to a square.
	 */
	private byte[] getBytesForWechatShare(String path){
		
		byte [] thumbData = null;
		// For "undefined" no image is read and null is returned.
		if(!path.equals("undefined")){
			Bitmap thumb = PictureUtil.getBitmapFromPATH(path);       
			thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);
			thumbData = PictureUtil.getSmallByteForShare(thumb,WECHAT_PIC_MAXSIZE);    
			
		}
		
		return thumbData;
	}
}
