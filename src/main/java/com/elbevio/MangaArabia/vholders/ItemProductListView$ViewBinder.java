/*
 * Ties an ItemProductListView library row to the item_product_list_view layout. It looks up the
 * cover, title, genre and remove-icon views into the row's fields and asks the row to fill them.
 * Two click targets are set: mainLay goes to the row's tap handler and iv_remove to its remove
 * handler. unbind clears all four view references and the resolver when isNullable() is true.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for a library row on item_product_list_view.
 */
public class ItemProductListView$ViewBinder extends ViewBinder<ItemProductListView, View> {

    public ItemProductListView$ViewBinder(ItemProductListView resolver) {
        super(resolver, R.layout.item_product_list_view, true);
    }

    @Override
    protected void resolveView(ItemProductListView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        ItemProductListView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        ItemProductListView resolver = getResolver();
        boolean isNullable = isNullable();
        if (resolver != null && isNullable) {
            resolver.imgCont = null;
            resolver.txTitle = null;
            resolver.txGenres = null;
            resolver.ivRemove = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(ItemProductListView resolver, int position) {
    }

    @Override
    protected void bindViews(ItemProductListView resolver, View itemView) {
        resolver.imgCont = (ImageView) itemView.findViewById(R.id.img_cont);
        resolver.txTitle = (TextView) itemView.findViewById(R.id.tx_title);
        resolver.txGenres = (TextView) itemView.findViewById(R.id.tx_genres);
        // ivRemove is always looked up, because onResolved sets its visibility on every row,
        // whether it is shown or not.
        resolver.ivRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
    }

    @Override
    protected void bindClick(final ItemProductListView resolver, View itemView) {
        itemView.findViewById(R.id.mainLay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onItemClicked();
            }
        });
        // The remove listener is set on every row, but the row hides the icon outside the
        // favourites list, so it can only be tapped there.
        itemView.findViewById(R.id.iv_remove).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onRemoveClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(ItemProductListView resolver, View itemView) {
    }
}
