/*
 * Robolectric tests of the share module's WeChat and Weibo paths. Each test starts the app, resets
 * the module's static SDK clients and inits the keys, then drives a module call and checks the
 * intent it started, the toast it showed or the maps passed to the script callback. Answers from
 * the other apps are simulated by building the receiving activities with crafted intents or
 * results. installWeChat and image prepare an installed WeChat package and a large JPEG file.
 */
package cn.fensato.module.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.fensato.android.AppTest;
import cn.fensato.android.ScriptFunction;

@RunWith(RobolectricTestRunner.class)
public class SnsTest
{
	private final ScriptFunction callback = new ScriptFunction();
	private Activity activity;
	private BaozsharemoduleandroidModule module;

	@Before
	public void startAndInit() throws Exception
	{
		// The module keeps its SDK clients in static fields, which outlive a test's app here.
		for (Field field : BaozsharemoduleandroidModule.class.getDeclaredFields()) {
			// Only object fields are reset; primitive statics keep their values.
			if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
				field.setAccessible(true);
				// Nulling them means no client built against an earlier test's app is reused.
				field.set(null, null);
			}
		}
		activity = AppTest.start();
		module = new BaozsharemoduleandroidModule();
		HashMap<String, String> keys = new HashMap<String, String>();
		keys.put("WECHAT_APP_ID", "wx123");
		keys.put("WECHAT_STATE", "st");
		keys.put("WECHAT_NOT_INSTALLED_TIP", "请先安装微信");
		keys.put("WB_APP_KEY", "wb456");
		keys.put("WB_REQUEST_SUCCESS_TIP", "授权成功");
		// WB_REDIRECT_URL and the two failure tips are left out, so those settings keep whatever
		// value they already had.
		module.init(keys);
	}

	private void installWeChat()
	{
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// With this package registered, the module sees WeChat as installed; without it, the
		// missing-app path runs.
		shadowOf(activity.getPackageManager()).installPackage(wechat);
	}

	@Test
	public void wechatCodeComesFromWeChatsAnswer()
	{
		installWeChat();
		module.getWechatCode(callback);
		// The login request goes to the WeChat package with the configured app id, the userinfo
		// scope and the configured state.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", request.getPackage());
		assertEquals("wx123", request.getStringExtra("appId"));
		assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
		assertEquals("st", request.getStringExtra("state"));
		// errCode 0 marks success, so the callback should get the code and state back.
		Intent answer = new Intent(activity, cn.fensato.android.wxapi.WXEntryActivity.class)
			.putExtra("errCode", 0).putExtra("code", "c0de").putExtra("state", "st");
		// The entry activity must finish on its own after handling the answer.
		assertTrue(Robolectric.buildActivity(cn.fensato.android.wxapi.WXEntryActivity.class, answer).setup().get().isFinishing());
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("code", "c0de");
		expected.put("state", "st");
		assertEquals(Collections.singletonList(expected), callback.calls);
	}

	@Test
	public void wechatMissingShowsTheTipAndAnswersEmpty()
	{
		module.getWechatCode(callback);
		// With no WeChat installed, the tip from init is toasted, the callback gets one empty map,
		// and no activity starts.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList(new HashMap()), callback.calls);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private WBAuthActivity weiboLogin()
	{
		module.getWBToken(callback);
		// getWBToken starts the auth activity, which is then built from that intent as Android
		// would build it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(WBAuthActivity.class, started).setup().get();
	}

	@Test
	public void weiboTokenComesFromAValidLogin()
	{
		WBAuthActivity auth = weiboLogin();
		ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals("com.sina.weibo", login.intent.getPackage());
		// A result carrying a token, uid and expiry stands for a successful Weibo login.
		shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK,
			new Intent().putExtra("access_token", "t0k").putExtra("uid", "42").putExtra("expires_in", "3600"));
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("token", "t0k");
		expected.put("userid", "42");
		// The script sees the token under token and the uid under userid.
		assertEquals(Collections.singletonList(expected), callback.calls);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		assertTrue(auth.isFinishing());
	}

	@Test
	public void weiboCancelAnswersEmpty()
	{
		WBAuthActivity auth = weiboLogin();
		// A cancelled login gives the callback one empty map.
		shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.singletonList(new HashMap()), callback.calls);
	}

	private String image() throws Exception
	{
		File file = new File(activity.getCacheDir(), "share.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Noise, which JPEG can't squeeze: over both limits at full quality.
			int[] pixels = new Random(1).ints(800 * 600).toArray();
			Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void wechatShareCarriesPageTextSceneAndSmallThumbnail() throws Exception
	{
		installWeChat();
		// The scene follows the target: wx sends 0 and wx_timeline sends 1.
		module.share("标题", "http://example.com/p", image(), "wx", "正文");
		Bundle chat = shadowOf(activity).getNextStartedActivity().getExtras();
		assertEquals("标题", chat.getString("title"));
		assertEquals("http://example.com/p", chat.getString("webpageUrl"));
		assertEquals("正文", chat.getString("description"));
		assertEquals(0, chat.getInt("scene"));
		// The thumbnail must be squeezed to 32 KB from an image larger than that.
		assertTrue(chat.getByteArray("thumbData").length <= 32 * 1024);
		// The path undefined means no image, so no thumbnail is sent; the timeline share also
		// carries no description.
		module.share("标题", "http://example.com/p", "undefined", "wx_timeline", "正文");
		Bundle timeline = shadowOf(activity).getNextStartedActivity().getExtras();
		assertEquals(1, timeline.getInt("scene"));
		assertNull(timeline.getString("description"));
		assertNull(timeline.getByteArray("thumbData"));
	}

	@Test
	public void weiboShareCarriesTitleUrlAndImage() throws Exception
	{
		module.share("标题", "http://example.com/p", image(), "wb", "正文");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", share.getPackage());
		// Weibo gets the title and url joined by a single space as its text.
		assertEquals("标题 http://example.com/p", share.getStringExtra("text"));
		// The image must fit in 400 KB.
		assertTrue(share.getByteArrayExtra("image").length <= 400 * 1024);
	}

	@Test
	public void weiboShareSendsTheTokenThatTheLastShareReturned() throws Exception
	{
		final List<String> tokens = new ArrayList<String>();
		Field api = BaozsharemoduleandroidModule.class.getDeclaredField("mWeiboShareAPI");
		api.setAccessible(true);
		// Weibo answers each share with a new token.
		api.set(null, new IWeiboShareAPI() {
			public boolean registerApp()
			{
				return true;
			}

			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
				String token, WeiboAuthListener listener)
			{
				tokens.add(token);
				Bundle answer = new Bundle();
				answer.putString("access_token", "t" + tokens.size());
				listener.onComplete(answer);
				return true;
			}
		});
		module.share("标题", "http://example.com/p", "undefined", "wb", "正文");
		module.share("标题", "http://example.com/p", "undefined", "wb", "正文");
		// The first share sends an empty token and receives t1; the second share sends t1.
		assertEquals(Arrays.asList("", "t1"), tokens);
	}
}
