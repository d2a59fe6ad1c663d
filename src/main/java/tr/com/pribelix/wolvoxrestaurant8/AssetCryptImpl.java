/*
 * Serves the app's bundled script and JSON assets to the Titanium runtime through the
 * KrollAssetHelper.AssetCrypt interface. Class loading first builds one shared byte blob and then
 * a fixed, read-only table that maps each relative asset path to an offset and length inside that
 * blob. readAsset looks a path up in that table and passes the blob with its range to a TiVerify
 * method found by reflection, then turns the returned bytes into a String. Before any lookup, a
 * production build that detects an attached debugger ends the process.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {

	/**
	 * Static initializers run in textual order, so this blob is ready before the path table below
	 * and before any readAsset call. ISO-8859-1 maps each char in the range 0 to 255 to exactly
	 * one byte, which keeps byte offsets equal to char offsets in the source string.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * Built once and shared by every instance; it is read-only after class loading.
	 */
	private static final Map<String, Range> assets = initAssets();

	// The bundled scripts are not part of these sources: this placeholder is as long as the blob
	// that the ranges describe and holds only '\0'.
	private static String initAssetsBytes() {
		return new String(new char[0xa84e0]);
	}

	/**
	 * Keys are exact relative paths, so lookups are case-sensitive and a path with a leading slash
	 * will not match. The ranges are laid end to end: app.js spans 0x0 for 0x5a0 bytes, so
	 * jquery-mobile.js starts at 0x5a0. The last entry, 0xa80d0 + 0x410 = 0xa84e0, ends exactly at
	 * the blob length used in initAssetsBytes.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> assets = new HashMap<String, Range>();

		// 1440 bytes
		assets.put("app.js", new Range(0x0, 0x5a0));

		// 260896 bytes
		assets.put("html/common/jquery-mobile.js", new Range(0x5a0, 0x3fb20));

		// 15424 bytes
		assets.put("icons/material/materialicons.js", new Range(0x400c0, 0x3c40));

		// 11152 bytes
		assets.put("ui/common/ApplicationManager.js", new Range(0x43d00, 0x2b90));

		// 4784 bytes
		assets.put("ui/common/BridgeApi.js", new Range(0x46890, 0x12b0));

		// 4784 bytes
		assets.put("ui/common/BridgeApi2.js", new Range(0x47b40, 0x12b0));

		// 2592 bytes
		assets.put("ui/common/phone/ApplicationBaseview.js", new Range(0x48df0, 0xa20));

		// 1904 bytes
		assets.put("ui/common/phone/ApplicationHeader.js", new Range(0x49810, 0x770));

		// 3440 bytes
		assets.put("ui/common/tablet/ApplicationBaseview.js", new Range(0x49f80, 0xd70));

		// 2304 bytes
		assets.put("ui/common/tablet/ApplicationHeader.js", new Range(0x4acf0, 0x900));

		// 4848 bytes
		assets.put("ui/common/utils/Accounting.js", new Range(0x4b5f0, 0x12f0));

		// 6144 bytes
		assets.put("ui/common/utils/Md5.js", new Range(0x4c8e0, 0x1800));

		// 656 bytes
		assets.put("ui/controls/common/AlertInput.js", new Range(0x4e0e0, 0x290));

		// 1280 bytes
		assets.put("ui/controls/common/BaseController.js", new Range(0x4e370, 0x500));

		// 1696 bytes
		assets.put("ui/controls/common/LazyLoad.js", new Range(0x4e870, 0x6a0));

		// 832 bytes
		assets.put("ui/controls/common/LazyLoad2.js", new Range(0x4ef10, 0x340));

		// 784 bytes
		assets.put("ui/controls/common/OptionDialog.js", new Range(0x4f250, 0x310));

		// 9152 bytes
		assets.put("ui/controls/modal/BillWindow.js", new Range(0x4f560, 0x23c0));

		// 9712 bytes
		assets.put("ui/controls/modal/ExplanationWindow.js", new Range(0x51920, 0x25f0));

		// 2848 bytes
		assets.put("ui/controls/modal/FeedBack.js", new Range(0x53f10, 0xb20));

		// 2400 bytes
		assets.put("ui/controls/modal/ModalWindow.js", new Range(0x54a30, 0x960));

		// 3536 bytes
		assets.put("ui/controls/modal/NumberPad.js", new Range(0x55390, 0xdd0));

		// 3616 bytes
		assets.put("ui/controls/modal/SetSum.js", new Range(0x56160, 0xe20));

		// 3024 bytes
		assets.put("ui/controls/modal/_BillWindow.js", new Range(0x56f80, 0xbd0));

		// 3984 bytes
		assets.put("ui/controls/phone/BillItem.js", new Range(0x57b50, 0xf90));

		// 3136 bytes
		assets.put("ui/controls/phone/CanceledList.js", new Range(0x58ae0, 0xc40));

		// 1344 bytes
		assets.put("ui/controls/phone/Explanation.js", new Range(0x59720, 0x540));

		// 1040 bytes
		assets.put("ui/controls/phone/ExplanationItem.js", new Range(0x59c60, 0x410));

		// 1392 bytes
		assets.put("ui/controls/phone/KitchenItem.js", new Range(0x5a070, 0x570));

		// 3536 bytes
		assets.put("ui/controls/phone/NumberPad.js", new Range(0x5a5e0, 0xdd0));

		// 576 bytes
		assets.put("ui/controls/phone/Preview.js", new Range(0x5b3b0, 0x240));

		// 6384 bytes
		assets.put("ui/controls/phone/ProductDialog.js", new Range(0x5b5f0, 0x18f0));

		// 304 bytes
		assets.put("ui/controls/phone/RzvItem.js", new Range(0x5cee0, 0x130));

		// 3168 bytes
		assets.put("ui/controls/phone/SalesList.js", new Range(0x5d010, 0xc60));

		// 976 bytes
		assets.put("ui/controls/phone/SelectedImage.js", new Range(0x5dc70, 0x3d0));

		// 576 bytes
		assets.put("ui/controls/phone/SwitchPicker.js", new Range(0x5e040, 0x240));

		// 2464 bytes
		assets.put("ui/controls/phone/TableItem.js", new Range(0x5e280, 0x9a0));

		// 2096 bytes
		assets.put("ui/controls/phone/_BillItem.js", new Range(0x5ec20, 0x830));

		// 368 bytes
		assets.put("ui/controls/tablet/CategoriesWebView.js", new Range(0x5f450, 0x170));

		// 1104 bytes
		assets.put("ui/controls/tablet/CategoryItem.js", new Range(0x5f5c0, 0x450));

		// 2192 bytes
		assets.put("ui/controls/tablet/NameValue.js", new Range(0x5fa10, 0x890));

		// 4208 bytes
		assets.put("ui/controls/tablet/ProDetailItem.js", new Range(0x602a0, 0x1070));

		// 1504 bytes
		assets.put("ui/controls/tablet/ProductBottomItem.js", new Range(0x61310, 0x5e0));

		// 2048 bytes
		assets.put("ui/controls/tablet/ProductItem.js", new Range(0x618f0, 0x800));

		// 688 bytes
		assets.put("ui/controls/tablet/PropertyItem.js", new Range(0x620f0, 0x2b0));

		// 1008 bytes
		assets.put("ui/controls/tablet/_NameValue.js", new Range(0x623a0, 0x3f0));

		// 2384 bytes
		assets.put("ui/controls/tablet/_ProDetailItem.js", new Range(0x62790, 0x950));

		// 1856 bytes
		assets.put("ui/controls/toolbox/AmountPanel.js", new Range(0x630e0, 0x740));

		// 992 bytes
		assets.put("ui/controls/toolbox/BasicButton.js", new Range(0x63820, 0x3e0));

		// 992 bytes
		assets.put("ui/controls/toolbox/ButtonBadge.js", new Range(0x63c00, 0x3e0));

		// 2592 bytes
		assets.put("ui/controls/toolbox/ComboBox.js", new Range(0x63fe0, 0xa20));

		// 1184 bytes
		assets.put("ui/controls/toolbox/ImageButton.js", new Range(0x64a00, 0x4a0));

		// 1232 bytes
		assets.put("ui/controls/toolbox/LabelButton.js", new Range(0x64ea0, 0x4d0));

		// 704 bytes
		assets.put("ui/controls/toolbox/NameValueLabel.js", new Range(0x65370, 0x2c0));

		// 3344 bytes
		assets.put("ui/controls/toolbox/PaymentOption.js", new Range(0x65630, 0xd10));

		// 944 bytes
		assets.put("ui/controls/toolbox/Slider.js", new Range(0x66340, 0x3b0));

		// 1392 bytes
		assets.put("ui/controls/toolbox/TextField.js", new Range(0x666f0, 0x570));

		// 896 bytes
		assets.put("ui/controls/toolbox/ToolButton.js", new Range(0x66c60, 0x380));

		// 1392 bytes
		assets.put("ui/phoneui/About.js", new Range(0x66fe0, 0x570));

		// 6064 bytes
		assets.put("ui/phoneui/BillWindow.js", new Range(0x67550, 0x17b0));

		// 4176 bytes
		assets.put("ui/phoneui/CourierWindow.js", new Range(0x68d00, 0x1050));

		// 5024 bytes
		assets.put("ui/phoneui/Customers.js", new Range(0x69d50, 0x13a0));

		// 10320 bytes
		assets.put("ui/phoneui/Explanation.js", new Range(0x6b0f0, 0x2850));

		// 4512 bytes
		assets.put("ui/phoneui/LoginWindow.js", new Range(0x6d940, 0x11a0));

		// 9280 bytes
		assets.put("ui/phoneui/MarsWindow.js", new Range(0x6eae0, 0x2440));

		// 5584 bytes
		assets.put("ui/phoneui/NewCustomer.js", new Range(0x70f20, 0x15d0));

		// 9648 bytes
		assets.put("ui/phoneui/PaymentWindow.js", new Range(0x724f0, 0x25b0));

		// 19424 bytes
		assets.put("ui/phoneui/ProductWindow.js", new Range(0x74aa0, 0x4be0));

		// 4976 bytes
		assets.put("ui/phoneui/SalesListWindow.js", new Range(0x79680, 0x1370));

		// 21296 bytes
		assets.put("ui/phoneui/Settings.js", new Range(0x7a9f0, 0x5330));

		// 32656 bytes
		assets.put("ui/phoneui/TableDetail.js", new Range(0x7fd20, 0x7f90));

		// 27984 bytes
		assets.put("ui/phoneui/TablesWindow.js", new Range(0x87cb0, 0x6d50));

		// 30432 bytes
		assets.put("ui/phoneui/_TableDetail.js", new Range(0x8ea00, 0x76e0));

		// 1648 bytes
		assets.put("ui/tabletui/About.js", new Range(0x960e0, 0x670));

		// 1136 bytes
		assets.put("ui/tabletui/Anket.js", new Range(0x96750, 0x470));

		// 8112 bytes
		assets.put("ui/tabletui/CategoriesWindow.js", new Range(0x96bc0, 0x1fb0));

		// 6304 bytes
		assets.put("ui/tabletui/EntryWindow.js", new Range(0x98b70, 0x18a0));

		// 12288 bytes
		assets.put("ui/tabletui/ProductDetail.js", new Range(0x9a410, 0x3000));

		// 7440 bytes
		assets.put("ui/tabletui/ProductWindow.js", new Range(0x9d410, 0x1d10));

		// 16 bytes
		assets.put("ui/tabletui/ScreenSaverWindow.js", new Range(0x9f120, 0x10));

		// 5008 bytes
		assets.put("ui/tabletui/TableSelectWindow.js", new Range(0x9f130, 0x1390));

		// 1552 bytes
		assets.put("ui/templates/billTemplate.js", new Range(0xa04c0, 0x610));

		// 1664 bytes
		assets.put("ui/templates/tableTemplate.js", new Range(0xa0ad0, 0x680));

		// 28544 bytes
		assets.put("ti.cloud/ti.cloud.js", new Range(0xa1150, 0x6f80));

		// 1040 bytes
		assets.put("_app_props_.json", new Range(0xa80d0, 0x410));

		// Wrapping the map makes any later put throw, so the table cannot change after class
		// initialization.
		return Collections.unmodifiableMap(assets);
	}

	/**
	 * Returns null for a path not in the table. For a known path whose bytes cannot be produced,
	 * it returns an empty string instead, so callers can tell an unknown asset apart from a failed
	 * read.
	 */
	@Override
	public String readAsset(String path) {
		TiApplication app = TiApplication.getInstance();
		// All three conditions must hold: a missing TiApplication instance, or any deploy type
		// other than "production", skips the check. The debugger test therefore costs nothing
		// outside production builds.
		if ((app != null && "production".equals(app.getAppInfo().getDeployType()))
				&& Debug.isDebuggerConnected()) {
			// A production build exits when a debugger is attached.
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// Ends the whole process rather than throwing, so no caller of readAsset can catch
			// this case.
			System.exit(1);
		}
		Range range = assets.get(path);
		// new String(byte[]) decodes with the platform default charset, not the ISO-8859-1 used to
		// build the blob. As a result, multi-byte text in the returned bytes depends on that
		// default.
		return (range == null) ? null : new String(
				filterDataInRange(assetsBytes, range.offset, range.length));
	}

	/**
	 * The TiVerify class and its method are looked up again on every call, with nothing cached.
	 * Any failure, such as a missing class or method, an exception inside the invoked method, or a
	 * result that is not a byte[], is caught here, logged, and turned into an empty array.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		byte[] result;
		try {
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// The parameter types must match exactly, (byte[], int, int). Integer.TYPE is the
			// primitive int, not the Integer wrapper, so a signature using Integer would not be
			// found.
			Method method = verifyClass.getMethod("filterDataInRange", data.getClass(), Integer.TYPE, Integer.TYPE);
			// The offset and length are autoboxed for invoke and unboxed again to match the
			// primitive parameters. No bounds check against data.length happens on this side.
			result = (byte[]) method.invoke(verifyClass, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			result = new byte[0];
		}
		return result;
	}

	/**
	 * A plain holder for one asset's byte span in assetsBytes: offset is the first byte and length
	 * the byte count. For example, Range(0x5a0, 0x3fb20) covers bytes 0x5a0 up to but not
	 * including 0x400c0.
	 */
	private static class Range {
		/**
		 * Fields are mutable and package-visible, but the only instances live in the read-only
		 * table and are never reassigned in this class.
		 */
		int offset, length;
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

}
