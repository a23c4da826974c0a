package com.elbevio.MangaArabia.vholders;

import android.content.Context;
import android.widget.TextView;

/**
 * Shown in place of the chapters when they cannot be read here; shows the message it is given.
 */
public class NoChaptersAvailableView {

    private Context mContext;
    private final String message;

    TextView txMessage;

    public NoChaptersAvailableView(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    public void onResolved() {
        txMessage.setText(message);
    }
}
