/*
 * Gives typed access to the three child views of this layout, among them a Lottie animation view,
 * plus its ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id
 * in order and builds the binding only when all three exist, so no field is ever null.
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
import com.airbnb.lottie.LottieAnimationView;

import com.galvoto.playerviews.R;
import com.galvoto.views.components.basic.GalvoToImageView;

/**
 * Holds the views of R.layout.view_simple_play_image.
 */
public final class ViewSimplePlayImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewSimpleBackgroundView;

  @NonNull
  public final LottieAnimationView viewSimplePlayAnimationView;

  @NonNull
  public final GalvoToImageView viewSimplePlayAppearanceImageView;

  private ViewSimplePlayImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSimpleBackgroundView,
      @NonNull LottieAnimationView viewSimplePlayAnimationView,
      @NonNull GalvoToImageView viewSimplePlayAppearanceImageView) {
    this.rootView = rootView;
    this.viewSimpleBackgroundView = viewSimpleBackgroundView;
    this.viewSimplePlayAnimationView = viewSimplePlayAnimationView;
    this.viewSimplePlayAppearanceImageView = viewSimplePlayAppearanceImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimplePlayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root bind expects; parent
   * then only lends layout params unless attachToParent adds it, which needs a non-null parent.
   */
  @NonNull
  public static ViewSimplePlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_play_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimplePlayImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so if viewSimplePlayAnimationView is missing the message names
    // it and the third lookup never runs.
    missingId: {
      id = R.id.viewSimpleBackgroundView;
      View viewSimpleBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (viewSimpleBackgroundView == null) {
        break missingId;
      }

      id = R.id.viewSimplePlayAnimationView;
      LottieAnimationView viewSimplePlayAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (viewSimplePlayAnimationView == null) {
        break missingId;
      }

      id = R.id.viewSimplePlayAppearanceImageView;
      GalvoToImageView viewSimplePlayAppearanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewSimplePlayAppearanceImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewSimplePlayImageBinding((ConstraintLayout) rootView, viewSimpleBackgroundView, viewSimplePlayAnimationView, viewSimplePlayAppearanceImageView);
    }
    // Names the missing id by resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
