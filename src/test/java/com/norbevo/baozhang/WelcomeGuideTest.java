/*
 * Checks that the guide is shown only on the first launch. Leaving it from its last page starts
 * LoginActivity and finishes the guide. A second launch in the same test must then start
 * LoginActivity and finish at once, with no click.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.WelcomeGuideActivity;

import org.junit.Test;

public class WelcomeGuideTest extends AppTestBase {

    @Test
    public void guideShowsOnceThenLoginOpensDirectly() {
        WelcomeGuideActivity first = launch(WelcomeGuideActivity.class, null);
        ViewPager pager = first.findViewById(R.id.vp_guide);
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        // Moving to the last of the three pages makes the ViewPager create that page's view,
        // because the entry label is expected there and a pager at page 0 holds only pages 0 and
        // 1.
        pager.setCurrentItem(pages - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each child of the pager is cast to TextView, so every page view must be one for this
            // loop to run.
            TextView page = (TextView) pager.getChildAt(i);
            if (page.getText().toString().endsWith("点击进入")) {
                page.performClick();
            }
        }
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        WelcomeGuideActivity again = launch(WelcomeGuideActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
