// Stand-in for StartApp's Ad: the ad object a display listener is told about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
