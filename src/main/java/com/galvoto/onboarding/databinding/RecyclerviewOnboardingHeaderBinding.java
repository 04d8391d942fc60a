/*
 * Binds the recyclerview_onboarding_header layout: bind looks up descriptionTextView and then
 * titleTextView under the ConstraintLayout root and stores both with the root, throwing
 * NullPointerException with the resource name of the first one missing.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_onboarding_header.
 */
public final class RecyclerviewOnboardingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView descriptionTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Both text views share one type, so only the argument order at the call in bind keeps
   * description and title from landing in each other's field.
   */
  private RecyclerviewOnboardingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView descriptionTextView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind gets the layout root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.recyclerview_onboarding_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOnboardingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, the message names descriptionTextView, since it is looked up
      // first and its check breaks before the title lookup runs.
      id = R.id.descriptionTextView;
      GalvoToTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RecyclerviewOnboardingHeaderBinding((ConstraintLayout) rootView, descriptionTextView, titleTextView);
    }
    // getResourceName gives the full name of the id held when the block was left, so the message
    // points at the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
