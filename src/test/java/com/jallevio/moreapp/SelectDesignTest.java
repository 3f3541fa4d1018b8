/*
 * Checks that SelectDesignActivity routes by CommonArray.DesignID. For ids 1 to 20, the Intent it
 * starts must name the matching class in SCREENS. Any other value starts nothing and shows a
 * toast, and the selector finishes in every case.
 */
package com.jallevio.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bratalin.mobilenumber.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SelectDesignTest {
    /**
     * Index id - 1 holds design id's class, relative to the ExitAppAllDesigns package.
     */
    static final String[] SCREENS = {"Design_1.FirstDesignActivity", "Design_2.SecondDesignActivity",
            "Design_3.ThirdDesignActivity", "Design_4.FourthDesignActivity", "Design_5.FifthDesignActivity",
            "Design_6.SixthDesignActivity", "Design_7.SeventhDesignActivity", "Design_8.EighthDesignActivity",
            "Design_9.NinthDesignActivity", "Design_10.TenthDesignActivity", "Design_11.EleventhDesignActivity",
            "Design_12.TwelfthDesignActivity", "Design_13.ThirteenthDesignActivity", "Design_14.FourteenthDesignActivity",
            "Design_15.FifteenthDesignActivity", "Design_16.SixteenthDesignActivity", "Design_17.SeventeenthDesignActivity",
            "Design_18.EighteenthDesignActivity", "Design_19.NineteenthDesignActivity", "Design_20.TwentiethDesignActivity"};

    @Test
    public void eachDesignIdOpensItsScreenAndAnyOtherFinishesWithAToast() {
        for (int id = 1; id <= 21; id++) {
            // Round 21 uses "01", and the test requires it to open nothing, so it must not be read
            // as design 1.
            CommonArray.DesignID = id == 21 ? "01" : String.valueOf(id);
            Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
            Intent next = AppHost.nextStarted();
            assertTrue(select.isFinishing());
            if (id <= 20) {
                assertEquals("com.jallevio.moreapp.ExitAppAllDesigns." + SCREENS[id - 1], next.getComponent().getClassName());
            } else {
                assertNull(next);
                assertEquals("No More Designs.", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
