/*
 * Boots the Titanium application by running the base setup, installing the constant metadata,
 * registering an asset decryptor and starting the V8-backed Kroll runtime.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class Wolvoxrestaurant8Application extends TiApplication {
	private static final String TAG = "Wolvoxrestaurant8Application";

	@Override
	public void onCreate() {
		super.onCreate();
		// The metadata is assigned before postAppInfo so that it can use it.
		appInfo = new Wolvoxrestaurant8AppInfo(this);
		postAppInfo();
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// The runtime starts only after the metadata and asset crypt are set.
		KrollRuntime.init(this, new V8Runtime());
		postOnCreate();

	}

	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {

	}
}
