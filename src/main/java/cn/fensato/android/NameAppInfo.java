/*
 * Reports fixed application metadata to Titanium. Each getter returns a constant, and the
 * constructor ignores the TiApplication it receives. NameApplication builds one instance during
 * startup and publishes it, so changing any reported value means editing the literal here and
 * rebuilding.
 */
package cn.fensato.android;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class NameAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public NameAppInfo(TiApplication app)
	{
	}

	public String getDeployType()
	{
		return "production";
	}

	public String getId()
	{
		return "cn.fensato.android";
	}

	public String getName()
	{
		return "name";
	}

	public String getVersion()
	{
		return "2.12";
	}

	public String getPublisher()
	{
		return "publisher.example";
	}

	public String getUrl()
	{
		return "http://publisher.example/";
	}

	public String getCopyright()
	{
		return "2015 by publisher.example";
	}

	public String getDescription()
	{
		return "那么是孢子社区的升级版，一个好玩又轻松的社区。在这里你可以加入群组，和志（chou）同（wei）道（xiang）合（tou）的朋友一起吃喝玩乐涨姿势。街舞摇滚魔术秀，徒步夜跑骑车行，美食美景户外游，逗比院校连连看，无论你是什么咖，总有人跟你一起嗨！从7月份开始，我们还会按照小伙伴的群组活跃度每天（注意是每天哦）给群组发红包打赏，小伙伴们玩着就把钱赚了。那么，还等什么？一起玩吧！";
	}

	public String getIcon()
	{
		return "icon.png";
	}

	public boolean isAnalyticsEnabled()
	{
		// Constant false, so analytics is reported as off for every build of this code.
		return false;
	}

	public String getGUID() {
		 return "YOUR_APP_GUID";
	}
	
	public boolean isFullscreen() {
		return false;
	}
	
	public String getBuildType() {
		return "";
	}

}
