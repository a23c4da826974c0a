/*
 * Looks up the main screen's views in a root view, stores them in the activity's fields, and
 * attaches click listeners that all forward to the activity's single onClick method. The
 * constructor does the binding in one pass, and unbind reverses it once by clearing the fields and
 * detaching every listener it attached. The eight click views are kept in this object so they can
 * be detached later, including the five menu entries that have no field on the activity. A missing
 * view, or one of the wrong type, makes the lookup throw with the field or method named in the
 * message.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elbevio.MangaArabia.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view; the seven fields below follow
     * the same pattern.
     */
    private View txSignInClickView;

    private View ivProfileIconClickView;

    private View ivNotificationsClickView;

    private View txInviteFriendClickView;

    private View txAboutAppClickView;

    private View txPrivacyClickView;

    private View txAccountSettingsClickView;

    private View txSignOutClickView;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView;
     * otherwise the required lookups find nothing and throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from source or has another type; the quoted
     * text only names the field or method in that error.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawer'", DrawerLayout.class);
        target.bottomNav = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNav'", BottomNavigationView.class);
        target.ToggleModeButton = Utils.findRequiredViewAsType(source, R.id.toggle_mode_button, "field 'ToggleModeButton'", SwitchCompat.class);
        target.TogglePushButton = Utils.findRequiredViewAsType(source, R.id.toggle_push_button, "field 'TogglePushButton'", SwitchCompat.class);
        target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", AppCompatImageView.class);
        // A view that is both stored and clicked is found once and then cast to the field type, so
        // one lookup serves the field, the kept click view and the listener.
        view = Utils.findRequiredView(source, R.id.tx_sign_in, "field 'txSignIn' and method 'onClick'");
        target.txSignIn = Utils.castView(view, R.id.tx_sign_in, "field 'txSignIn'", AppCompatTextView.class);
        txSignInClickView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, and it passes the clicked view so onClick can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupSignIn = Utils.findRequiredViewAsType(source, R.id.group_sign_in, "field 'groupSignIn'", Group.class);
        target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivProfileIcon, "field 'ivProfileIcon' and method 'onClick'");
        target.ivProfileIcon = Utils.castView(view, R.id.ivProfileIcon, "field 'ivProfileIcon'", ImageView.class);
        ivProfileIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notifications, "field 'ivNotifications' and method 'onClick'");
        target.ivNotifications = Utils.castView(view, R.id.iv_notifications, "field 'ivNotifications'", ImageView.class);
        ivNotificationsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
        // From here on the menu entries only get listeners; the activity has no field for them, so
        // the kept click view is the only reference.
        view = Utils.findRequiredView(source, R.id.tx_invite_friend, "method 'onClick'");
        txInviteFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_about_app, "method 'onClick'");
        txAboutAppClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_privacy, "method 'onClick'");
        txPrivacyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_account_settings, "method 'onClick'");
        txAccountSettingsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_sign_out, "method 'onClick'");
        txSignOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the rest of the method can still
        // reach the activity after this.target becomes null.
        MainActivity target = this.target;
        if (target == null) {
            // A second call fails here, before it can touch the already nulled click views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDrawer = null;
        target.bottomNav = null;
        target.ToggleModeButton = null;
        target.TogglePushButton = null;
        target.profileImg = null;
        target.txSignIn = null;
        target.groupSignIn = null;
        target.ivToolbarLogo = null;
        target.ivProfileIcon = null;
        target.ivNotifications = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.vp = null;

        // The anonymous listeners capture the constructor's target parameter, not the field, so
        // removing them is what stops the views from holding the activity.
        txSignInClickView.setOnClickListener(null);
        txSignInClickView = null;
        ivProfileIconClickView.setOnClickListener(null);
        ivProfileIconClickView = null;
        ivNotificationsClickView.setOnClickListener(null);
        ivNotificationsClickView = null;
        txInviteFriendClickView.setOnClickListener(null);
        txInviteFriendClickView = null;
        txAboutAppClickView.setOnClickListener(null);
        txAboutAppClickView = null;
        txPrivacyClickView.setOnClickListener(null);
        txPrivacyClickView = null;
        txAccountSettingsClickView.setOnClickListener(null);
        txAccountSettingsClickView = null;
        txSignOutClickView.setOnClickListener(null);
        txSignOutClickView = null;
    }
}
