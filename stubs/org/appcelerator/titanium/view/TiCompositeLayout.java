// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.widget.LinearLayout;

/** Lines its children up across or down; DEFAULT, which places them freely in Titanium, lines them across. */
public class TiCompositeLayout extends LinearLayout
{
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	public static class LayoutParams
	{
		public boolean autoFillsWidth, autoFillsHeight;
	}

	public final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context);
		this.arrangement = arrangement;
		setOrientation(arrangement == LayoutArrangement.VERTICAL ? VERTICAL : HORIZONTAL);
	}
}
