package cn.norvodor.utils;

import android.content.Context;

public class AppStateService {

	/**
	 * Runs ForegroundCheckTask on the context and waits for its answer; false when it gets none.
	 */
	public static boolean initAppStateService(Context context) {
		try {
			return Boolean.TRUE.equals(new ForegroundCheckTask().execute(context).get());
		} catch (Exception e) {
			return false;
		}
	}
}
