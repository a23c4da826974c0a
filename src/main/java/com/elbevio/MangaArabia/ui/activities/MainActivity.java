/*
 * Hosts the app's main screen: a four-page ViewPager2 driven only by the bottom navigation bar, a
 * side drawer with account, theme and notification controls, and a toolbar shown only on the home
 * tab. A shared-preferences flag named need_refresh coordinates refreshes. onCreate and sign-out
 * set it, and updateSignIn consumes it: it redraws the sign-in header, reloads the home and
 * library fragments and returns to the home tab. onResume calls updateSignIn on every resume
 * except the first, and activity results with certain request codes do the same. Incoming
 * ACTION_VIEW intents, at launch or through onNewIntent, are routed to product details by their
 * path.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.onesignal.OneSignal;
import com.squareup.picasso.Callback;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.adapters.MainTabsAdapter;
import com.elbevio.MangaArabia.beans.ContinueReadingItem;
import com.elbevio.MangaArabia.beans.ContinueReadingResponse;
import com.elbevio.MangaArabia.beans.UserDetails;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.listeners.MainActivityListener;
import com.elbevio.MangaArabia.listeners.OnClickAlertListener;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.network_connection_checker.NetworkChangeReceiver;
import com.elbevio.MangaArabia.social.FacebookManager;
import com.elbevio.MangaArabia.ui.fragments.HomeFragment;
import com.elbevio.MangaArabia.ui.fragments.MyLibraryFragment;
import com.elbevio.MangaArabia.utils.Dialogs;
import com.elbevio.MangaArabia.utils.IntentHelper;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;

/**
 * Implements MainActivityListener so hosted fragments can ask for login state, dialog state and a
 * home reload; the network-active callback only logs.
 */
