/*
 * Holds one promoted app's name, icon and package name, each null until its setter fills it.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

/**
 * One promoted app of the promo list.
 */
public class LocalAds {
    /**
     * Private and assigned only through the setters below.
     */
    private String appName;
    private String appIcon;
    private String appPackageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
