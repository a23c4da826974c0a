/*
 * Connects a ChooseAvatarDialogFragment's PHV avatar list and its cancel and save texts to views
 * found by id in the inflated layout, and later clears them. Each lookup checks both that the view
 * exists and that it has the requested type, and throws otherwise. unbind forgets the fragment
 * first, so a repeated call is rejected instead of silently doing nothing.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class ChooseAvatarDialogFragment_ViewBinding implements Unbinder {
    private ChooseAvatarDialogFragment target;

    @UiThread
    public ChooseAvatarDialogFragment_ViewBinding(ChooseAvatarDialogFragment target, View source) {
        this.target = target;

        // The view with id avatar_list must be a PHV, so the layout has to declare that class and
        // not a plain list.
        target.avatarList = Utils.findRequiredViewAsType(source, R.id.avatar_list, "field 'avatarList'", PHV.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAvatarDialogFragment target = this.target;
        // target is nulled before the fields are cleared, so this check catches any later unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarList = null;
        target.btnCancel = null;
        target.btnSave = null;
    }
}
