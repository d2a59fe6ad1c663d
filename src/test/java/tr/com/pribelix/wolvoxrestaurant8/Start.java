/*
 * Supplies the launch helper that AppLaunchTest reuses, plus a runnable test that starts the app
 * and prints what came up.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: Robolectric creates the application that the manifest names,
 * then this launches the activity of the package's launch intent. Run it by name (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Finds the launcher the same way Android does, through the manifest's launch intent, so no
	 * activity class is named here.
	 */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This returns null when the manifest declares no MAIN/LAUNCHER activity, and the next
		// line would then throw NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named component is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so TiRootActivity.onCreate
		// and its runModule call have finished before this returns.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		// Echoes every android.util.Log call to the console, including the V8Runtime runModule
		// line.
		ShadowLog.stream = System.out;
		Activity activity = launch();
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		// With the values that AppLaunchTest asserts, this prints "Started
		// tr.com.pribelix.wolvoxrestaurant8.Wolvoxrestaurant8Activity: WolvoxRestaurant 8 8.04.09
		// (production)".
		System.out.println("Started " + activity.getClass().getName() + ": " + info.getName() + " "
				+ info.getVersion() + " (" + info.getDeployType() + ")");
	}
}
