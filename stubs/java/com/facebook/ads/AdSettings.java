// Stand-in for Facebook Audience Network's AdSettings: there is no ad network here; test devices are kept and not used.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
