/*
 * Abstract ConstraintLayout base for custom edit-text views; it adds no state or behaviour of its
 * own, and each of its four constructors passes its arguments straight to the matching
 * ConstraintLayout constructor.
 */
package com.elbevio.MangaArabia.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseCustomEditTextView extends ConstraintLayout {

    public BaseCustomEditTextView(Context context) {
        super(context);
    }

    public BaseCustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseCustomEditTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

}
