// Stand-in for Facebook Audience Network's Ad: an ad object gives back the placement id it was made with.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
