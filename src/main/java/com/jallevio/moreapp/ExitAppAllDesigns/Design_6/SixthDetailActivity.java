package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinhtDesignMoreActivity;

/**
 * Design 6's "Get More" screen: the SDK's more-apps screen, a featured app over a list of
 * catalogue apps.
 */
public class SixthDetailActivity extends NinhtDesignMoreActivity {
}
