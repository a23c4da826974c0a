package com.elbevio.MangaArabia;

import android.content.Intent;
import android.widget.TextView;

import com.elbevio.MangaArabia.ui.activities.FirstTimeActivity;
import com.elbevio.MangaArabia.ui.activities.LandingSignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FirstLaunchTest extends AppTestBase {

    @Test
    public void introThenSignInLanding() {
        FirstTimeActivity activity = Robolectric.buildActivity(FirstTimeActivity.class).setup().get();
        activity.findViewById(R.id.tv_skip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingSignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("FIRST_LOGIN", false));
    }
}
