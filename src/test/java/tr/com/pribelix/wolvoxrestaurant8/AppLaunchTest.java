/*
 * Launches the app through Start.launch and checks the whole startup chain: the launcher activity
 * is still alive after setup, the application is the app's own subclass carrying production
 * metadata, and the V8 runtime was handed app.js. The last check reads the first log entry of the
 * V8Runtime stub, which records the file name and length that TiRootActivity passed to runModule.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import static org.junit.Assert.*;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

	// Jobs 1, 4 and 5: the launcher activity passes verifyCustomModules and hands app.js on.
	@Test
	public void launcherStartsRuntimeWithAppJs() throws Exception {
		android.app.Activity activity = Start.launch();
		assertTrue(activity instanceof Wolvoxrestaurant8Activity);
		// An activity that called finish() anywhere during create, start or resume would report
		// true here.
		assertFalse(activity.isFinishing());
		assertTrue(TiApplication.getInstance() instanceof Wolvoxrestaurant8Application);
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertEquals("production", info.getDeployType());
		assertEquals("WolvoxRestaurant 8", info.getName());
		assertEquals("8.04.09", info.getVersion());
		// KrollRuntime.getInstance only returns what KrollRuntime.init last stored, so this holds
		// only if startup registered a V8Runtime.
		assertTrue(KrollRuntime.getInstance() instanceof V8Runtime);
		// The count 1440 is 0x5a0, the app.js length that AssetCryptImplTest expects from
		// readAsset, so the text reaching runModule is exactly what the asset reader returned.
		assertEquals("runModule app.js, 1440 chars", ShadowLog.getLogsForTag("V8Runtime").get(0).msg);
	}
}
