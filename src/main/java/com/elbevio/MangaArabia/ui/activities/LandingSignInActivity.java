/*
 * Adds the sign-in fragment once and sends every exit through onBackPressed or onSkipClicked.
 * firstLogin decides where an exit goes: when true it starts MainActivity, and when false it
 * returns to the caller. RESULT_OK is returned only when AuthManager reports a signed-in user, or
 * when request 996 comes back with RESULT_OK.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.managers.AuthManager;
import com.elbevio.MangaArabia.ui.fragments.LandingSignInFragment;

/**
 * Hosts LandingSignInFragment. With FIRST_LOGIN (from the intro) a sign-in or skip goes on to
 * MainActivity; otherwise a sign-in returns RESULT_OK to the caller.
 */
public class LandingSignInActivity extends BaseActivity {

    /**
     * Nullable so binding does not throw if the layout lacks this container.
     */
    @Nullable
    @BindView(R.id.frameLayout_fragment_container)
    FrameLayout container;

    @BindView(R.id.closeBtn)
    ImageView closeBtn;

    private boolean firstLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_landing_sign_in);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void setupViews() {
        firstLogin = getIntent().getBooleanExtra("FIRST_LOGIN", false);
        // Adds the fragment only when none is present, so a recreated activity keeps the restored
        // fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout_fragment_container, new LandingSignInFragment())
                    .commit();
        }
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClicked() {
        // On first login, skipping still opens MainActivity; anywhere else it leaves the way back
        // does.
        if (firstLogin) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * LandingSignInFragment goes back once its sign-in is stored, so a token here means success.
     */
    @Override
    public void onBackPressed() {
        if (AuthManager.isSignedIn(this)) {
            signedIn(null);
        } else {
            super.onBackPressed();
        }
    }

    private void signedIn(Intent data) {
        if (firstLogin) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // data is null when coming from onBackPressed, so the caller then gets RESULT_OK with
            // no extras.
            setResult(RESULT_OK, data);
        }
        // With firstLogin this screen closes after starting MainActivity, so pressing back there
        // does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the result to the fragment (Facebook's callback manager).
        super.onActivityResult(requestCode, resultCode, data);
        // 996 is the request code SignInActivity is started with; its result intent is passed on
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 996) {
            signedIn(data);
        }
    }
}
