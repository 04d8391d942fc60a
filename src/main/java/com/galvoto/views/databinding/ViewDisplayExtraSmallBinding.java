/*
 * Exposes the avatar image, subtitle text and title text inside the ConstraintLayout root of the
 * extra-small display layout as non-null fields. Inflation and binding form one path: inflate
 * creates the tree, optionally adds its root to a parent, and always ends in bind. bind resolves
 * the three ids in a fixed order, builds the binding only when all are found, and otherwise throws
 * with the missing id's resource name.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_display_extra_small.
 */
public final class ViewDisplayExtraSmallBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView displayListExtraSmallImageView;

  @NonNull
  public final GalvoToTextView displayListExtraSmallSubtitleTextView;

  @NonNull
  public final GalvoToTextView displayListExtraSmallTitleTextView;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private ViewDisplayExtraSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView displayListExtraSmallImageView,
      @NonNull GalvoToTextView displayListExtraSmallSubtitleTextView,
      @NonNull GalvoToTextView displayListExtraSmallTitleTextView) {
    this.rootView = rootView;
    this.displayListExtraSmallImageView = displayListExtraSmallImageView;
    this.displayListExtraSmallSubtitleTextView = displayListExtraSmallSubtitleTextView;
    this.displayListExtraSmallTitleTextView = displayListExtraSmallTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayExtraSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that add getRoot to a hierarchy later; no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayExtraSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater size the root's layout params for it, while false stops
    // it from attaching. Attaching happens only through the addView call, so the parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.view_display_extra_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisplayExtraSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.displayListExtraSmallImageView;
      // Only descendants of rootView are searched; a view with this id but of a
      // non-AvatarImageView class throws ClassCastException.
      AvatarImageView displayListExtraSmallImageView = ViewBindings.findChildViewById(rootView, id);
      if (displayListExtraSmallImageView == null) {
        break missingId;
      }

      // The subtitle is checked before the title, so when both are missing the subtitle's id is
      // the one reported.
      id = R.id.displayListExtraSmallSubtitleTextView;
      GalvoToTextView displayListExtraSmallSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayListExtraSmallSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.displayListExtraSmallTitleTextView;
      GalvoToTextView displayListExtraSmallTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayListExtraSmallTitleTextView == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout, even after all lookups
      // pass.
      return new ViewDisplayExtraSmallBinding((ConstraintLayout) rootView, displayListExtraSmallImageView, displayListExtraSmallSubtitleTextView, displayListExtraSmallTitleTextView);
    }
    // Example: the image and subtitle are found but the title is absent, so id is
    // R.id.displayListExtraSmallTitleTextView and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
