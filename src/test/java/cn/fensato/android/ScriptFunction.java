package cn.fensato.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;

/** A script's function, as the framework hands one to a module: it records each call's argument. */
public class ScriptFunction extends KrollObject implements KrollFunction
{
	public final List<HashMap> calls = new ArrayList<HashMap>();

	@Override
	public void callAsync(KrollObject thisObject, HashMap args)
	{
		calls.add(args);
	}
}
