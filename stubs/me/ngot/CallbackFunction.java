// Stand-in for me.ngot's event bus, which is not served: only what this app calls.
package me.ngot;

public interface CallbackFunction
{
	void call(Object obj);
}
