/*
 * Entry screen that either shows a three-page intro pager or leaves at once. A saved
 * isOpeningNotification flag makes it clear that flag and finish; a saved NOT_FIRST_TIME flag
 * makes it route straight on. Otherwise it shows the intro, in reversed order starting at the last
 * index when the app language is Arabic, and sets NOT_FIRST_TIME so the intro appears only once.
 * The skip and start buttons both go to MainActivity when the user is signed in, or to
 * LandingSignInActivity with FIRST_LOGIN true when not, then track an Adjust event and finish.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.adapters.FirstPagePagerAdapter;
import com.elbevio.MangaArabia.beans.BannerClassHome;
import com.elbevio.MangaArabia.components.CustomButton;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Collections;

public class FirstTimeActivity extends BaseActivity {


    @BindView(R.id.latestViewPager)
    ViewPager vp;
    @BindView(R.id.indicator)
    DotsIndicator indicator;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.btn_start)
    CustomButton btnStart;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();

        // The application context is what onSkipClicked passes to the sign-in check.
        mContext = getApplicationContext();
        /*
            Check if this activity opened from notification
         */
        if (SharedPreferencesManager.getBoolean(this, "isOpeningNotification")) {
            // The flag is cleared so the next normal launch does not also finish at once.
            SharedPreferencesManager.saveBoolean(this, "isOpeningNotification", false);
            finish();
        } else {
            /*
                If first time open app then view details page for the user
             */
            if (SharedPreferencesManager.getBoolean(this, "NOT_FIRST_TIME")) {
                //if setting is already exists then open home page
                onSkipClicked();
                // No layout is set or bound on this path; onSkipClicked still works because it
                // uses only mContext and no bound views.
                finish();
            } else {
                setContentView(R.layout.activity_first_time);
                //remember that the intro has been shown
                SharedPreferencesManager.saveBoolean(FirstTimeActivity.this, "NOT_FIRST_TIME", true);

                ButterKnife.bind(this);

                setupViews();
            }
        }
    }


    @Override
    protected void setupViews() {
        ArrayList<BannerClassHome> list = new ArrayList<>();
        list.add(new BannerClassHome(R.drawable.intro_screen_0, getString(R.string.first_page_title_0),
                getString(R.string.first_page_desc_0)));
        list.add(new BannerClassHome(R.drawable.intro_screen_1, getString(R.string.first_page_title_1),
                getString(R.string.first_page_desc_1)));
        list.add(new BannerClassHome(R.drawable.intro_screen_2, getString(R.string.first_page_title_2),
                getString(R.string.first_page_desc_2)));

        if (App.localeManager.getLanguage().equals("ar")) {
            // After reversing, the first intro page sits at the last index, so the pager has to
            // start there.
            Collections.reverse(list);
            vp.setCurrentItem(list.size() - 1);
        }
        FirstPagePagerAdapter adapter = new FirstPagePagerAdapter(this, list);
        // With three pages this keeps every intro page in memory at once.
        vp.setOffscreenPageLimit(list.size());
        vp.setAdapter(adapter);
        indicator.setViewPager(vp);
        if (App.localeManager.getLanguage().equals("ar")) {
            // Done after the adapter is set; with 3 pages this selects index 2, which is the first
            // intro page in the reversed order.
            vp.setCurrentItem(list.size() - 1);
            // Forces the dots to lay out left to right so they follow the reversed page order.
            indicator.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last intro page is index 0 in the reversed Arabic order, else the last index.
                if (position == (App.localeManager.getLanguage().equals("ar") ? 0 : list.size() - 1)) {
                    // On the final page the start button replaces both the skip link and the dots.
                    btnStart.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                } else {
                    btnStart.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    @OnClick({R.id.btn_start, R.id.tv_skip})
    public void onSkipClicked() {
        //check if user is signed in
        if (AuthManager.isSignedIn(mContext)) {
            startActivity(new Intent(FirstTimeActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(FirstTimeActivity.this, LandingSignInActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("FIRST_LOGIN", true);
            intent.putExtras(b);
            startActivity(intent);
        }
        // Tracked on every pass through this method, including the automatic one from onCreate
        // when the intro was already shown.
        Adjust.trackEvent(new AdjustEvent("dct02x"));
        // Finishing removes this screen from the back stack, so back does not return to the intro.
        finish();
    }
}
