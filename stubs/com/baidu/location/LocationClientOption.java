// Stand-in for the Baidu location SDK, which is not served: hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

public class LocationClientOption
{
	public enum LocationMode { Hight_Accuracy }

	boolean openGps, needAddress;

	public void setOpenGps(boolean openGps)
	{
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean needAddress)
	{
		this.needAddress = needAddress;
	}

	public void setPriority(int priority)
	{
	}

	public void setProdName(String name)
	{
	}

	public void setLocationMode(LocationMode mode)
	{
	}

	/** Android reports WGS84, the only type asked for here. */
	public void setCoorType(String type)
	{
	}
}
