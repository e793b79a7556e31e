// Stand-in for the Baidu location SDK, which is not served: hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

public interface BDLocationListener
{
	void onReceiveLocation(BDLocation location);
}
