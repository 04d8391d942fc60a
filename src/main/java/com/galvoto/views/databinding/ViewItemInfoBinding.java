/*
 * Binds the view_item_info layout: an avatar image, an options image button, a title, primary and
 * secondary subtitles and a separator view. inflate builds the tree, attaches it to a parent only
 * when asked, and hands the root to bind. bind resolves the six children in field order and
 * constructs the binding only if all are found, otherwise throwing with the resource name of the
 * first missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_item_info.
 */
public final class ViewItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView itemInfoAvatarImageView;

  @NonNull
  public final GalvoToImageButton itemInfoOptionsImageButton;

  /**
   * Primary and secondary subtitles share a class, so only their ids keep them apart in bind.
   */
  @NonNull
  public final GalvoToTextView itemInfoSubtitlePrimaryView;

  @NonNull
  public final GalvoToTextView itemInfoSubtitleSecondaryView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind. The other fields also
   * require a matching class and fail with ClassCastException otherwise.
   */
  @NonNull
  public final View itemInfoSubtitleSeparatorView;

  @NonNull
  public final GalvoToTextView itemInfoTitleView;

  /**
   * Private; only bind calls it, after all six lookups return non-null.
   */
  private ViewItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView itemInfoAvatarImageView,
      @NonNull GalvoToImageButton itemInfoOptionsImageButton,
      @NonNull GalvoToTextView itemInfoSubtitlePrimaryView,
      @NonNull GalvoToTextView itemInfoSubtitleSecondaryView,
      @NonNull View itemInfoSubtitleSeparatorView,
      @NonNull GalvoToTextView itemInfoTitleView) {
    this.rootView = rootView;
    this.itemInfoAvatarImageView = itemInfoAvatarImageView;
    this.itemInfoOptionsImageButton = itemInfoOptionsImageButton;
    this.itemInfoSubtitlePrimaryView = itemInfoSubtitlePrimaryView;
    this.itemInfoSubtitleSecondaryView = itemInfoSubtitleSecondaryView;
    this.itemInfoSubtitleSeparatorView = itemInfoSubtitleSeparatorView;
    this.itemInfoTitleView = itemInfoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing attached, no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under attachToParent; parent supplies layout params and
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.view_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups in order. If the separator is missing, the four lookups before it pass, id ends
    // at R.id.itemInfoSubtitleSeparatorView, and the title lookup never runs.
    missingId: {
      id = R.id.itemInfoAvatarImageView;
      AvatarImageView itemInfoAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoAvatarImageView == null) {
        break missingId;
      }

      id = R.id.itemInfoOptionsImageButton;
      GalvoToImageButton itemInfoOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoOptionsImageButton == null) {
        break missingId;
      }

      id = R.id.itemInfoSubtitlePrimaryView;
      GalvoToTextView itemInfoSubtitlePrimaryView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSubtitlePrimaryView == null) {
        break missingId;
      }

      id = R.id.itemInfoSubtitleSecondaryView;
      GalvoToTextView itemInfoSubtitleSecondaryView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSubtitleSecondaryView == null) {
        break missingId;
      }

      id = R.id.itemInfoSubtitleSeparatorView;
      View itemInfoSubtitleSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSubtitleSeparatorView == null) {
        break missingId;
      }

      id = R.id.itemInfoTitleView;
      GalvoToTextView itemInfoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ViewItemInfoBinding((ConstraintLayout) rootView, itemInfoAvatarImageView, itemInfoOptionsImageButton, itemInfoSubtitlePrimaryView, itemInfoSubtitleSecondaryView, itemInfoSubtitleSeparatorView, itemInfoTitleView);
    }
    // getResourceName converts the failed id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
