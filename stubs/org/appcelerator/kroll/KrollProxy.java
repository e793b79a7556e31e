// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll;

import android.app.Activity;

import org.appcelerator.titanium.TiApplication;

/** Keeps the properties of its creation dictionary. */
public class KrollProxy
{
	protected KrollDict properties = new KrollDict();
	private final KrollObject krollObject = new KrollObject();

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}
}
