package cn.fensato.android;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * This build ships no encrypted assets: every path answers null, which leaves the framework to
 * read the plain asset.
 */
public final class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	@Override
	public String readAsset(String path)
	{
		return null;
	}
}
