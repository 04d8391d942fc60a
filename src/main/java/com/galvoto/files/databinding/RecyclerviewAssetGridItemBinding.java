/*
 * A binding for a grid item with an avatar image, a title and a subtitle inside a LinearLayout
 * root. inflate ends in bind, which looks up the three children by id and throws with the resource
 * name of the first one missing. The fourth field, fileItemContainer, is not looked up but is the
 * root itself.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.views.components.AvatarImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_asset_grid_item.
 */
public final class RecyclerviewAssetGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, exposed under its own name alongside getRoot.
   */
  @NonNull
  public final LinearLayout fileItemContainer;

  @NonNull
  public final AvatarImageView fileItemImageView;

  @NonNull
  public final TextView fileItemTitleTextView;

  @NonNull
  public final TextView fileItemSubtitleTextView;

  private RecyclerviewAssetGridItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileItemContainer, @NonNull AvatarImageView fileItemImageView, @NonNull TextView fileItemTitleTextView, @NonNull TextView fileItemSubtitleTextView) {
    this.rootView = rootView;
    this.fileItemContainer = fileItemContainer;
    this.fileItemImageView = fileItemImageView;
    this.fileItemTitleTextView = fileItemTitleTextView;
    this.fileItemSubtitleTextView = fileItemSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAssetGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAssetGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_asset_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAssetGridItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, title, subtitle, and only the first missing view is reported. For
    // example, a layout lacking both title and subtitle reports fileItemTitleTextView.
    missingId: {
      id = R.id.fileItemImageView;
      AvatarImageView fileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileItemImageView == null) {
        break missingId;
      }

      id = R.id.fileItemTitleTextView;
      TextView fileItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.fileItemSubtitleTextView;
      TextView fileItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileItemSubtitleTextView == null) {
        break missingId;
      }

      // The container has no lookup of its own, so it can never be reported missing. A root of
      // another type fails this cast with ClassCastException.
      LinearLayout fileItemContainer = (LinearLayout) rootView;

      return new RecyclerviewAssetGridItemBinding((LinearLayout) rootView, fileItemContainer, fileItemImageView, fileItemTitleTextView, fileItemSubtitleTextView);
    }
    // getResourceName gives the package:type/name of the id left by the break, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
