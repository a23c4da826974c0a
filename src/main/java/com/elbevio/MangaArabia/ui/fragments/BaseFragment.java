/*
 * Supplies shared behaviour for the app's fragments, which extend it. Loader display and success
 * or error messages go to the hosting activity, cast to BaseActivity, and only while the fragment
 * is added. Analytics go through FirebaseAnalyticsManager when an activity is present. Every view
 * this class creates requests an options menu and gets a clickable root, and destroying the
 * fragment hides the loader. Subclasses override the empty hooks and getTitle as needed.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbevio.MangaArabia.App;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.components.alert_dialog.MangaAlertDialog;
import com.elbevio.MangaArabia.interfaces.FragmentUtils;
import com.elbevio.MangaArabia.interfaces.OnBackPressed;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.ui.activities.BaseActivity;

public class BaseFragment extends Fragment implements FragmentUtils, OnBackPressed {

  private MangaAlertDialog dialog;

  @Override
  public String getTitle() {
    return getString(R.string.app_name);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    App application = (App) getActivity().getApplication();
    super.onCreate(savedInstanceState);
  }

  public void sendAnalytics(String... analytics) {
    FragmentActivity activity = getActivity();
    if(activity == null)
      return;

    FirebaseAnalyticsManager.sendAnalytics(activity, analytics);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Turns on options-menu callbacks for every subclass that calls this method.
    setHasOptionsMenu(true);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A clickable root consumes touch events, so taps on its empty areas do not reach views
    // beneath it in the same container.
    view.setClickable(true);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

  }

  public void showLoader() {
    // The host must be a BaseActivity. The isUIAlive check keeps requireActivity from throwing
    // once the fragment is detached.
    if (isUIAlive())
      ((BaseActivity) requireActivity()).showLoader();
  }

  public void hideLoader() {
    if (isUIAlive())
      ((BaseActivity) requireActivity()).hideLoader();
  }

  public void onError(String message) {
    // Null messages are dropped silently, whether or not the fragment is attached.
    if (message != null) {
      if (isUIAlive()) {
        ((BaseActivity) requireActivity()).onError(message);
      }
    }
  }

  public void onSuccess(String message) {
    if (message != null) {
      if (isUIAlive()) {
        ((BaseActivity) requireActivity()).onSuccess(message);
      }
    }
  }

  public boolean isUIAlive() {
    // Alive means attached to an activity (isAdded), even if the view has already been destroyed.
    return isAdded();
  }

  public void onClickViewALL(int position) {
  }

  public void scrollUpData() {
  }

  @Override
  public boolean hasSearchView() {
    return false;
  }

  public void updateTotal() {
  }

  @Override
  public void onDestroy() {
    // Hides any loader this fragment left showing. If the fragment is no longer added, the call
    // does nothing.
    hideLoader();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {

  }
}
