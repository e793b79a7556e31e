// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.titanium.util;

public class TiConfig extends org.appcelerator.kroll.common.TiConfig
{
}
