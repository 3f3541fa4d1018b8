package bratalin.mobilenumber.CommomAllApp;

/**
 * Ad unit ids (placeholders naming no real account) and the navigation state the screens share
 * between an ad and the screen it leads to.
 */
public class CommonUtilities {
    public static final String BG_AppID = "app-id-placeholder";
    public static final String TestDeviceFB = "test-device-fb-placeholder";
    public static final String TestDeviceID = "test-device-placeholder";
    public static final String BG_Intertitial_KEY = "fb-interstitial-placeholder";
    public static final String AM_INTERTITIAL = "admob-interstitial-placeholder";
    public static final String BG_NATIVE_BANNER = "fb-native-banner-placeholder";
    public static final String BG_BANNER_KEY = "fb-banner-placeholder";
    public static final String ADMOB_BANNER_KEY = "admob-banner-placeholder";
    public static final String MEDIUM_RECTANGLE = "fb-medium-rectangle-placeholder";

    public static String Key = "";
    public static int position;
}
