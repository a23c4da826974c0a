package com.elbevio.MangaArabia.ui.activities;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevio.MangaArabia.R;

/**
 * Offline screen, started for result 6001. NetworkChangeReceiver finishes it when the network
 * returns; the button closes it once a network is connected.
 */
public class NetworkErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckOrientation();
        setContentView(R.layout.activity_network_error);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void setupViews() {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            finish();
        }
    }
}
