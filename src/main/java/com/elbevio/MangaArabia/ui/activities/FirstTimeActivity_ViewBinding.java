/*
 * Fills FirstTimeActivity's pager, indicator, skip link and start button fields with views looked
 * up in a given root, and makes both the skip link and the start button call onSkipClicked through
 * debouncing click listeners. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls the fields and removes both listeners, and a second call throws because
 * target has already been cleared.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.CustomButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class FirstTimeActivity_ViewBinding implements Unbinder {
  private FirstTimeActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View tvSkipClickView;

  private View btnStartClickView;

  @UiThread
  public FirstTimeActivity_ViewBinding(FirstTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTimeActivity_ViewBinding(final FirstTimeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.latestViewPager, "field 'vp'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    // The start button is wired to the same onSkipClicked as the skip link, so both lead to the
    // same next screen.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onSkipClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", CustomButton.class);
    btnStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstTimeActivity target = this.target;
    // target is nulled below, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.indicator = null;
    target.tvSkip = null;
    target.btnStart = null;

    // Removing the listeners stops late taps from calling onSkipClicked after the fields have been
    // nulled.
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
    btnStartClickView.setOnClickListener(null);
    btnStartClickView = null;
  }
}
