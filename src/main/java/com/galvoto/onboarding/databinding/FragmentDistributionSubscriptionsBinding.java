/*
 * Holds the five views of the distribution subscription screen: intro video, loader, subscribe
 * button and two text views. Both inflate variants create the layout and hand its root to bind.
 * bind checks the children in a fixed order and returns a holder only when all five are present. A
 * missing child raises a NullPointerException with its resource name.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.fragment_distribution_subscriptions.
 */
public final class FragmentDistributionSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView introVideoView;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available through this
   * field.
   */
  @NonNull
  public final View loaderProgressView;

  @NonNull
  public final GalvoToButton subscribeButton;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView termsAndConditionsTextView;

  private FragmentDistributionSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView introVideoView,
      @NonNull View loaderProgressView,
      @NonNull GalvoToButton subscribeButton,
      @NonNull GalvoToTextView subtitleTextView,
      @NonNull GalvoToTextView termsAndConditionsTextView) {
    this.rootView = rootView;
    this.introVideoView = introVideoView;
    this.loaderProgressView = loaderProgressView;
    this.subscribeButton = subscribeButton;
    this.subtitleTextView = subtitleTextView;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributionSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributionSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false. That makes it this layout's
    // ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.fragment_distribution_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributionSubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is updated before each of the five lookups, so a break leaves the failing one in id.
    // For example, if subscribeButton and subtitleTextView are both absent, subscribeButton is
    // reported, since it is checked first.
    missingId: {
      id = R.id.introVideoView;
      VideoView introVideoView = ViewBindings.findChildViewById(rootView, id);
      if (introVideoView == null) {
        break missingId;
      }

      // Any view type matches here, because the field is a plain View.
      id = R.id.loaderProgressView;
      View loaderProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressView == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      GalvoToButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      GalvoToTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      GalvoToTextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the bound view is not a ConstraintLayout.
      return new FragmentDistributionSubscriptionsBinding((ConstraintLayout) rootView, introVideoView, loaderProgressView, subscribeButton, subtitleTextView, termsAndConditionsTextView);
    }
    // Converts the failing numeric id to its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
