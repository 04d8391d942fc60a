/*
 * Binds the onboarding profile layout and exposes as typed public fields its scroll view, content
 * LinearLayout, four GalvoToEditText fields, title, save button and UploadImageView.
 * inflate(inflater) delegates to the three-argument inflate. That method inflates without
 * attaching, optionally adds the root to the parent and passes the root to bind. bind resolves
 * nine children by ID, one after another, and stops at the first that is absent; the tenth view
 * field is the root itself. Only a fully resolved set reaches the private constructor, so every
 * field of a returned instance is non-null.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.UploadImageView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentOnboardingProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final GalvoToEditText displayNameEditText;

  @NonNull
  public final GalvoToEditText firstNameEditText;

  @NonNull
  public final GalvoToEditText lastNameEditText;

  @NonNull
  public final GalvoToEditText locationEditText;

  /**
   * Set in bind from the root rather than from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout onboardingProfileContainer;

  @NonNull
  public final GalvoToButton saveChangesButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final UploadImageView uploadImageView;

  private FragmentOnboardingProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull GalvoToEditText displayNameEditText,
      @NonNull GalvoToEditText firstNameEditText, @NonNull GalvoToEditText lastNameEditText,
      @NonNull GalvoToEditText locationEditText,
      @NonNull ConstraintLayout onboardingProfileContainer,
      @NonNull GalvoToButton saveChangesButton, @NonNull ScrollView scrollView,
      @NonNull GalvoToTextView titleTextView, @NonNull UploadImageView uploadImageView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.displayNameEditText = displayNameEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.locationEditText = locationEditText;
    this.onboardingProfileContainer = onboardingProfileContainer;
    this.saveChangesButton = saveChangesButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.uploadImageView = uploadImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated standalone and the caller must place getRoot() in
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for it without
    // adding the view. Attachment then happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, so when several views are absent only the
    // first of them is reported.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.displayNameEditText;
      GalvoToEditText displayNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      GalvoToEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      GalvoToEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.locationEditText;
      GalvoToEditText locationEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      // The container needs no null check because it is the root cast to ConstraintLayout. At this
      // point id still holds the location field's ID.
      ConstraintLayout onboardingProfileContainer = (ConstraintLayout) rootView;

      id = R.id.saveChangesButton;
      GalvoToButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.uploadImageView;
      // findChildViewById returns a generic type, and the assignment casts it to UploadImageView.
      // A view of another class under this ID would fail with a ClassCastException rather than the
      // missing-view error.
      UploadImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      return new FragmentOnboardingProfileBinding((ConstraintLayout) rootView, contentView,
          displayNameEditText, firstNameEditText, lastNameEditText, locationEditText,
          onboardingProfileContainer, saveChangesButton, scrollView, titleTextView,
          uploadImageView);
    }
    // getResourceName turns the numeric ID back into its resource name. For example, when
    // scrollView is the first view not found, the NullPointerException message names the
    // scrollView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
