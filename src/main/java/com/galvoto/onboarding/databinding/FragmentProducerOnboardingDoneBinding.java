/*
 * Keeps the button and image of the producer onboarding finish screen, found once after inflation.
 * inflate creates the layout and hands its root to bind. bind looks up the button, then the image,
 * and builds the holder only when both exist. When one is missing, a NullPointerException with its
 * resource name is thrown.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;

/**
 * Holds the views of R.layout.fragment_producer_onboarding_done.
 */
public final class FragmentProducerOnboardingDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton onboardingProducerDoneButton;

  @NonNull
  public final GalvoToImageView onboardingProducerDoneImageView;

  private FragmentProducerOnboardingDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton onboardingProducerDoneButton,
      @NonNull GalvoToImageView onboardingProducerDoneImageView) {
    this.rootView = rootView;
    this.onboardingProducerDoneButton = onboardingProducerDoneButton;
    this.onboardingProducerDoneImageView = onboardingProducerDoneImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProducerOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProducerOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root for bind, and attaching stays
    // optional.
    View root = inflater.inflate(R.layout.fragment_producer_onboarding_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProducerOnboardingDoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The button is checked before the image. If both are missing, the message names
    // onboardingProducerDoneButton.
    missingId: {
      id = R.id.onboardingProducerDoneButton;
      GalvoToButton onboardingProducerDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProducerDoneButton == null) {
        break missingId;
      }

      id = R.id.onboardingProducerDoneImageView;
      GalvoToImageView onboardingProducerDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProducerDoneImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot returns. A root of another type
      // fails here with ClassCastException.
      return new FragmentProducerOnboardingDoneBinding((ConstraintLayout) rootView, onboardingProducerDoneButton, onboardingProducerDoneImageView);
    }
    // getResourceName gives the missing id as package:type/name, so the exception shows which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
