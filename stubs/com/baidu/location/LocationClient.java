// Stand-in for the Baidu location SDK, which is not served: hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient implements LocationListener
{
	private final LocationManager manager;
	private final Geocoder geocoder;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context)
	{
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(context);
	}

	public void setLocOption(LocationClientOption option)
	{
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public void start()
	{
		if (option.openGps) {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
		}
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this, Looper.getMainLooper());
	}

	public void stop()
	{
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		String address = null;
		if (option.needAddress) {
			try {
				List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address = found.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				// No geocoder answer: the fix goes on without an address.
			}
		}
		// Android's WGS84 coordinates pass through whatever coordinate type the option names,
		// unlike Baidu's client, which converts them to the requested type.
		BDLocation bdLocation = new BDLocation(location, address);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
