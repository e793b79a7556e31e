/*
 * Robolectric tests of the location module's single-shot lookup: execute takes a script success
 * function, the shadowed LocationManager feeds simulated fixes, and the module must answer once
 * with an items map and then stop listening. The helper fix drives one lookup with a stubbed
 * geocoder address and returns the items of that single call.
 */
package cn.fensato.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.appcelerator.kroll.KrollDict;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fensato.android.AppTest;
import cn.fensato.android.ScriptFunction;

@RunWith(RobolectricTestRunner.class)
public class LocationTest
{
	private final ScriptFunction success = new ScriptFunction();
	private NamelbsmoduleandroidModule module;

	private HashMap fix(Location location) throws Exception
	{
		Context context = AppTest.start();
		module = new NamelbsmoduleandroidModule();
		module.stop();
		KrollDict options = new KrollDict();
		options.put("success", success);
		module.execute(options);
		// The geocoder is private to the client, so reflection reaches it to give its shadow a
		// fixed address for any location.
		Field geocoder = module.mLocationClient.getClass().getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "北京市海淀区");
		shadowOf((Geocoder) geocoder.get(module.mLocationClient)).setFromLocation(Collections.singletonList(address));
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		// Simulated fixes are delivered through the main looper, which must be idled before the
		// callback has run.
		shadowOf(Looper.getMainLooper()).idle();
		// A later fix, past the client's one-second interval, finds the client stopped.
		location.setElapsedRealtimeNanos(location.getElapsedRealtimeNanos() + 10000000000L);
		shadowOf(manager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one call proves the second fix was ignored.
		assertEquals(1, success.calls.size());
		// The script receives a map whose items entry holds the fix's fields.
		return (HashMap) success.calls.get(0).get("items");
	}

	@Test
	public void gpsFixReachesTheScriptOnceThenTheClientStops() throws Exception
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.98);
		location.setLongitude(116.31);
		location.setAccuracy(12f);
		location.setSpeed(3.5f);
		Bundle extras = new Bundle();
		// The satellite count travels in the location's extras under satellites and must come back
		// as SatelliteNumber.
		extras.putInt("satellites", 7);
		location.setExtras(extras);
		HashMap items = fix(location);
		assertEquals(39.98, items.get("Latitude"));
		assertEquals(116.31, items.get("Longitude"));
		// A GPS fix must report type 61; the network test expects 161.
		assertEquals(61, items.get("LocType"));
		assertEquals(12f, items.get("Radius"));
		assertEquals(3.5f, items.get("Speed"));
		assertEquals(7, items.get("SatelliteNumber"));
	}

	@Test
	public void networkFixCarriesTheAddressInstead() throws Exception
	{
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		HashMap items = fix(location);
		assertEquals(161, items.get("LocType"));
		// Only the network fix carries the geocoded address, and it has no Speed entry.
		assertEquals("北京市海淀区", items.get("AddrStr"));
		assertFalse(items.containsKey("Speed"));
	}

	@Test
	public void aSecondCallBeforeTheFixGetsOneAnswerAndStopsBothClients() throws Exception
	{
		Context context = AppTest.start();
		module = new NamelbsmoduleandroidModule();
		ScriptFunction first = new ScriptFunction();
		KrollDict options = new KrollDict();
		options.put("success", first);
		// Two lookups run before any fix arrives, each with its own success function.
		module.execute(options);
		options.put("success", success);
		module.execute(options);
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (int i = 1; i <= 2; i++) {
			// Fixes ten seconds apart, past the clients' one-second interval.
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setElapsedRealtimeNanos(i * 10000000000L);
			shadowOf(manager).simulateLocation(location);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Each function gets exactly one answer across both fixes, so the second execute neither
		// replaced the first callback nor left a client listening.
		assertEquals(1, first.calls.size());
		assertEquals(1, success.calls.size());
	}
}
