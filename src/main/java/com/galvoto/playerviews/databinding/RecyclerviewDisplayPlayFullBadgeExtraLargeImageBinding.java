/*
 * Gives typed access to the eight child views of this layout plus its ConstraintLayout root.
 * Either inflate path creates the layout and hands the new root to bind, which looks up every
 * child by id in a fixed order and, only when all are found, passes them to the private
 * constructor. The resulting object keeps final references, so callers read fields directly
 * instead of calling findViewById again. A layout missing any of these ids makes bind throw rather
 * than return a partly filled binding.
 */
package com.galvoto.playerviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.playerviews.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.playerviews.views.PlayButton;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_display_play_full_badge_extra_large_image.
 */
public final class RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once built, because bind returns an instance only after
   * every lookup succeeded.
   */
  @NonNull
  public final GalvoToImageView badgeIcon;

  @NonNull
  public final ConstraintLayout fullBadgeExtraLargeViewContainer;

  @NonNull
  public final AvatarImageView fullPlayBadgeExtraLargeAvatarImageView;

  @NonNull
  public final BadgeTextView fullPlayBadgeExtraLargeBadgeTextView;

  @NonNull
  public final GalvoToImageButton fullPlayBadgeExtraLargeButton;

  @NonNull
  public final PlayButton fullPlayBadgeExtraLargePlayButton;

  @NonNull
  public final GalvoToTextView fullPlayBadgeExtraLargeSubtitleTextView;

  @NonNull
  public final TrackTitleView fullPlayBadgeExtraLargeTitleTextView;

  /**
   * Private, so instances come only from bind or inflate, which guarantee every argument was
   * found.
   */
  private RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView badgeIcon,
      @NonNull ConstraintLayout fullBadgeExtraLargeViewContainer,
      @NonNull AvatarImageView fullPlayBadgeExtraLargeAvatarImageView,
      @NonNull BadgeTextView fullPlayBadgeExtraLargeBadgeTextView,
      @NonNull GalvoToImageButton fullPlayBadgeExtraLargeButton,
      @NonNull PlayButton fullPlayBadgeExtraLargePlayButton,
      @NonNull GalvoToTextView fullPlayBadgeExtraLargeSubtitleTextView,
      @NonNull TrackTitleView fullPlayBadgeExtraLargeTitleTextView) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.fullBadgeExtraLargeViewContainer = fullBadgeExtraLargeViewContainer;
    this.fullPlayBadgeExtraLargeAvatarImageView = fullPlayBadgeExtraLargeAvatarImageView;
    this.fullPlayBadgeExtraLargeBadgeTextView = fullPlayBadgeExtraLargeBadgeTextView;
    this.fullPlayBadgeExtraLargeButton = fullPlayBadgeExtraLargeButton;
    this.fullPlayBadgeExtraLargePlayButton = fullPlayBadgeExtraLargePlayButton;
    this.fullPlayBadgeExtraLargeSubtitleTextView = fullPlayBadgeExtraLargeSubtitleTextView;
    this.fullPlayBadgeExtraLargeTitleTextView = fullPlayBadgeExtraLargeTitleTextView;
  }

  /**
   * Returns the layout's root, the view a caller adds to its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, which
    // bind needs; the parent is still passed so the root gets layout params from it. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_display_play_full_badge_extra_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout, such as one inflated elsewhere and passed
   * in.
   */
  @NonNull
  public static RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; for
    // example, if badgeIcon is found but fullBadgeExtraLargeViewContainer is not, the message
    // names fullBadgeExtraLargeViewContainer and no later id is checked.
    missingId: {
      id = R.id.badgeIcon;
      GalvoToImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.fullBadgeExtraLargeViewContainer;
      ConstraintLayout fullBadgeExtraLargeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullBadgeExtraLargeViewContainer == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargeAvatarImageView;
      AvatarImageView fullPlayBadgeExtraLargeAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargeAvatarImageView == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargeBadgeTextView;
      BadgeTextView fullPlayBadgeExtraLargeBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargeBadgeTextView == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargeButton;
      GalvoToImageButton fullPlayBadgeExtraLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargeButton == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargePlayButton;
      PlayButton fullPlayBadgeExtraLargePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargePlayButton == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargeSubtitleTextView;
      GalvoToTextView fullPlayBadgeExtraLargeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.fullPlayBadgeExtraLargeTitleTextView;
      TrackTitleView fullPlayBadgeExtraLargeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBadgeExtraLargeTitleTextView == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new RecyclerviewDisplayPlayFullBadgeExtraLargeImageBinding((ConstraintLayout) rootView, badgeIcon, fullBadgeExtraLargeViewContainer, fullPlayBadgeExtraLargeAvatarImageView, fullPlayBadgeExtraLargeBadgeTextView, fullPlayBadgeExtraLargeButton, fullPlayBadgeExtraLargePlayButton, fullPlayBadgeExtraLargeSubtitleTextView, fullPlayBadgeExtraLargeTitleTextView);
    }
    // Turns the numeric id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
