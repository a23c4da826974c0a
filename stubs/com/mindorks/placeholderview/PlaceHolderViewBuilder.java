// Stand-in for the placeholderview library: chained set-up of a PlaceHolderView.
package com.mindorks.placeholderview;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceHolderViewBuilder {

    private final PlaceHolderView mView;

    PlaceHolderViewBuilder(PlaceHolderView view) {
        mView = view;
    }

    public PlaceHolderViewBuilder setHasFixedSize(boolean hasFixedSize) {
        mView.setHasFixedSize(hasFixedSize);
        return this;
    }

    public PlaceHolderViewBuilder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mView.setLayoutManager(layoutManager);
        return this;
    }
}
