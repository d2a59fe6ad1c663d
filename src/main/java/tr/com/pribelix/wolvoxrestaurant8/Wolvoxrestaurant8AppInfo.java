/*
 * Supplies the Titanium framework with the app's identity, version, publisher and display settings
 * through the ITiAppInfo interface. Each getter returns a literal and reads no state, so results
 * are the same on every call and in any order, and change only by editing this file.
 */
package tr.com.pribelix.wolvoxrestaurant8;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * Returns the application's fixed metadata.
 */
public final class Wolvoxrestaurant8AppInfo implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    public Wolvoxrestaurant8AppInfo(TiApplication app)
    {
    }

    /**
     * Tells the framework this build is a production deployment.
     */
    @Override
    public String getDeployType()
    {
        return "production";
    }
    
    /**
     * The returned id equals this class's package name.
     */
    @Override
    public String getId()
    {
        return "tr.com.pribelix.wolvoxrestaurant8";
    }
    
    @Override
    public String getName()
    {
        return "WolvoxRestaurant 8";
    }
    
    /**
     * Dot-separated version string, returned as-is to the framework.
     */
    @Override
    public String getVersion()
    {
        return "8.04.09";
    }
    
    @Override
    public String getPublisher()
    {
        return "Example Vendor";
    }
    
    @Override
    public String getUrl()
    {
        return "http://www.vendor.example";
    }
    
    @Override
    public String getCopyright()
    {
        return "2018 by Example Vendor";
    }
    
    @Override
    public String getDescription()
    {
        return "undefined";
    }
    
    @Override
    public String getIcon()
    {
        return "appicon.png";
    }
    
    /**
     * Reports analytics as switched on to the framework.
     */
    @Override
    public boolean isAnalyticsEnabled()
    {
        return true;
    }
    
    @Override
    public String getGUID()
    {
        return "00000000-0000-0000-0000-000000000000";
    }
    
    /**
     * The app does not request a fullscreen window.
     */
    @Override
    public boolean isFullscreen()
    {
        return false;
    }
    
    @Override
    public String getBuildType()
    {
        return "";
    }
    
}
