/*
 * Wraps the inflated onboarding-done layout and exposes its button, image and two text views as
 * typed fields, so callers need no findViewById calls. Both inflate overloads end in bind. bind
 * looks up each required child under the root and calls the private constructor only when all of
 * them are present. The root must be a ConstraintLayout: getRoot returns it, and it is also stored
 * as onboardingDoneContainer.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentOnboardingDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton onboardingDoneButton;

  @NonNull
  public final ConstraintLayout onboardingDoneContainer;

  @NonNull
  public final GalvoToImageView onboardingImageView;

  @NonNull
  public final GalvoToTextView onboardingSubtitleTextView;

  @NonNull
  public final GalvoToTextView onboardingTitleTextView;

  private FragmentOnboardingDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton onboardingDoneButton,
      @NonNull ConstraintLayout onboardingDoneContainer,
      @NonNull GalvoToImageView onboardingImageView,
      @NonNull GalvoToTextView onboardingSubtitleTextView,
      @NonNull GalvoToTextView onboardingTitleTextView) {
    this.rootView = rootView;
    this.onboardingDoneButton = onboardingDoneButton;
    this.onboardingDoneContainer = onboardingDoneContainer;
    this.onboardingImageView = onboardingImageView;
    this.onboardingSubtitleTextView = onboardingSubtitleTextView;
    this.onboardingTitleTextView = onboardingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root's layout parameters
    // are built for it. When attachToParent is true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.onboardingDoneButton;
      GalvoToButton onboardingDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDoneButton == null) {
        break missingId;
      }

      // No lookup is made for the container, because it is the root itself cast to
      // ConstraintLayout. So id still holds the button's ID, and a root of another type fails here
      // with a ClassCastException rather than the named-view error.
      ConstraintLayout onboardingDoneContainer = (ConstraintLayout) rootView;

      id = R.id.onboardingImageView;
      GalvoToImageView onboardingImageView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImageView == null) {
        break missingId;
      }

      id = R.id.onboardingSubtitleTextView;
      GalvoToTextView onboardingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.onboardingTitleTextView;
      GalvoToTextView onboardingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitleTextView == null) {
        break missingId;
      }

      return new FragmentOnboardingDoneBinding((ConstraintLayout) rootView, onboardingDoneButton,
          onboardingDoneContainer, onboardingImageView, onboardingSubtitleTextView,
          onboardingTitleTextView);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null. For example,
    // if the button exists but the image view does not, the message carries the resource name of
    // onboardingImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
