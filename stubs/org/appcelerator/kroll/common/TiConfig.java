// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = true;
}
