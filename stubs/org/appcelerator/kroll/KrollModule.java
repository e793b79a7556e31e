// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.List;

/** Keeps the custom module infos that the application registers. */
public class KrollModule extends KrollProxy
{
	private static final List<KrollModuleInfo> customModuleInfos = new ArrayList<KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.add(info);
	}

	public static List<KrollModuleInfo> getCustomModuleInfoList()
	{
		return customModuleInfos;
	}
}
