/*
 * Binds the avatar header layout: an avatar image, a title text, a details text, an image held as
 * itemNextImageView and a container view. inflate builds the tree and hands the root to bind,
 * which looks up all five children by id in a fixed order. Only when every lookup succeeds does
 * bind build the binding, so a caller never gets an instance with a missing field.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_item_avatar_header.
 */
public final class ViewItemAvatarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView itemAvatarImageView;

  @NonNull
  public final GalvoToTextView itemDetailsTextView;

  /**
   * Typed as a plain View, so only View methods are reachable on the container without a cast.
   */
  @NonNull
  public final View itemHeaderAvatarContainerView;

  @NonNull
  public final GalvoToImageView itemNextImageView;

  @NonNull
  public final GalvoToTextView itemTitleTextView;

  private ViewItemAvatarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView itemAvatarImageView,
      @NonNull GalvoToTextView itemDetailsTextView,
      @NonNull View itemHeaderAvatarContainerView,
      @NonNull GalvoToImageView itemNextImageView,
      @NonNull GalvoToTextView itemTitleTextView) {
    this.rootView = rootView;
    this.itemAvatarImageView = itemAvatarImageView;
    this.itemDetailsTextView = itemDetailsTextView;
    this.itemHeaderAvatarContainerView = itemHeaderAvatarContainerView;
    this.itemNextImageView = itemNextImageView;
    this.itemTitleTextView = itemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAvatarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAvatarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is attached by hand below.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.view_item_avatar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAvatarHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and id always holds the last one tried. When the block is left
    // early, the exception names the first view not found. For example, if the details text is
    // absent, the message names itemDetailsTextView even when later views are also missing.
    missingId: {
      id = R.id.itemAvatarImageView;
      AvatarImageView itemAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarImageView == null) {
        break missingId;
      }

      id = R.id.itemDetailsTextView;
      GalvoToTextView itemDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsTextView == null) {
        break missingId;
      }

      id = R.id.itemHeaderAvatarContainerView;
      View itemHeaderAvatarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderAvatarContainerView == null) {
        break missingId;
      }

      id = R.id.itemNextImageView;
      GalvoToImageView itemNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemNextImageView == null) {
        break missingId;
      }

      id = R.id.itemTitleTextView;
      GalvoToTextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      // Succeeds only once all five lookups are non-null. The cast requires the layout's root to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new ViewItemAvatarHeaderBinding((ConstraintLayout) rootView, itemAvatarImageView, itemDetailsTextView, itemHeaderAvatarContainerView, itemNextImageView, itemTitleTextView);
    }
    // Resolves the failing id to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
