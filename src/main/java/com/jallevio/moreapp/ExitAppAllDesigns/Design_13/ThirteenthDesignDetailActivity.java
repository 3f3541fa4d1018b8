package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;

/**
 * Design 13's more-apps screen: the SDK's list of catalogue apps.
 */
public class ThirteenthDesignDetailActivity extends EighteenthDesignDetailActivity {
}
