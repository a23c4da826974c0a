/*
 * Shows the account settings as tabs in a ViewPager2, with the tab titles taken from a string
 * array resource and swiping turned off so only tab taps change the page. An optional FIRST_LOGIN
 * intent flag decides what happens when a result with request code 974 comes back: either
 * MainActivity is started, or the result is passed back to the caller, and then this screen
 * finishes. Every activity result is also forwarded to either the Google sign-in manager or the
 * Facebook callback manager. The close button, the home menu item and the back key all leave with
 * the same slide-out animation.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.adapters.AccountPagerAdapter;
import com.elbevio.MangaArabia.social.FacebookManager;
import com.elbevio.MangaArabia.social.GoogleSignInManager;
import com.elbevio.MangaArabia.utils.Methods;

import okhttp3.MultipartBody;

public class AccountSettingsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager2 viewPager;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    MultipartBody.Part imageToUpload;
    private String[] accountList;
    private Context mContext;
    /**
     * Stays false unless the launching intent carries a FIRST_LOGIN extra, and is only read when a
     * 974 result arrives.
     */
    private boolean firstLogin = false;
    private String firstName, lastName, email;
    private AccountPagerAdapter accountPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_account_settings);
        ButterKnife.bind(this);

        mContext = this;

        setupViews();
    }

    @Override
    protected void setupViews() {

        /*
            check if this is the first login to app
         */
        Bundle b = getIntent().getExtras();
        // The key check keeps the default false when no extras or no such key were supplied.
        if (b != null && b.containsKey("FIRST_LOGIN")) {
            firstLogin = b.getBoolean("FIRST_LOGIN", false);
        }

        /*
            Set Tabs title
         */
        accountList = getResources().getStringArray(R.array.account_list);

        //get tabs data
        accountPagerAdapter = new AccountPagerAdapter(this, accountList.length);
        //set adapter
        viewPager.setAdapter(accountPagerAdapter);
        //keep one page on each side in memory
        viewPager.setOffscreenPageLimit(1);
        //disable swiping between tabs
        viewPager.setUserInputEnabled(false);

        // The adapter was built with accountList.length pages, so each position the mediator asks
        // about is a valid index into accountList.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(accountList[position])).attach();


        // Runs after attach(), which has already created the tab views that the font is applied
        // to.
        Methods.applyRegularFont(mContext, tabLayout);
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button takes the same exit path as the back key, animation
                // included.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed() so that it replaces the default transition of this
        // closing activity.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the screen is reported each time it returns to the foreground,
        // not only on creation.
        sendAnalytics("android/صفحة-الإعدادات");
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful 974 result always closes this screen; only the place the user goes next
        // depends on firstLogin.
        if (resultCode == RESULT_OK && requestCode == 974) {
            if (firstLogin) {
                //start main screens
                startActivity(new Intent(AccountSettingsActivity.this, MainActivity.class));
            } else {
                setResult(RESULT_OK, data);
            }
            finish();
        }

        // Results for Google's request code go to Google sign-in. Every other code, including 974,
        // goes to the Facebook callback manager. Both branches track the same Adjust event.
        if (requestCode == GoogleSignInManager.GOOGLE_SIGN_IN_REQUEST_CODE) {
            Adjust.trackEvent(new AdjustEvent("1gbtgw"));
            GoogleSignInManager.get(this).handleGoogleSignInActivityResult(requestCode, resultCode, data);
        } else {
            Adjust.trackEvent(new AdjustEvent("1gbtgw"));
            FacebookManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }

        // Called last so the default handling, including dispatch to fragments, still receives
        // every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
