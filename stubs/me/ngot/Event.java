// Stand-in for me.ngot's event bus, which is not served: only what this app calls.
package me.ngot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A once-listener is called at the next trigger of its name, then dropped. */
public class Event
{
	private static final Map<String, List<CallbackFunction>> onceListeners = new HashMap<String, List<CallbackFunction>>();

	public static void once(String name, CallbackFunction fn)
	{
		onceListeners.computeIfAbsent(name, k -> new ArrayList<CallbackFunction>()).add(fn);
	}

	public static void trigger(String name, Object payload)
	{
		List<CallbackFunction> listeners = onceListeners.remove(name);
		if (listeners != null) {
			for (CallbackFunction fn : listeners) {
				fn.call(payload);
			}
		}
	}
}
