/*
 * Binds a ConstraintLayout row holding an avatar image, a badge text, an image button, and title
 * and subtitle texts, each exposed as a final field. Both inflate overloads lead to bind. bind
 * looks up the five children in the order avatar, badge, button, subtitle, title, and stops at the
 * first one absent. Only when all five resolve does the private constructor run, so every child
 * field of a returned binding is set. Otherwise a NullPointerException names the missing id.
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
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_display_full_badge_extra_large_image.
 */
public final class RecyclerviewDisplayFullBadgeExtraLargeImageBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers can use ConstraintLayout methods
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView fullBadgeExtraLargeAvatarImageView;

  @NonNull
  public final BadgeTextView fullBadgeExtraLargeBadgeTextView;

  @NonNull
  public final GalvoToImageButton fullBadgeExtraLargeButton;

  @NonNull
  public final GalvoToTextView fullBadgeExtraLargeSubtitleTextView;

  @NonNull
  public final GalvoToTextView fullBadgeExtraLargeTitleTextView;

  /**
   * Parameters follow the lookup order in bind, with subtitle before title. The subtitle and title
   * share a type, so swapping their arguments would compile but bind each field to the other view.
   */
  private RecyclerviewDisplayFullBadgeExtraLargeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView fullBadgeExtraLargeAvatarImageView,
      @NonNull BadgeTextView fullBadgeExtraLargeBadgeTextView,
      @NonNull GalvoToImageButton fullBadgeExtraLargeButton,
      @NonNull GalvoToTextView fullBadgeExtraLargeSubtitleTextView,
      @NonNull GalvoToTextView fullBadgeExtraLargeTitleTextView) {
    this.rootView = rootView;
    this.fullBadgeExtraLargeAvatarImageView = fullBadgeExtraLargeAvatarImageView;
    this.fullBadgeExtraLargeBadgeTextView = fullBadgeExtraLargeBadgeTextView;
    this.fullBadgeExtraLargeButton = fullBadgeExtraLargeButton;
    this.fullBadgeExtraLargeSubtitleTextView = fullBadgeExtraLargeSubtitleTextView;
    this.fullBadgeExtraLargeTitleTextView = fullBadgeExtraLargeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDisplayFullBadgeExtraLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDisplayFullBadgeExtraLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater derive layout params for the root without attaching
    // it. When parent is null, as the one-argument overload passes, the root is returned with no
    // parent-derived params.
    View root = inflater.inflate(R.layout.recyclerview_display_full_badge_extra_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDisplayFullBadgeExtraLargeImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because the lookups are sequential, a layout missing both the button and the title reports
    // only the button. id is R.id.fullBadgeExtraLargeButton at the break, and the subtitle and
    // title lookups never run.
    missingId: {
      id = R.id.fullBadgeExtraLargeAvatarImageView;
      AvatarImageView fullBadgeExtraLargeAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeAvatarImageView == null) {
        break missingId;
      }

      id = R.id.fullBadgeExtraLargeBadgeTextView;
      BadgeTextView fullBadgeExtraLargeBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeBadgeTextView == null) {
        break missingId;
      }

      id = R.id.fullBadgeExtraLargeButton;
      GalvoToImageButton fullBadgeExtraLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeButton == null) {
        break missingId;
      }

      id = R.id.fullBadgeExtraLargeSubtitleTextView;
      GalvoToTextView fullBadgeExtraLargeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeSubtitleTextView == null) {
        break missingId;
      }

      // This is the last lookup, and its success is the only path to the constructor below.
      id = R.id.fullBadgeExtraLargeTitleTextView;
      GalvoToTextView fullBadgeExtraLargeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeTitleTextView == null) {
        break missingId;
      }

      // The root's type is checked only at this cast. A root of another type fails here with
      // ClassCastException after all five children were found.
      return new RecyclerviewDisplayFullBadgeExtraLargeImageBinding((ConstraintLayout) rootView, fullBadgeExtraLargeAvatarImageView, fullBadgeExtraLargeBadgeTextView, fullBadgeExtraLargeButton, fullBadgeExtraLargeSubtitleTextView, fullBadgeExtraLargeTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a handler written for IllegalStateException or
    // another type will not catch a missing-view failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
