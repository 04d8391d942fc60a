/*
 * Holds typed references to the grid item layout's root LinearLayout and its five required child
 * views. Both inflate overloads end in bind, which looks up each child by id and throws at the
 * first one absent, so a returned instance has every field set. All references are final, so an
 * instance stays tied to the one view tree it was bound to.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.files.views.FileItemImageView;
import com.galvoto.files.views.UploadProgressView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_asset_grid_item_old.
 */
public final class RecyclerviewAssetGridItemOldBinding implements ViewBinding {
  /**
   * Same view object as filesGridItemContainer, since bind casts the root into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filesGridItemContainer;

  @NonNull
  public final FileItemImageView filesGridItemImage;

  @NonNull
  public final ImageButton filesGridItemButton;

  @NonNull
  public final UploadProgressView progress;

  @NonNull
  public final TextView filesGridItemTitle;

  @NonNull
  public final TextView filesGridItemSubtitle;

  private RecyclerviewAssetGridItemOldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filesGridItemContainer, @NonNull FileItemImageView filesGridItemImage, @NonNull ImageButton filesGridItemButton, @NonNull UploadProgressView progress, @NonNull TextView filesGridItemTitle, @NonNull TextView filesGridItemSubtitle) {
    this.rootView = rootView;
    this.filesGridItemContainer = filesGridItemContainer;
    this.filesGridItemImage = filesGridItemImage;
    this.filesGridItemButton = filesGridItemButton;
    this.progress = progress;
    this.filesGridItemTitle = filesGridItemTitle;
    this.filesGridItemSubtitle = filesGridItemSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAssetGridItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAssetGridItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for that parent's type.
    // Attaching is done separately below, so attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.recyclerview_asset_grid_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAssetGridItemOldBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its null check, so a break leaves id naming the first missing view
    // and skips the later lookups. For example, a layout without filesGridItemButton stops there
    // and progress is never searched.
    missingId: {
      id = R.id.filesGridItemImage;
      FileItemImageView filesGridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (filesGridItemImage == null) {
        break missingId;
      }

      id = R.id.filesGridItemButton;
      ImageButton filesGridItemButton = ViewBindings.findChildViewById(rootView, id);
      if (filesGridItemButton == null) {
        break missingId;
      }

      id = R.id.progress;
      UploadProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.filesGridItemTitle;
      TextView filesGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filesGridItemTitle == null) {
        break missingId;
      }

      id = R.id.filesGridItemSubtitle;
      TextView filesGridItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (filesGridItemSubtitle == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only among the
      // root's descendants. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout filesGridItemContainer = (LinearLayout) rootView;

      return new RecyclerviewAssetGridItemOldBinding((LinearLayout) rootView, filesGridItemContainer, filesGridItemImage, filesGridItemButton, progress, filesGridItemTitle, filesGridItemSubtitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
