// Stand-in for the runtime's V8 script engine, which no registry serves: it runs no script and
// logs the file name and length of each one that it is handed.
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime {
	@Override
	public void runModule(String source, String filename) {
		Log.i("V8Runtime", "runModule " + filename + ", " + source.length() + " chars");
	}
}
