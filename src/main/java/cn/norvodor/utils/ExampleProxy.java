/*
 * Titanium view proxy whose createView builds an ExampleView that stretches to fill its parent in
 * both directions. The view wraps a TiCompositeLayout whose arrangement comes from the proxy's
 * layout property, while the message property, printMessage and the creation dict only write debug
 * logs.
 */
package cn.norvodor.utils;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=NamedutilsmoduleandroidModule.class)
public class ExampleProxy extends TiViewProxy
{
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView view = new ExampleView(this);
		// Auto-fill is set on the new view's layout params before it is returned, so the view
		// takes its parent's full width and height.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	/*
	 * The layout arrangement is read from the proxy's "layout" property.
	 */
	private class ExampleView extends TiUIView 
	{
		
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);
			
			// Any layout value other than exactly "horizontal" or "vertical", or no layout
			// property at all, keeps the DEFAULT arrangement; for example "Horizontal" stays
			// DEFAULT because equals is case-sensitive.
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				if (layoutProperty.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			
			TiCompositeLayout layout = new TiCompositeLayout(proxy.getActivity(), arrangement);
			setNativeView(layout);
		}
		
		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}

	}
	public ExampleProxy()
	{
		super();

	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
	
	// Methods
	@Kroll.method
	public void printMessage(String msg)
	{
		Log.d(LCAT, "printing message: " + msg);
	}

	// Properties
	@Kroll.getProperty
	public String getMessage()
	{
		// The getter ignores whatever setMessage received, since setMessage only logs the value
		// and stores nothing.
		return "Hello World from my module";
	}
	@Kroll.setProperty
	public void setMessage(String message)
	{
		Log.d(LCAT, "Tried setting module message to: " + message);
	}

}
