/*
 * Drives the app's asset reader through KrollAssetHelper.readAsset, which forwards to the
 * AssetCrypt that the application registered at startup. Two Robolectric shadows, each switched on
 * for one test by @Config, reach the failure paths without a device: one makes Debug report a
 * debugger, the other makes TiVerify throw. Each failure test then reads the first AssetCryptImpl
 * log entry.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import static org.junit.Assert.*;

import android.os.Debug;
import java.security.Permission;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiVerify;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest {

	/**
	 * Replaces Debug.isDebuggerConnected so that every call reports an attached debugger.
	 */
	@Implements(Debug.class)
	public static class DebuggerAttached {
		@Implementation
		protected static boolean isDebuggerConnected() {
			return true;
		}
	}

	/**
	 * Replaces the decoder so that every range fails, which forces the reader into its error
	 * branch.
	 */
	@Implements(TiVerify.class)
	public static class BrokenVerify {
		@Implementation
		public static byte[] filterDataInRange(byte[] data, int offset, int length) {
			throw new IllegalStateException("no native decoder");
		}
	}

	// Job 2: listed paths read their whole range, first and last; others give null.
	@Test
	public void readsListedPathsOnly() {
		// 0x5a0 is 1440 characters and 0x410 is 1040. These sizes are checked against the reader's
		// result, not against any file on disk.
		assertEquals(0x5a0, KrollAssetHelper.readAsset("app.js").length());
		assertEquals(0x410, KrollAssetHelper.readAsset("_app_props_.json").length());
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		// The lookup is exact. A leading slash or a change in letter case gives null, the same as
		// an unknown name.
		assertNull(KrollAssetHelper.readAsset("/app.js"));
		assertNull(KrollAssetHelper.readAsset("App.js"));
	}

	// Job 3: a production build exits when a debugger is attached.
	@Test
	@Config(shadows = DebuggerAttached.class)
	public void productionExitsUnderDebugger() {
		// Turns System.exit into a SecurityException carrying the status, so the test JVM
		// survives. checkPermission is emptied so that every other check, including the reset in
		// the finally block, still passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			KrollAssetHelper.readAsset("app.js");
			fail("no exit");
		} catch (SecurityException e) {
			// A status of 1 is required, so an exit with any other code fails the assertion.
			assertEquals("exit 1", e.getMessage());
		} finally {
			// Removing the manager in finally restores normal exit behaviour for later tests, even
			// when an assertion fails.
			System.setSecurityManager(null);
		}
		// The message must be logged before the exit, because nothing after System.exit runs.
		assertEquals("Illegal State. Exit.", ShadowLog.getLogsForTag("AssetCryptImpl").get(0).msg);
	}

	// Job 6: a failing TiVerify is logged and read as an empty string.
	@Test
	@Config(shadows = BrokenVerify.class)
	public void failedVerifyGivesEmptyString() {
		// An empty string, not null, marks a decode failure, while null means an unlisted path.
		// Callers such as TiRootActivity therefore still get a non-null source.
		assertEquals("", KrollAssetHelper.readAsset("app.js"));
		assertEquals("Unable to load asset data.", ShadowLog.getLogsForTag("AssetCryptImpl").get(0).msg);
	}
}
