/*
 * Supplies the application's stylesheet, a TiStylesheet with default construction.
 */
package cn.fensato.android;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
	public ApplicationStylesheet()
	{
		super();
	}
}
