package bratalin.mobilenumber.CommomAllApp;

/**
 * One tile of SkipActivity's app grid.
 */
public class CommonAllApp {
    private String appName;
    private String packageName;
    private int logo;

    public CommonAllApp(String appName, String packageName, int logo) {
        this.appName = appName;
        this.packageName = packageName;
        this.logo = logo;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getLogo() {
        return logo;
    }
}
