/*
 * Root launcher activity for the Titanium app; it adds nothing to TiRootActivity.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import org.appcelerator.titanium.TiRootActivity;

public final class Wolvoxrestaurant8Activity extends TiRootActivity
{
}
