package com.elbevio.MangaArabia.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.listeners.OpenCountryDropDownListener;

/**
 * A labelled input with an error line below it. The label is the android:hint of the XML, and
 * android:inputType goes to the input. After setListener it is a picker: a tap asks the listener
 * to open its list, passing this view's id, and typing is off.
 */
public class CustomEditText extends BaseCustomEditTextView {
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};
    private final EditText input;
    private final TextView error;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.custom_edit_text, this);
        input = findViewById(R.id.cet_input);
        error = findViewById(R.id.cet_error);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ((TextView) findViewById(R.id.cet_label)).setText(a.getText(0));
        input.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        a.recycle();
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    /**
     * A null message clears the error.
     */
    public void setError(String message) {
        error.setText(message);
        error.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    public void setListener(OpenCountryDropDownListener listener) {
        input.setFocusable(false);
        input.setCursorVisible(false);
        input.setOnClickListener(v -> listener.openCountryDialog(getId()));
    }
}
