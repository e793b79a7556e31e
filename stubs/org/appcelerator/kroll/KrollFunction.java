// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	void callAsync(KrollObject thisObject, HashMap args);
}
