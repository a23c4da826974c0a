/*
 * Sets WebViewActivity's title and web view fields from views under a given root, and routes
 * close-button taps to onViewClicked. A missing or wrongly typed id throws an exception naming the
 * field. unbind nulls the fields and the listener, and a second call throws.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View closeBtn;

    /**
     * The decor view is the root, so setContentView must have run before this.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Throws naming the field if the id is missing or the view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
        closeBtn = view;
        // Debounced, so a double tap on close calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.toolbarTitle = null;
        target.webView = null;

        closeBtn.setOnClickListener(null);
        closeBtn = null;
    }
}
