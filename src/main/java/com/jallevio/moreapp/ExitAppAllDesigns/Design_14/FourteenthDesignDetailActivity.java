package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;

/**
 * Design 14's more-apps screen: the SDK's list of catalogue apps.
 */
public class FourteenthDesignDetailActivity extends EighteenthDesignDetailActivity {
}
