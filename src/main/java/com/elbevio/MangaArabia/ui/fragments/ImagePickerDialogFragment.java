/*
 * Shows a bottom sheet with three text options and hands every tap on them to one click listener
 * that the caller supplies. The caller must call setListener before the view is created, because
 * onCreateView attaches whatever listener is held at that moment, and a later setListener does not
 * reach views that already exist. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elbevio.MangaArabia.R;

/**
 * Sheet offering gallery, camera or avatar; each choice is handed to the listener by its view id.
 */
public class ImagePickerDialogFragment extends BottomSheetDialogFragment {

  /**
   * A static, non-final name that callers can use as the fragment tag when showing the sheet.
   */
  public static String TAG = "ImagePickerDialogFragment";

  Unbinder unbinder;
  @BindView(R.id.tx_choose_pic)
  TextView txChoosePic;
  @BindView(R.id.tx_take_pic)
  TextView txTakePic;
  @BindView(R.id.tx_choose_avatar)
  TextView txChooseAvatar;
  private View.OnClickListener listener;

  public ImagePickerDialogFragment() {
    // Required empty public constructor
  }

  public static ImagePickerDialogFragment newInstance() {
    return new ImagePickerDialogFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set in onCreate, before the dialog is built, for the custom bottom-sheet
    // theme to take effect.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_picker_dialog, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The same listener serves all three options, so it tells them apart by v.getId().
    txChoosePic.setOnClickListener(listener);
    txTakePic.setOnClickListener(listener);
    txChooseAvatar.setOnClickListener(listener);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views, which belonged to the destroyed view, so that the fragment stops
    // referring to them.
    unbinder.unbind();
  }
}
