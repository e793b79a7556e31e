/*
 * Defines a Titanium view proxy, creatable from the lbs module, whose view is an empty composite
 * layout container. JavaScript creation options reach handleCreationDict, which only logs a
 * message option. createView then builds the nested ExampleView, which reads the proxy's layout
 * property to choose how children are arranged. The message property and printMessage only write
 * to the log and never change any state.
 */
package cn.fensato.lbs;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=NamelbsmoduleandroidModule.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	// Constructor
	public ExampleProxy()
	{
		super();
	}

	@Override
	public TiUIView createView(Activity activity) 
	{
		TiUIView view = new ExampleView(this);
        // Marks the view to fill its parent in both directions.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
	}

	// Handle creation options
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
	public void printMessage(String message){

		Log.d(LCAT, "printing message: " + message);
	}

	// Properties
	@Kroll.getProperty
	public String getMessage(){

		// Always returns this constant; setMessage stores nothing, so a value assigned from
		// JavaScript never comes back here.
		return "Hello World from my module";
	}

	@Kroll.setProperty
	public void setMessage(String message){

		// send the message to the log
		Log.d(LCAT, "Tried setting module message to: " + message);
	}
	
	// View for this proxy
	private class ExampleView extends TiUIView { 
		public ExampleView(final TiViewProxy proxy) { 
			super(proxy); 
		    TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT; 

		    if (proxy.hasProperty("layout")) { 
		        String layoutProperty = TiConvert.toString(proxy.getProperty("layout")); 
		        // Only the exact strings horizontal and vertical change the arrangement; any other
		        // value, such as composite, keeps DEFAULT.
		        if (layoutProperty.equals("horizontal")) { 
		            arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL; 
		        } else if (layoutProperty.equals("vertical")) { 
		            arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL; 
		        } 
		    } 

		    setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement)); 
		} 

		@Override 
		public void processProperties(KrollDict d) { 
		super.processProperties(d); 
		} 
	}
}
