/*
 * Ties an AvatarImgView to the item_avatar_img_view layout for the list library. It looks up the
 * avatar image into the avatar's ivAvatar field, routes taps on that image to the avatar's tap
 * handler, and asks the avatar to draw itself. ivAvatar is the only state the two classes share.
 * onResolved reads it, so it must be set before the avatar is resolved, and unbind clears it
 * again.
 */
package com.elbevio.MangaArabia.vholders;

import android.view.View;
import android.widget.ImageView;

import com.mindorks.placeholderview.ViewBinder;
import com.elbevio.MangaArabia.R;

/**
 * Plain list binder for one avatar on item_avatar_img_view.
 */
public class AvatarImgView$ViewBinder extends ViewBinder<AvatarImgView, View> {

    public AvatarImgView$ViewBinder(AvatarImgView resolver) {
        super(resolver, R.layout.item_avatar_img_view, true);
    }

    @Override
    protected void resolveView(AvatarImgView resolver) {
        resolver.onResolved();
    }

    @Override
    protected void recycleView() {
        AvatarImgView resolver = getResolver();
    }

    @Override
    protected void unbind() {
        AvatarImgView resolver = getResolver();
        boolean isNullable = isNullable();
        // Nothing is cleared unless a resolver is still held and isNullable() is true, so a second
        // unbind does nothing.
        if (resolver != null && isNullable) {
            resolver.ivAvatar = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViewPosition(AvatarImgView resolver, int position) {
    }

    @Override
    protected void bindViews(AvatarImgView resolver, View itemView) {
        resolver.ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
    }

    @Override
    protected void bindClick(final AvatarImgView resolver, View itemView) {
        itemView.findViewById(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resolver.onAvatarClicked();
            }
        });
    }

    @Override
    protected void bindLongClick(AvatarImgView resolver, View itemView) {
    }
}
