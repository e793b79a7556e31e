/*
 * Root activity for the app, relying entirely on TiRootActivity behavior.
 */
package cn.fensato.android;

import org.appcelerator.titanium.TiRootActivity;

public final class NameActivity extends TiRootActivity
{
	public NameActivity()
	{
		super();
	}
}
