// Stand-in for the Baidu location SDK, which is not served: hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation
{
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final Location location;
	private final String addrStr;

	BDLocation(Location location, String addrStr)
	{
		this.location = location;
		this.addrStr = addrStr;
	}

	public double getLatitude()
	{
		return location.getLatitude();
	}

	public double getLongitude()
	{
		return location.getLongitude();
	}

	public int getLocType()
	{
		// Any fix not from GPS reports 161 here; this stub never gives the SDK's failure codes.
		return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}

	public float getRadius()
	{
		return location.getAccuracy();
	}

	public float getSpeed()
	{
		return location.getSpeed();
	}

	public int getSatelliteNumber()
	{
		return location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
	}

	public String getAddrStr()
	{
		return addrStr;
	}
}
