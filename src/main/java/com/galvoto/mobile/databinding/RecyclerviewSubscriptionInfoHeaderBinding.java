/*
 * Binds the recyclerview_subscription_info_header layout, exposing five child views: a close
 * button, a description text, a checkbox, an image and a title. Inflation produces the hierarchy
 * and bind resolves every child by id in a fixed order before the private constructor stores them.
 * The first missing view stops the lookups and becomes the subject of a NullPointerException.
 * Callers therefore either get a binding with all five fields populated or no binding at all.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSubscriptionInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five view fields are set only by the private constructor, which bind calls after every
   * lookup has succeeded, so none of them can be null.
   */
  @NonNull
  public final LoadingButtonView subscriptionInfoHeaderCloseButton;

  @NonNull
  public final GalvoToTextView subscriptionInfoHeaderDescriptionTextView;

  /**
   * Typed as GalvoToCheckBox, so callers use it directly without casting.
   */
  @NonNull
  public final GalvoToCheckBox subscriptionInfoHeaderDontShowAgainCheckBox;

  @NonNull
  public final GalvoToImageView subscriptionInfoHeaderGifImageView;

  @NonNull
  public final GalvoToTextView subscriptionInfoHeaderTitleTextView;

  private RecyclerviewSubscriptionInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView subscriptionInfoHeaderCloseButton,
      @NonNull GalvoToTextView subscriptionInfoHeaderDescriptionTextView,
      @NonNull GalvoToCheckBox subscriptionInfoHeaderDontShowAgainCheckBox,
      @NonNull GalvoToImageView subscriptionInfoHeaderGifImageView,
      @NonNull GalvoToTextView subscriptionInfoHeaderTitleTextView) {
    this.rootView = rootView;
    this.subscriptionInfoHeaderCloseButton = subscriptionInfoHeaderCloseButton;
    this.subscriptionInfoHeaderDescriptionTextView = subscriptionInfoHeaderDescriptionTextView;
    this.subscriptionInfoHeaderDontShowAgainCheckBox = subscriptionInfoHeaderDontShowAgainCheckBox;
    this.subscriptionInfoHeaderGifImageView = subscriptionInfoHeaderGifImageView;
    this.subscriptionInfoHeaderTitleTextView = subscriptionInfoHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSubscriptionInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSubscriptionInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent only supplying layout params; attachToParent then
    // triggers a manual addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_subscription_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSubscriptionInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The block checks the five ids in a fixed order and stops at the first null; views after a
    // miss are never looked up.
    missingId: {
      // Example: if both the description and the checkbox are absent, the close button lookup
      // succeeds and the description lookup fails. id then becomes
      // subscriptionInfoHeaderDescriptionTextView, and the checkbox is never searched.
      LoadingButtonView subscriptionInfoHeaderCloseButton = ViewBindings.findChildViewById(rootView, R.id.subscriptionInfoHeaderCloseButton);
      if (subscriptionInfoHeaderCloseButton == null) {
        id = R.id.subscriptionInfoHeaderCloseButton;
        break missingId;
      }
      GalvoToTextView subscriptionInfoHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.subscriptionInfoHeaderDescriptionTextView);
      if (subscriptionInfoHeaderDescriptionTextView == null) {
        id = R.id.subscriptionInfoHeaderDescriptionTextView;
        break missingId;
      }
      GalvoToCheckBox subscriptionInfoHeaderDontShowAgainCheckBox = ViewBindings.findChildViewById(rootView, R.id.subscriptionInfoHeaderDontShowAgainCheckBox);
      if (subscriptionInfoHeaderDontShowAgainCheckBox == null) {
        id = R.id.subscriptionInfoHeaderDontShowAgainCheckBox;
        break missingId;
      }
      GalvoToImageView subscriptionInfoHeaderGifImageView = ViewBindings.findChildViewById(rootView, R.id.subscriptionInfoHeaderGifImageView);
      if (subscriptionInfoHeaderGifImageView == null) {
        id = R.id.subscriptionInfoHeaderGifImageView;
        break missingId;
      }
      GalvoToTextView subscriptionInfoHeaderTitleTextView = ViewBindings.findChildViewById(rootView, R.id.subscriptionInfoHeaderTitleTextView);
      if (subscriptionInfoHeaderTitleTextView == null) {
        id = R.id.subscriptionInfoHeaderTitleTextView;
        break missingId;
      }
      // Argument order must match the constructor's parameter order. Description and title are
      // both GalvoToTextView, so swapping them would still compile but store each view in the
      // other's field.
      return new RecyclerviewSubscriptionInfoHeaderBinding((ConstraintLayout) rootView,
          subscriptionInfoHeaderCloseButton, subscriptionInfoHeaderDescriptionTextView,
          subscriptionInfoHeaderDontShowAgainCheckBox, subscriptionInfoHeaderGifImageView,
          subscriptionInfoHeaderTitleTextView);
    }
    // Only reached through a break, so id always names the first missing view; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
