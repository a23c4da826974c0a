/*
 * Binds the notifications screen by storing the title, the list, the empty-state layout and its
 * two texts in the activity's fields, and routes the close button to onViewClicked. unbind may run
 * only once; it clears those fields and removes the close button's listener.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    private View closeBtnClickView;

    /**
     * The decor view is the search root, so the layout must be set before this runs, as onCreate
     * does.
     */
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
        this.target = target;

        View view;
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", AppCompatTextView.class);
        target.phv = Utils.findRequiredViewAsType(source, R.id.list, "field 'phv'", PHV.class);
        // There is no type check here because the field is a plain View, so any view with this id
        // fits.
        target.noNotificationsLayout = Utils.findRequiredView(source, R.id.no_notifications_layout, "field 'noNotificationsLayout'");
        target.txNoProductTitle = Utils.findRequiredViewAsType(source, R.id.tx_no_product_title, "field 'txNoProductTitle'", TextView.class);
        target.txNoProductDesc = Utils.findRequiredViewAsType(source, R.id.tx_no_product_desc, "field 'txNoProductDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
        closeBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after this.target is set to null.
        NotificationsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txTitle = null;
        target.phv = null;
        target.noNotificationsLayout = null;
        target.txNoProductTitle = null;
        target.txNoProductDesc = null;

        // The listener holds the activity through the captured parameter, so it is removed rather
        // than left on the view.
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
    }
}
