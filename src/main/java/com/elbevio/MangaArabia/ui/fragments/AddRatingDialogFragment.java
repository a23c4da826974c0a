/*
 * Shows a bottom-sheet dialog with a rating bar and passes the chosen rating to a caller-supplied
 * listener. The caller creates it with newInstance, registers an OnAddRatingListener through
 * setListener, then shows it. onCreateView inflates the layout and binds the views with
 * ButterKnife, and onViewCreated wires the cancel and save buttons. Save reports the rating and
 * closes the dialog only when the rating is above zero; otherwise a failure toast asks the user to
 * tap to rate. Bindings are released in onDestroyView and the listener reference is dropped in
 * onDetach.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.listeners.OnAddRatingListener;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.utils.Methods;

import per.wsj.library.AndRatingBar;

public class AddRatingDialogFragment extends BottomSheetDialogFragment {

  public static final String TAG = "AddRatingDialogFragment";

  private static final String ARG_ITEM_POST = "item_post";
  Unbinder unbinder;
  @BindView(R.id.rating_bar)
  AndRatingBar ratingBar;
  @BindView(R.id.btn_cancel)
  TextView btnCancel;
  @BindView(R.id.btn_save)
  TextView btnSave;
  private OnAddRatingListener listener;
  private Context mContext;

  public AddRatingDialogFragment() {
    // Required empty public constructor
  }

  public static AddRatingDialogFragment newInstance() {
    AddRatingDialogFragment fragment = new AddRatingDialogFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is built, which is why the custom bottom-sheet theme
    // is applied here in onCreate.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  public void setListener(OnAddRatingListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_add_rating_dialog, container, false);
    // Kept so the save handler can look up the toast string.
    mContext = view.getContext();
    // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setupViews();
  }

  private void setupViews() {

    btnCancel.setOnClickListener(view -> dismiss());

    btnSave.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // A rating of 0 or less counts as no choice, so nothing is reported and the dialog stays
        // open.
        if (ratingBar.getRating() <= 0.f) {
          if(mContext!=null) Methods.showFailToast(requireActivity(), mContext.getString(R.string.tap_to_rate));
        }
        else {
          // setListener must have been called before save is tapped, because the listener is
          // called here without a null check.
          listener.OnRateProduct(ratingBar.getRating());
          dismiss();
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Forwards the event names to FirebaseAnalyticsManager, and returns without sending when the
   * fragment has no activity.
   */
  private void sendAnalytics(String... analytics) {
    FragmentActivity activity = getActivity();
    if (activity == null)
      return;

    FirebaseAnalyticsManager.sendAnalytics(activity, analytics);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    // Clearing the listener on detach stops the fragment from holding the caller after it leaves
    // its host.
    listener = null;
    super.onDetach();
  }
}
