package com.jallevio.moreapp.InterstitialAdsDesign;

/**
 * Callbacks of the interstitial designs.
 */
public class InterstitialAdsListener {

    /**
     * The close button was tapped; the listener dismisses the dialog itself.
     */
    public interface OnCloseListener {
        void onClick();
    }
}
