package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elbevio.MangaArabia.beans.AvatarImage;
import com.elbevio.MangaArabia.listeners.ViewPagerItemClicked;

import java.io.IOException;
import java.io.InputStream;

/**
 * One avatar from the app's assets; the selected one is shown opaque, the others faded. A tap
 * hands the avatar to the listener, which marks it and refreshes the list.
 */
public class AvatarImgView {

    private Context mContext;
    private final AvatarImage avatar;
    private final ViewPagerItemClicked listener;

    ImageView ivAvatar;

    public AvatarImgView(Context context, AvatarImage avatar, ViewPagerItemClicked listener) {
        this.mContext = context;
        this.avatar = avatar;
        this.listener = listener;
    }

    public void onResolved() {
        try (InputStream ims = mContext.getAssets().open(avatar.getAvatar_url())) {
            ivAvatar.setImageDrawable(Drawable.createFromStream(ims, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivAvatar.setAlpha(avatar.isSelected() ? 1f : 0.4f);
    }

    public void onAvatarClicked() {
        if (listener != null)
            listener.itemClicked(avatar);
    }
}
