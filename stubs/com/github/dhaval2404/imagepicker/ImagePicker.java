// Stand-in for the imagepicker library: starts the system's gallery picker or camera for a result.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The result comes back to the activity's onActivityResult under the request code; crop, compress
 * and maxResultSize are kept as settings only, the system picker's image is returned as it is.
 */
public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private boolean mCameraOnly;
        private String[] mMimeTypes;
        private boolean mCrop;
        private int mMaxSizeKb;
        private int mMaxWidth;
        private int mMaxHeight;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder crop() {
            mCrop = true;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            mMaxSizeKb = maxSizeKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            mMaxWidth = width;
            mMaxHeight = height;
            return this;
        }

        public Builder cameraOnly() {
            mCameraOnly = true;
            return this;
        }

        public Builder galleryOnly() {
            mCameraOnly = false;
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            mMimeTypes = mimeTypes;
            return this;
        }

        public void start(int requestCode) {
            Intent intent;
            if (mCameraOnly) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                if (mMimeTypes != null) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mMimeTypes);
                }
            }
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
