/*
 * Exposes Baidu location lookup to JavaScript as the namelbsmoduleandroid module. execute builds a
 * new LocationClient set for high-accuracy, GPS-enabled fixes in wgs84 coordinates with address
 * lookup, then starts it. It also registers a listener that packs the first non-null fix into a
 * dictionary, passes it to the caller's success callback and stops that client. stop halts only
 * the client created by the most recent execute.
 */
package cn.fensato.lbs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="namelbsmoduleandroid",id="cn.fensato.lbs")
public class NamelbsmoduleandroidModule extends KrollModule
{

	// Standard Debugging Variables
	private static final String LCAT = "namelbs";

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	public String type;
	public LocationClient locationClient = null ;
	boolean isFirstLoc = true;
	public NamelbsmoduleandroidModule()
	{
		super();
	}
	/**
	 * Overwritten by every execute call, so stop reaches only the newest client; earlier clients
	 * stop themselves after their first fix.
	 */
	public LocationClient mLocationClient = null;

	@Kroll.method
	public void execute(KrollDict options){
		// Captured as final so the listener can invoke it when a fix arrives.
		final KrollFunction successCallback = (KrollFunction)options.get("success");
		mLocationClient = new LocationClient(getActivity().getApplicationContext());
		// This local copy keeps the listener tied to this call's client even after a later execute
		// replaces mLocationClient.
		final LocationClient client = mLocationClient;
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setPriority(2);
		option.setProdName("那么定位服务");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("wgs84");
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				KrollDict kd = new KrollDict();
				KrollDict items = new KrollDict();
				// A null location produces no callback and leaves the client running.
				if (location != null){
					//Receive Location
					items.put("Latitude",location.getLatitude());     //获取纬度信息
					items.put("Longitude",location.getLongitude());    //获取经度信息
					items.put("LocType",location.getLocType());// 定位结果类型：61 GPS定位结果，161 网络定位结果
					items.put("Radius",location.getRadius());    //获取定位精度

					if (location.getLocType() == BDLocation.TypeGpsLocation){
						// GPS定位结果
						items.put("Speed",location.getSpeed());
						items.put("SatelliteNumber",location.getSatelliteNumber());    //获取卫星数
					} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
						// 网络定位结果
						items.put("AddrStr",location.getAddrStr());    //获取地址信息

					}
					// The callback receives {items: {...}}, e.g. {items: {Latitude, Longitude,
					// LocType: 61, Radius, Speed, SatelliteNumber}} for a GPS fix.
					kd.put("items", items);
					successCallback.callAsync((KrollObject) successCallback, kd);
					Log.d("BaiduMaps","run success"+items.toString());
					// Stops this call's client after its first delivered location, so each execute
					// yields at most one callback.
					client.stop();
				}
			}
		});



	}

	@Kroll.method
	public void stop(){

		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
}