public class MainActivity extends BaseActivity implements MainActivityListener, ConnectivityManager.OnNetworkActiveListener {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; isLoggedIn returns it as is and does not consult
     * AuthManager.
     */
    public static boolean isSignedInFinished;
    /**
     * Runs each submitted task immediately on the calling thread, with no thread switch.
     */
    private final Executor executor = Runnable::run;
    /**
     * These fields are filled by ButterKnife.bind in onCreate; reading them before that call would
     * give null.
     */
    @BindView(R.id.navigation)
    BottomNavigationView bottomNav;
    @BindView(R.id.tx_sign_in)
    AppCompatTextView txSignIn;
    @BindView(R.id.profile_img)
    AppCompatImageView profileImg;
    @BindView(R.id.ivProfileIcon)
    ImageView ivProfileIcon;
    @BindView(R.id.iv_notifications)
    ImageView ivNotifications;
    @BindView(R.id.group_sign_in)
    Group groupSignIn;
    @BindView(R.id.toggle_mode_button)
    SwitchCompat ToggleModeButton;
    @BindView(R.id.toggle_push_button)
    SwitchCompat TogglePushButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawer;
    @BindView(R.id.iv_toolbar_logo)
    ImageView ivToolbarLogo;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    CoordinatorLayout rootLayout;
    private NetworkChangeReceiver receiver;
    /**
     * Public so callers can reach hosted fragments through getFragment; it stays null until
     * initTabs runs, which is why updateSignIn checks it before use.
     */
    public MainTabsAdapter mTabsAdapter;
    private Context mContext;
    private boolean isOpened;
    public boolean hasLoginCredentials;
    private final int failCounter = 0;
    private final int doubleBackToExitPressedOnce = 0;
    private final boolean FirstIntro = true;
    public int selectedPage = -1;
    private ViewGroup.LayoutParams toolBarParams;
    /**
     * Nothing in this class assigns it, so it keeps the int default of 0 and onBackPressed always
     * takes its exit branch.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalyticsManager.eventAppOpened();
        setContentView(R.layout.activity_main);
        CheckOrientation();
        // setContentView must come first, because ButterKnife.bind looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);
        // Assigned before setupViews, which reads and writes preferences through mContext.
        mContext = this;
        checkPermission(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), this);
        // Forces the first updateSignIn call (inside setupViews) to actually fill the header;
        // updateSignIn returns at once when this flag is false.
        SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);
        setupViews();
        // A link that starts the app arrives here; later ones come through onNewIntent.
        checkIntent(getIntent());
    }

    @Override
    protected void setupViews() {
        // Defaults to checked, meaning dark, when is_dark has never been stored.
        ToggleModeButton.setChecked(SharedPreferencesManager.getBoolean(mContext, "is_dark", true));
        // Closes the drawer, applies the night mode app-wide through AppCompatDelegate and
        // persists the choice so the next launch starts in the same mode.
        ToggleModeButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            closeMenu();
            if (checked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                SharedPreferencesManager.saveBoolean(mContext, "is_dark", true);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                SharedPreferencesManager.saveBoolean(mContext, "is_dark", false);
            }
        });
        // The switch shows notifications as enabled, so its checked state is the inverse of the
        // stored KEY_NOTIFICATIONS_DISABLED value; an unset value reads as false and shows
        // checked.
        TogglePushButton.setChecked(!SharedPreferencesManager.getBoolean(this, "KEY_NOTIFICATIONS_DISABLED", false));
        // Stores the flag and tells OneSignal to match: checked means push is enabled, so it calls
        // disablePush(false), and unchecked calls disablePush(true).
        TogglePushButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                SharedPreferencesManager.saveBoolean(this, "KEY_NOTIFICATIONS_DISABLED", false);
                OneSignal.disablePush(false);
            } else {
                SharedPreferencesManager.saveBoolean(this, "KEY_NOTIFICATIONS_DISABLED", true);
                OneSignal.disablePush(true);
            }
        });
        // Set after ButterKnife.bind, so this listener replaces the bound onClick handler for this
        // view; a tap here toggles the drawer.
        ivProfileIcon.setOnClickListener(v -> toggleMenu());
        Methods.applyRegularFont(mContext, bottomNav);
        // updateSignIn runs before initTabs, so on this first call mTabsAdapter is still null and
        // the fragment reload inside it is skipped. The bottom-nav listener is not registered yet
        // either.
        updateSignIn();
        initTabs();
    }

    private void printKeyHash() {

        try {
            final PackageInfo info =
                    getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (final Signature signature : info.signatures) {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d("KeyHash:",
                        Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e("KeyHash:", e.toString());
        } catch (final NoSuchAlgorithmException e) {
            Log.e("KeyHash:", e.toString());
        }

    }

    private void loadContinueReading() {
        Call<ContinueReadingResponse> continueReadingCall = APIUtils.getService(Urls.HOME_URL_POST).getContinueReading();
        continueReadingCall.enqueue(new HttpCallback<ContinueReadingResponse>() {
            @Override
            public void onRequestSuccess(Call<ContinueReadingResponse> call, ContinueReadingResponse response) {
                if (response != null && response.getCode() == 1) {
                    if (response.getUms() != null && response.getUms().getContinueReadingList() != null) {
                        List<ContinueReadingItem> items = response.getUms().getContinueReadingList();
                        for (ContinueReadingItem item : items) {
                            ContinueReading continueReading = new ContinueReading();
                            continueReading.setID(item.getChapterId());
                            continueReading.setProductID(item.getSeriesId());
                            continueReading.setPage(item.getPage());
                            continueReading.setCreatedDate(item.getCreatedDate());
                            ContinueReadingManager.get().addContinueReading(continueReading);
                        }
                        Log.d("ContinueReadingManager", "AddressBook success filling data");
                    }
                    Log.d("TestingLogin", "AddressBook success filling data");
                } else {
                    Log.d("TestingLogin", "AddressBook failed filling data");
                }
            }

            @Override
            public void onRequestError(Call<ContinueReadingResponse> call, String error) {

            }

            @Override
            public void onRequestFail(Call<ContinueReadingResponse> call, String error) {

            }
        });
    }

    private void initTabs() {
        // The page count of 4 matches the four bottom-nav items, which map to pager indices 0 to 3
        // below.
        mTabsAdapter = new MainTabsAdapter(this, 4);
        vp.setAdapter(mTabsAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring fragments survive
        // tab switches.
        vp.setOffscreenPageLimit(1);
        // Swiping is disabled; pages change only through setCurrentItem calls from the bottom-nav
        // listener.
        vp.setUserInputEnabled(false);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == R.id.menu_home) {
                    toolbar.setVisibility(View.VISIBLE);
                } else if (position == R.id.menu_videos) {
                    toolbar.setVisibility(View.GONE);
                } else if (position == R.id.menu_search) {
                    toolbar.setVisibility(View.GONE);
                } else if (position == R.id.menu_library) {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
        // Returning true marks the tapped item as selected. Only the home tab shows the toolbar;
        // the other three hide it before switching. Example: tapping library sets the toolbar to
        // GONE and moves the pager to page 3.
        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_home) {
                    toolbar.setVisibility(View.VISIBLE);
                    vp.setCurrentItem(0);
                } else if (itemId == R.id.menu_videos) {
                    toolbar.setVisibility(View.GONE);
                    vp.setCurrentItem(1);
                } else if (itemId == R.id.menu_search) {
                    toolbar.setVisibility(View.GONE);
                    vp.setCurrentItem(2);
                } else if (itemId == R.id.menu_library) {
                    toolbar.setVisibility(View.GONE);
                    vp.setCurrentItem(3);
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FirstTime) {
            FirstTime = false;
            return;
        }
        updateSignIn();
    }

    /**
     * Cleared by the first onResume.
     */
    private boolean FirstTime = true;

