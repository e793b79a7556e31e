// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll;

public class KrollObject
{
}
