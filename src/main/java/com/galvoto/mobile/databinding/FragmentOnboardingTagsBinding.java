/*
 * Binds the onboarding tags layout: a title, a next button and a FrameLayout for tags, with the
 * ConstraintLayout root doubling as onboardingTagsContainer. Both inflate overloads end in bind.
 * bind looks up three children and throws a NullPointerException naming the first one missing.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentOnboardingTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView bigTitleTextView;

  @NonNull
  public final GalvoToButton nextButton;

  @NonNull
  public final ConstraintLayout onboardingTagsContainer;

  /**
   * Found by its ID only; bind neither inspects nor fills its children.
   */
  @NonNull
  public final FrameLayout tagsContainer;

  private FragmentOnboardingTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView bigTitleTextView, @NonNull GalvoToButton nextButton,
      @NonNull ConstraintLayout onboardingTagsContainer, @NonNull FrameLayout tagsContainer) {
    this.rootView = rootView;
    this.bigTitleTextView = bigTitleTextView;
    this.nextButton = nextButton;
    this.onboardingTagsContainer = onboardingTagsContainer;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the root is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bigTitleTextView;
      GalvoToTextView bigTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      GalvoToButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is stored as the container without a lookup, so only three IDs can trigger the
      // error below.
      ConstraintLayout onboardingTagsContainer = (ConstraintLayout) rootView;

      id = R.id.tagsContainer;
      FrameLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      return new FragmentOnboardingTagsBinding((ConstraintLayout) rootView, bigTitleTextView,
          nextButton, onboardingTagsContainer, tagsContainer);
    }
    // For example, if bigTitleTextView and tagsContainer are both absent, the method breaks at the
    // title, and the message names only bigTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
