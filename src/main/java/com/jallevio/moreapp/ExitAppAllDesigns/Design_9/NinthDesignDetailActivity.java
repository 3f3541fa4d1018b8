package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;

/**
 * Design 9's second more-apps screen: the SDK's list of catalogue apps.
 */
public class NinthDesignDetailActivity extends EighteenthDesignDetailActivity {
}
