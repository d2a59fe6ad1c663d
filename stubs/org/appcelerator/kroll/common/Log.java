// Stand-in for the Titanium-style runtime's logger, which no registry serves.
package org.appcelerator.kroll.common;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		android.util.Log.e(tag, msg, t);
	}
}
