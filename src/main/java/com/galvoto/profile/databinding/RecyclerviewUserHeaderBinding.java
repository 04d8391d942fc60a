/*
 * Holds the twelve child views of the user header row layout: three SocialStatView fields, the
 * avatar, display name and permalink text views, an edit image, a plan badge, a share image
 * button, an upgrade LoadingButtonView, a wallet balance button and shimmerViewContainer. Both
 * inflate overloads end in bind, which looks each view up by id in declaration order. bind
 * constructs the binding only when all twelve are found. The binding holds only these references;
 * it sets no listeners and fills in no data.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvoto.profile.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.SocialStatView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_user_header.
 */
public final class RecyclerviewUserHeaderBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialStatView followersSocialStatView;

  @NonNull
  public final SocialStatView followingSocialStatView;

  @NonNull
  public final SocialStatView playsSocialStatView;

  @NonNull
  public final AvatarImageView profileAvatarImageView;

  @NonNull
  public final GalvoToTextView profileDisplayNameTextView;

  @NonNull
  public final GalvoToImageView profileEditImageView;

  @NonNull
  public final GalvoToTextView profilePermalinkTextView;

  @NonNull
  public final BadgeTextView profilePlanBadgeTextView;

  @NonNull
  public final GalvoToImageButton profileShareImageButton;

  @NonNull
  public final LoadingButtonView profileUpgradePlanButton;

  @NonNull
  public final GalvoToButton profileWalletBalanceButton;

  @NonNull
  public final ConstraintLayout shimmerViewContainer;

  private RecyclerviewUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialStatView followersSocialStatView,
      @NonNull SocialStatView followingSocialStatView,
      @NonNull SocialStatView playsSocialStatView,
      @NonNull AvatarImageView profileAvatarImageView,
      @NonNull GalvoToTextView profileDisplayNameTextView,
      @NonNull GalvoToImageView profileEditImageView,
      @NonNull GalvoToTextView profilePermalinkTextView,
      @NonNull BadgeTextView profilePlanBadgeTextView,
      @NonNull GalvoToImageButton profileShareImageButton,
      @NonNull LoadingButtonView profileUpgradePlanButton,
      @NonNull GalvoToButton profileWalletBalanceButton,
      @NonNull ConstraintLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.followersSocialStatView = followersSocialStatView;
    this.followingSocialStatView = followingSocialStatView;
    this.playsSocialStatView = playsSocialStatView;
    this.profileAvatarImageView = profileAvatarImageView;
    this.profileDisplayNameTextView = profileDisplayNameTextView;
    this.profileEditImageView = profileEditImageView;
    this.profilePermalinkTextView = profilePermalinkTextView;
    this.profilePlanBadgeTextView = profilePlanBadgeTextView;
    this.profileShareImageButton = profileShareImageButton;
    this.profileUpgradePlanButton = profileUpgradePlanButton;
    this.profileWalletBalanceButton = profileWalletBalanceButton;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the header comes back detached and without layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes become parameters
    // of the parent's type. Attaching is left to the branch below so that bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.recyclerview_user_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; asking to attach with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewUserHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twelve lookups run in field order and stop at the first miss, so only one missing id is
    // ever reported. For example, if both playsSocialStatView and shimmerViewContainer are absent,
    // the message names playsSocialStatView and the nine lookups after it are skipped.
    missingId: {
      id = R.id.followersSocialStatView;
      // Each lookup sees only descendants of rootView, and its result is cast to the local
      // variable's type. A view with the right id but a different class throws ClassCastException
      // instead of reaching the missing-id path.
      SocialStatView followersSocialStatView = ViewBindings.findChildViewById(rootView, id);
      if (followersSocialStatView == null) {
        break missingId;
      }

      id = R.id.followingSocialStatView;
      SocialStatView followingSocialStatView = ViewBindings.findChildViewById(rootView, id);
      if (followingSocialStatView == null) {
        break missingId;
      }

      id = R.id.playsSocialStatView;
      SocialStatView playsSocialStatView = ViewBindings.findChildViewById(rootView, id);
      if (playsSocialStatView == null) {
        break missingId;
      }

      id = R.id.profileAvatarImageView;
      AvatarImageView profileAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profileDisplayNameTextView;
      GalvoToTextView profileDisplayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.profileEditImageView;
      GalvoToImageView profileEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileEditImageView == null) {
        break missingId;
      }

      id = R.id.profilePermalinkTextView;
      GalvoToTextView profilePermalinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePermalinkTextView == null) {
        break missingId;
      }

      id = R.id.profilePlanBadgeTextView;
      BadgeTextView profilePlanBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePlanBadgeTextView == null) {
        break missingId;
      }

      id = R.id.profileShareImageButton;
      GalvoToImageButton profileShareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (profileShareImageButton == null) {
        break missingId;
      }

      id = R.id.profileUpgradePlanButton;
      // The upgrade button is bound as a LoadingButtonView, so the layout must use that class or a
      // subclass of it for this id.
      LoadingButtonView profileUpgradePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUpgradePlanButton == null) {
        break missingId;
      }

      id = R.id.profileWalletBalanceButton;
      GalvoToButton profileWalletBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (profileWalletBalanceButton == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ConstraintLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Reached only when all twelve locals are non-null; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new RecyclerviewUserHeaderBinding((ConstraintLayout) rootView, followersSocialStatView, followingSocialStatView, playsSocialStatView, profileAvatarImageView, profileDisplayNameTextView, profileEditImageView, profilePermalinkTextView, profilePlanBadgeTextView, profileShareImageButton, profileUpgradePlanButton, profileWalletBalanceButton, shimmerViewContainer);
    }
    // Converts the saved id to its resource name for the message, for example a name ending in
    // id/profileWalletBalanceButton when the eleventh lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
