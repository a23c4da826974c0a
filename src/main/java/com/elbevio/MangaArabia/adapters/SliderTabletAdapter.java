/*
 * Feeds a ViewPager2 with two-page spreads of chapter images. Each item holds a first page name
 * and an optional facing page name. Both become files under localPath or URLs under
 * Urls.CHAPTER_IMAGES_HOST, with a size style picked by the isTablet resource. The second image
 * view shows only when a facing page exists, and each failed local load retries its own remote
 * URL. Taps on a spread go to the single listener given at construction.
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
import com.squareup.picasso.RequestCreator;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;
import com.elbevio.MangaArabia.utils.Methods;

import java.io.File;
import java.util.ArrayList;

public class SliderTabletAdapter extends RecyclerView.Adapter<SliderTabletAdapter.SliderViewHolder> {

    /**
     * Each array needs at least two entries, and the second must not be null because setImage
     * reads its length. An empty second string means a single page.
     */
    private ArrayList<String[]> sliderItems;
    /**
     * Each adapter keeps its own values, read by its holders.
     */
    private boolean loadFromLocalStorage = false;
    private String localPath;
    private BaseActivity activity;
    private View.OnClickListener listener;
    private ViewPager2 viewPager2;

    /**
     * When run, appends the current pairs to the list again, doubling it, then redraws every item.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sliderItems.addAll(sliderItems);
            notifyDataSetChanged();
        }
    };

    public SliderTabletAdapter(ArrayList<String[]> sliderItems, boolean loadFromLocalStorage, String localPath, ViewPager2 viewPager2, View.OnClickListener listener, BaseActivity activity) {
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
        // Inflates the spread layout whose two image views the holder finds by id.
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_tablet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        holder.setImage(sliderItems.get(position));
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView imageView_;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);
            imageView_ = itemView.findViewById(R.id.imageSlide_);

            // The listener receives the spread view itself, so both pages share one click target.
            itemView.setOnClickListener(v -> {
                if(listener!=null) {
                    listener.onClick(itemView);
                }
            });
        }

        // images[0] is the first page, images[1] the optional facing page (empty if none)
        void setImage(String[] images) {
            String path = images[0];
            String path_ = images[1];
            String imgUrl_ = "";
            String imgUrl = "";
            // Both pages take the same size style, so a spread never mixes the tablet and phone
            // sizes.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                imgUrl = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_ipad/public/chapters/" + path;
                if(path_.length() > 0)
                    imgUrl_ = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_ipad/public/chapters/" + path_;
            } else {
                imgUrl = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_800x1200/public/chapters/" + path;
                if(path_.length() > 0)
                    imgUrl_ = Urls.CHAPTER_IMAGES_HOST + "sites/default/files/styles/chapter_800x1200/public/chapters/" + path_;
            }
            // Both requests start as null. For a single page the second stays null, which later
            // hides the facing view.
            RequestCreator rc = null;
            RequestCreator rc_ = null;
            if(loadFromLocalStorage)
            {
                rc = Methods.loadImage(new File(localPath, path));
                if(path_.length() > 0)
                    rc_ = Methods.loadImage(new File(localPath, path_));
            }
            else
            {
                rc = Methods.loadImage(imgUrl);
                if(path_.length() > 0)
                    rc_ = Methods.loadImage(imgUrl_);
            }
            // The URL is copied into a variable assigned once. imgUrl is reassigned above, so it
            // could not be read from the anonymous Callback.
            String finalImgUrl = imgUrl;
            rc.placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    Methods.showLog("onSuccess", finalImgUrl);
                }

                @Override
                public void onError(Exception e) {
                    Methods.showLog("onError", finalImgUrl);
                    // A failed local file for the first page is replaced by the remote URL of that
                    // same page.
                    if(loadFromLocalStorage)
                        Methods.loadImage(finalImgUrl).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView);
                }
            });
            // Visibility is set on every bind because holders are recycled. A holder that showed
            // {"a.jpg", "b.jpg"} and is then rebound to {"c.jpg", ""} must hide the facing view it
            // showed before.
            if(rc_ != null) {
                imageView_.setVisibility(View.VISIBLE);
                String finalImgUrl_ = imgUrl_;
                rc_.placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView_, new Callback() {
                    @Override
                    public void onSuccess() {
                        Methods.showLog("onSuccess", finalImgUrl_);
                    }

                    @Override
                    public void onError(Exception e) {
                        Methods.showLog("onError", finalImgUrl_);
                        // A failed local facing page retries its remote URL, loaded into the
                        // facing view only.
                        if(loadFromLocalStorage)
                            Methods.loadImage(finalImgUrl_).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView_);
                    }
                });
            }
            else
            {
                imageView_.setVisibility(View.GONE);
            }
        }
    }
}