    private void goToCart() {
    }

    /**
     * Finishes and relaunches with the current intent. Because onNewIntent calls setIntent, this
     * reuses the latest intent rather than the one that first started the activity.
     */
    public void RestartAct() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public void onCartItemDeleted() {
    }

    private void loadHomePage(boolean refresh) {
        // Page 0 is cast to HomeFragment. Any exception, such as mTabsAdapter still being null or
        // a different type at index 0, is swallowed, and the reload then does nothing.
        try {
            HomeFragment homeFragment = (HomeFragment) mTabsAdapter.getFragment(0);
            if (homeFragment != null) {
                homeFragment.loadHome(refresh);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press. Otherwise position is 0 and checkDoubleTapToExit
        // returns true, so the activity finishes on the first press; super.onBackPressed is never
        // called.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            closeMenu();
        } else {
            if (position == 0) {
                if (checkDoubleTapToExit()) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and request code 6001 is excluded outright. Codes
        // 996 and 974 refresh the sign-in header and 995 goes to openPageAfterLogin. The Facebook
        // login request code is forwarded to FacebookManager's callback manager so the SDK can
        // complete its login flow.
        if (resultCode == RESULT_OK && requestCode != 6001) {
            if (requestCode == 996 || requestCode == 974) {
                updateSignIn();
            } else if (requestCode == 995) {
                openPageAfterLogin();
            } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
                FacebookManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private boolean checkDoubleTapToExit() {
        return true;
    }

    /**
     * update sign in userDetails ..
     */
    public void updateSignIn() {
        // The whole refresh runs only when need_refresh is set, and the flag is cleared first, so
        // each setting triggers one refresh. Example: onCreate sets it and setupViews calls this
        // method, which clears it. Later onResume calls return immediately until sign-out sets it
        // again.
        if (SharedPreferencesManager.getBoolean(mContext, "need_refresh", false)) {
            SharedPreferencesManager.saveBoolean(mContext, "need_refresh", false);
            if (AuthManager.isSignedIn(mContext)) {
                UserDetails userDetails = AuthManager.getUser(mContext);
                if (userDetails != null) {
                    if (userDetails.getProfileUrl() != null) {
                        // The same profile URL is loaded into both profileImg and ivProfileIcon,
                        // each showing default_img while loading and on error. A null URL leaves
                        // both images as they were.
                        Methods.loadImage(userDetails.getProfileUrl())
                                .placeholder(R.drawable.default_img)
                                .error(R.drawable.default_img)
                                .into(profileImg, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        LogUtils.print("", "onError: " + e.getMessage());
                                    }
                                });
                        Methods.loadImage(userDetails.getProfileUrl())
                                .placeholder(R.drawable.default_img)
                                .error(R.drawable.default_img)
                                .into(ivProfileIcon, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        LogUtils.print("", "onError: " + e.getMessage());
                                    }
                                });
                    }
                    // A missing name blanks the label rather than leaving the sign-in prompt from
                    // a signed-out state.
                    if (userDetails.getName() != null) {
                        txSignIn.setText(userDetails.getName());
                    } else {
                        txSignIn.setText("");
                    }
                }
                // The signed-in group is shown whenever AuthManager reports a signed-in user, even
                // if getUser returned null.
                groupSignIn.setVisibility(View.VISIBLE);
            } else {
                // Signed out: restore the default profile icons, show the sign-in prompt and hide
                // the signed-in group.
                profileImg.setImageResource(R.drawable.ic_profile);
                ivProfileIcon.setImageResource(R.drawable.ic_profile_small);
                txSignIn.setText(getString(R.string.sign_in));
                groupSignIn.setVisibility(View.GONE);
            }
            // Index 0 is treated as HomeFragment and index 3 as MyLibraryFragment; each is
            // refreshed only if getFragment returns it.
            if (mTabsAdapter != null) {
                HomeFragment homeFragment = (HomeFragment) mTabsAdapter.getFragment(0);
                if (homeFragment != null) {
                    homeFragment.loadHome(true);
                }
                MyLibraryFragment libraryFragment = (MyLibraryFragment) mTabsAdapter.getFragment(3);
                if (libraryFragment != null) {
                    libraryFragment.setupViews();
                }
            }
            if (vp != null) {
                // Once the bottom-nav listener is registered, selecting the home item runs it: the
                // toolbar is shown and the pager moves to page 0.
                bottomNav.setSelectedItemId(R.id.menu_home);
            }
        }
    }

    private void openPageAfterLogin() {

    }

    private void signIn() {
    }

    @Override
    public void updateCartCount() {
    }

    @Override
    public void onDestroy() {
        hideLoader();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent and RestartAct see the newest link instead of
        // the launch intent.
        setIntent(intent);
        checkIntent(intent);
    }

    private void checkIntent(Intent intent) {
        // Only ACTION_VIEW intents are handled. Any exception from reading the link is caught and
        // dropped, so a malformed link leaves the screen as it is.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_VIEW:
                    try {
                        Uri appLinkData = intent.getData();
                        handleDeepLinking(appLinkData);
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    }

    private void handleDeepLinking(Uri appLinkData) {
        // The first path segment picks the target, case-insensitively, and the last segment must
        // be an integer id. Example: a path of /Product/42 gives segments Product and 42, matches
        // product, and opens product details with product_id 42. A path of just /product makes the
        // last segment product, so Integer.valueOf throws NumberFormatException, which checkIntent
        // swallows. An unknown first segment does nothing.
        if (appLinkData != null) {
            List<String> list = appLinkData.getPathSegments();
            if (list != null && list.size() > 0) {
                switch (list.get(0).toLowerCase()) {
                    case "product":
                        Bundle b = new Bundle();
                        b.putInt("product_id", Integer.valueOf(appLinkData.getLastPathSegment()));
                        IntentHelper.openProductDetails(this, b);
                        break;
                }
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return isSignedInFinished;
    }

    @Override
    public boolean isDialogShowing() {
        // True only while the pDialog inherited from BaseActivity exists and is on screen.
        return pDialog != null && pDialog.isShowing();
    }

    @Override
    public void loadHome(boolean refresh) {
        loadHomePage(refresh);
    }

    @Override
    public void expandAppBar() {

    }

    @Override
    public void hideToolbarClear() {
    }

    @Override
    public void showToolbarClear() {
    }

    public void toggleMenu() {
        // isMenuOpened returns false, so this always calls openMenu. openMenu checks the drawer
        // itself, closing it if open and opening it otherwise, so the result is still a toggle.
        if (isMenuOpened()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public void openMenu() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            mDrawer.openDrawer(GravityCompat.START);
        }
    }

    public void closeMenu() {
        // closeDrawers closes every drawer in the layout, not only the start one.
        mDrawer.closeDrawers();
    }

    public boolean isMenuOpened() {
        return false;
    }

    @Override
    public void onNetworkActive() {
        LogUtils.print("onNetworkActive");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_notifications, R.id.tx_sign_in, R.id.tx_privacy,
            R.id.tx_about_app, R.id.tx_account_settings, R.id.tx_invite_friend,
            R.id.tx_sign_out, R.id.ivProfileIcon})
    public void onClick(View view) {
        // Every bound click first closes the drawer, then dispatches by view id.
        closeMenu();
        switch (view.getId()) {
            case R.id.ivProfileIcon:
                IntentHelper.openLandingSignIn(this);
                break;
            case R.id.iv_notifications:
                IntentHelper.openNotificationsPage(this, null);
                break;
            case R.id.tx_sign_in:
                // A signed-in user tapping the name label gets no navigation.
                if (!AuthManager.isSignedIn(mContext)) {
                    IntentHelper.openLandingSignIn(this);
                }
                break;
            case R.id.tx_about_app:
                IntentHelper.openWebView(this, getString(R.string.about_the_app), Urls.ABOUT_APP);
                LogUtils.print("About APP");
                break;
            case R.id.tx_privacy:
                IntentHelper.openWebView(this, getString(R.string.privacy_policy), Urls.PRIVACY_POLICY);
                LogUtils.print("Privacy");
                break;
            case R.id.tx_invite_friend:
                String shareProductLink = "https://play.google.com/store/apps/details?id=com.elbevio.MangaArabia";
                // Shares the store listing link through Methods.shareProduct, then records an
                // Adjust event built from the token string.
                Methods.shareProduct(shareProductLink, this);
                LogUtils.print("Privacy");
                String adjustEventToken = "ADJUST_EVENT_TOKEN";
                AdjustEvent event = new AdjustEvent(adjustEventToken);
                Adjust.trackEvent(event);
                break;
            case R.id.tx_account_settings:
                IntentHelper.openAccountSettings(this);
                LogUtils.print("R.id.tx_account_settings");
                break;
            case R.id.tx_sign_out:
                Dialogs.showAlert(mContext, getString(R.string.sign_out), getString(R.string.ask_for_logout), new OnClickAlertListener() {
                    @Override
                    public void onClickOk() {
                        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
                            mDrawer.closeDrawer(GravityCompat.START);
                        }
                        // Logs the logout with the user's email while the session still exists. If
                        // getUser returns null, the exception is swallowed so sign-out still
                        // proceeds.
                        try {
                            Bundle item = new Bundle();
                            item.putString("userName", AuthManager.getUser(mContext).getEmail());
                            FirebaseAnalyticsManager.createEvent("Logout", item);
                        } catch (Exception e) {
                        }
                        // Setting need_refresh before updateSignIn is what makes that call redraw
                        // the header as signed out, reload the home and library tabs and return to
                        // home. Without it, updateSignIn would return at once.
                        SharedPreferencesManager.saveBoolean(mContext, "need_refresh", true);
                        AuthManager.logout(mContext);
                        updateSignIn();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
        }
    }
}
