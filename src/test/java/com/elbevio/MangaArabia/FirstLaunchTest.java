/*
 * Checks the first-launch flow. Skipping the intro, or pressing start on its last page, opens
 * LandingSignInActivity, and the skip marks it as a first login. A later launch with a stored
 * session finishes at once and opens MainActivity without showing the intro pager.
 */
package com.elbevio.MangaArabia;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elbevio.MangaArabia.ui.activities.FirstTimeActivity;
import com.elbevio.MangaArabia.ui.activities.LandingSignInActivity;
import com.elbevio.MangaArabia.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstLaunchTest extends AppTestBase {

    @Test
    public void introThenSignInLanding() {
        FirstTimeActivity activity = Robolectric.buildActivity(FirstTimeActivity.class).setup().get();
        activity.findViewById(R.id.tv_skip).performClick();
        // Read from the shadow, since Robolectric records the next activity instead of starting
        // it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingSignInActivity.class.getName(), next.getComponent().getClassName());
        // The skip must send FIRST_LOGIN as true; with the extra absent, the default false would
        // fail the check.
        assertEquals(true, next.getBooleanExtra("FIRST_LOGIN", false));
    }

    @Test
    public void laterLaunchSkipsIntro() throws Exception {
        // An intro launch runs and is destroyed first, so the launch below is a later one.
        Robolectric.buildActivity(FirstTimeActivity.class).setup().destroy();
        signIn();
        FirstTimeActivity activity = Robolectric.buildActivity(FirstTimeActivity.class).setup().get();
        // No pager means the intro layout was never shown.
        assertNull(activity.findViewById(R.id.latestViewPager));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonOnLastIntroPage() {
        FirstTimeActivity activity = Robolectric.buildActivity(FirstTimeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.latestViewPager);
        // Jumping to the last page swaps the skip link for the start button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_skip).getVisibility());
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(LandingSignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
