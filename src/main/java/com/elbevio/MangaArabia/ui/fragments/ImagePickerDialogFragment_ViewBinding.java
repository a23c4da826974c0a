/*
 * Fills the three TextView fields of ImagePickerDialogFragment from a source view, looking up each
 * required view by ID and type. unbind clears the stored target first and then nulls the three
 * fields.
 */
package com.elbevio.MangaArabia.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.MangaArabia.R;

public class ImagePickerDialogFragment_ViewBinding implements Unbinder {
  private ImagePickerDialogFragment target;

  public ImagePickerDialogFragment_ViewBinding(ImagePickerDialogFragment target, View source) {
    this.target = target;

    target.txChoosePic = Utils.findRequiredViewAsType(source, R.id.tx_choose_pic, "field 'txChoosePic'", TextView.class);
    target.txTakePic = Utils.findRequiredViewAsType(source, R.id.tx_take_pic, "field 'txTakePic'", TextView.class);
    target.txChooseAvatar = Utils.findRequiredViewAsType(source, R.id.tx_choose_avatar, "field 'txChooseAvatar'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagePickerDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txChoosePic = null;
    target.txTakePic = null;
    target.txChooseAvatar = null;
  }
}
