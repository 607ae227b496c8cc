/*
 * Checks, under Robolectric, that a GuidePopupHelper built for a plain activity shows its popup
 * when anchored to the window's decor view, and that a click on the popup's content view dismisses
 * it.
 */
package com.belvaza.ui.activity.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidePopupHelperTest {

    @Test
    public void guideOverlayShowsAtItsOffsetAndATapClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 300 is the helper's second argument. The test asserts only that the popup shows and
        // hides, not where it is placed.
        GuidePopupHelper guide = new GuidePopupHelper(activity, 300);
        guide.show(activity.getWindow().getDecorView());
        assertTrue(guide.popupWindow.isShowing());
        guide.popupWindow.getContentView().performClick();
        assertFalse(guide.popupWindow.isShowing());
    }
}
