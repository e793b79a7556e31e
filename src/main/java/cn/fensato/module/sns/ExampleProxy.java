/*
 * Defines a creatable view proxy whose native view is an empty composite layout that fills its
 * parent and arranges children horizontally, vertically or by default, according to its layout
 * property. The message property always reads a fixed greeting, and writes to it are dropped.
 */
package cn.fensato.module.sns;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=BaozsharemoduleandroidModule.class, propertyAccessors={
	"message"
})
public class ExampleProxy extends TiViewProxy
{
	// Constructor
	public ExampleProxy()
	{
		super();
	}

	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);

			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;

			if (proxy.hasProperty("layout")) {
				String layout = TiConvert.toString(proxy.getProperty("layout"));
				// Read only at construction; any value other than "horizontal" or "vertical" keeps
				// the default arrangement.
				if (layout.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				}
				else if (layout.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}

			// This is a single view.  Simply set the native view to whatever you create.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView view = new ExampleView(this);
		// Both axes are set to fill, so the layout takes its parent's full size.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	// Methods
	@Kroll.method
	public void printMessage(String message)
	{
	}

	// Properties
	@Kroll.getProperty @Kroll.method
	public String getMessage()
	{
		// Fixed string; setMessage below stores nothing, so assignments never change it.
		return "Hello World from my module";
	}
	@Kroll.setProperty @Kroll.method
	public void setMessage(String message)
	{
	}
}
