// Stand-in for the Titanium-style runtime's Application base class, which no registry serves.
package org.appcelerator.titanium;

import android.app.Application;

public class TiApplication extends Application {
	private static TiApplication instance;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	protected void postAppInfo() {
	}

	protected void postOnCreate() {
	}

	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
