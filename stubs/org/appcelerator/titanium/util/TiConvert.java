// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.titanium.util;

public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
