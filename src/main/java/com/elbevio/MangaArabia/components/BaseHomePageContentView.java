/*
 * Abstract LinearLayout base that fixes the contract home-page content views follow: receive a
 * HomePageContent, receive a ParentCallback, react to login changes and refresh. setData and
 * setListener are package-private, so code outside this package cannot call them through this base
 * type.
 */
package com.elbevio.MangaArabia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elbevio.MangaArabia.beans.homeResponse.HomePageContent;
import com.elbevio.MangaArabia.interfaces.ParentCallback;

public abstract class BaseHomePageContentView extends LinearLayout {

    public BaseHomePageContentView(Context context) {
        super(context);
    }

    public BaseHomePageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHomePageContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseHomePageContentView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    abstract void setData(HomePageContent homePageContent);

    abstract void setListener(ParentCallback callback);

    public abstract void UpdateLoginStatus(boolean isLogged);

    public abstract void refreshData();
}
