/*
 * Feeds a ViewPager2 with chapter page images. Each item is a name that the holder turns into
 * either a file under localPath or a URL under Urls.CHAPTER_IMAGES_HOST, with a size style chosen
 * by the isTablet resource. Holders are inner classes, so they read the adapter's flag and
 * listener directly. A click on any page goes to the single listener given at construction.
 */
package com.elbevio.MangaArabia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Callback;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.Methods;

import java.io.File;
import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    /**
     * Each entry is a name appended to the chapters path. The list is the caller's own and is not
     * copied.
     */
    private ArrayList<String> sliderItems;
    /**
     * Each adapter keeps its own values, read by its holders.
     */
    private boolean loadFromLocalStorage = false;
    private String localPath;
    private BaseActivity activity;
    private View.OnClickListener listener;
    private ViewPager2 viewPager2;

    /**
     * When run, appends the current items to the list again, so three pages become six, then
     * redraws everything.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sliderItems.addAll(sliderItems);
            notifyDataSetChanged();
        }
    };

    public SliderAdapter(ArrayList<String> sliderItems, boolean loadFromLocalStorage, String localPath, ViewPager2 viewPager2, View.OnClickListener listener, BaseActivity activity) {
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
        this.listener = listener;
        this.loadFromLocalStorage = loadFromLocalStorage;
        this.localPath = localPath;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_container, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // Each bind calls setImage again, so a recycled holder starts from the placeholder and
        // then loads its new position's page.
        holder.setImage(sliderItems.get(position));
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    /**
     * An inner class, so each holder sees the settings of the adapter that created it.
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);

            // The listener receives the whole page view, not a position. With a null listener,
            // taps do nothing.
            itemView.setOnClickListener(v -> {
                if(listener!=null) {
                    listener.onClick(itemView);
                }
            });
        }

        void setImage(String path) {
            String imgUrl = "";
            // Both branches build the same folder path and differ only in the size style segment.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                imgUrl = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_ipad/public/chapters/" + path;
            } else {
                imgUrl = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_800x1200/public/chapters/" + path;
            }
            // The URL is copied into a variable that is never reassigned. imgUrl is reassigned
            // above, so it cannot be read inside the anonymous Callback.
            String finalImgUrl = imgUrl;
            (loadFromLocalStorage ? Methods.loadImage(new File(localPath, path)):Methods.loadImage(imgUrl)).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    Methods.showLog("onSuccess", finalImgUrl);
                }

                @Override
                public void onError(Exception e) {
                    Methods.showLog("onError", finalImgUrl);
                    // Local copy failed, fall back to the remote image
                    if(loadFromLocalStorage)
                        Methods.loadImage(finalImgUrl).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView);
                }
            });
        }
    }
}
