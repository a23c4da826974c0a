/*
 * Shows a bottom sheet with a horizontal list of five bundled avatar images and reports the one
 * the user picks to an OnChooseAvatarListener. setupViews fills the avatars list, adds one
 * AvatarImgView per image to the PHV list and wires cancel and save. The fragment itself is passed
 * to each item view as its click callback. itemClicked keeps a single selection by clearing the
 * previous image's selected flag, marking the new one and refreshing the list. Save reports the
 * selection and dismisses, or shows a failure toast when nothing is selected.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.AvatarImage;
import com.elbevio.MangaArabia.listeners.OnChooseAvatarListener;
import com.elbevio.MangaArabia.listeners.ViewPagerItemClicked;
import com.elbevio.MangaArabia.utils.Methods;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerDecoration;
import com.elbevio.MangaArabia.vholders.AvatarImgView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAvatarDialogFragment extends BottomSheetDialogFragment implements ViewPagerItemClicked {

  public static final String TAG = "ChooseAvatarDialogFragment";

  private static final String ARG_ITEM_POST = "item_post";
  Unbinder unbinder;
  @BindView(R.id.avatar_list)
  PHV avatarList;
  @BindView(R.id.btn_cancel)
  TextView btnCancel;
  @BindView(R.id.btn_save)
  TextView btnSave;
  private OnChooseAvatarListener listener;
  private Context mContext;
  /**
   * Null until the user taps an item. It is the same object shown in the list, so its selected
   * flag is what the list displays.
   */
  private AvatarImage selAvatarImage;
  private boolean isEdit = false;

  /**
   * Filled by setupViews, which appends to this list rather than replacing it.
   */
  List<AvatarImage> avatars = new ArrayList<>();

  public ChooseAvatarDialogFragment() {
    // Required empty public constructor
  }

  public static ChooseAvatarDialogFragment newInstance() {
    ChooseAvatarDialogFragment fragment = new ChooseAvatarDialogFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  public void setListener(OnChooseAvatarListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_choose_avatar_dialog, container, false);
    mContext = view.getContext();
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setupViews();
  }

  private void setupViews() {
    // Ids 0 to 4 are paired with asset-relative image paths.
    avatars.add(new AvatarImage(0, "avatars/user_01.png"));
    avatars.add(new AvatarImage(1, "avatars/user_02.png"));
    avatars.add(new AvatarImage(2, "avatars/user_03.png"));
    avatars.add(new AvatarImage(3, "avatars/user_04.png"));
    avatars.add(new AvatarImage(4, "avatars/user_05.png"));

    btnCancel.setOnClickListener(view -> dismiss());

    btnSave.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
          // Tapping save with nothing selected keeps the dialog open.
          if (selAvatarImage == null) {
              Methods.showFailToast(getActivity(), mContext.getString(R.string.choose_an_avatar_));
          } else {
              // setListener must have been called first, because the listener is called here
              // without a null check.
              listener.OnChooseAvatar(selAvatarImage);
              dismiss();
          }
      }
    });


    // Uses a horizontal linear layout, and items may vary in size.
    avatarList.getBuilder()
            .setHasFixedSize(false)
            .setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    avatarList.addItemDecoration(new DividerDecoration(avatarList.getContext(), RecyclerView.HORIZONTAL, R.drawable.divider_horizontal_16dp, true));
    for (AvatarImage img : avatars) {
      // Passing this routes taps on every avatar item to itemClicked.
      avatarList.addView(new AvatarImgView(mContext, img, this));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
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
    // Dropping the listener on detach releases the caller once the fragment leaves its host.
    listener = null;
    super.onDetach();
  }


  @Override
  public void itemClicked(Object obj) {
    // Clicks that carry any object other than an AvatarImage are ignored.
    if (obj instanceof AvatarImage) {
      // The previous flag is cleared first, so at most one avatar is ever marked. Tapping the
      // already selected avatar clears its flag and then sets it again, so it stays selected.
      if(selAvatarImage != null) selAvatarImage.setSelected(false);
      selAvatarImage = (AvatarImage) obj;
      selAvatarImage.setSelected(true);
      // The list is refreshed after the flags change so the new selection is shown.
      avatarList.refresh();
    }
  }
}
