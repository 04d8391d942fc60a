/*
 * Binds the fragment_publishing_presentation layout: inflate parses it with a LayoutInflater and
 * passes the root to bind, which resolves ten required views by id (one checkbox, one button and
 * eight text views) and stores them with the ConstraintLayout root in a holder whose fields are
 * all final. A lookup that comes back null stops binding at once and throws NullPointerException
 * naming the missing id, so no partly filled holder is ever created. Callers keep the returned
 * object, read its public fields and take the top view from getRoot.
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
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.fragment_publishing_presentation.
 */
public final class FragmentPublishingPresentationBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToCheckBox publishingPresentationAcceptTermsCheckbox;

  @NonNull
  public final GalvoToTextView publishingPresentationAcceptTermsTextView;

  @NonNull
  public final GalvoToButton publishingPresentationBeginGalvoToButton;

  @NonNull
  public final GalvoToTextView publishingPresentationDesignedDescriptionTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationDesignedTitleTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationFreeDescriptionTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationFreeTitleTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationFreeTrialInfoTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationReadTermsTextView;

  @NonNull
  public final GalvoToTextView publishingPresentationTitleHeaderTextView;

  /**
   * Private, so bind is the only path that creates an instance; the argument order at the call in
   * bind must match this parameter order, because eight parameters share the same text view type
   * and a swapped pair would still compile.
   */
  private FragmentPublishingPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToCheckBox publishingPresentationAcceptTermsCheckbox,
      @NonNull GalvoToTextView publishingPresentationAcceptTermsTextView,
      @NonNull GalvoToButton publishingPresentationBeginGalvoToButton,
      @NonNull GalvoToTextView publishingPresentationDesignedDescriptionTextView,
      @NonNull GalvoToTextView publishingPresentationDesignedTitleTextView,
      @NonNull GalvoToTextView publishingPresentationFreeDescriptionTextView,
      @NonNull GalvoToTextView publishingPresentationFreeTitleTextView,
      @NonNull GalvoToTextView publishingPresentationFreeTrialInfoTextView,
      @NonNull GalvoToTextView publishingPresentationReadTermsTextView,
      @NonNull GalvoToTextView publishingPresentationTitleHeaderTextView) {
    this.rootView = rootView;
    this.publishingPresentationAcceptTermsCheckbox = publishingPresentationAcceptTermsCheckbox;
    this.publishingPresentationAcceptTermsTextView = publishingPresentationAcceptTermsTextView;
    this.publishingPresentationBeginGalvoToButton = publishingPresentationBeginGalvoToButton;
    this.publishingPresentationDesignedDescriptionTextView = publishingPresentationDesignedDescriptionTextView;
    this.publishingPresentationDesignedTitleTextView = publishingPresentationDesignedTitleTextView;
    this.publishingPresentationFreeDescriptionTextView = publishingPresentationFreeDescriptionTextView;
    this.publishingPresentationFreeTitleTextView = publishingPresentationFreeTitleTextView;
    this.publishingPresentationFreeTrialInfoTextView = publishingPresentationFreeTrialInfoTextView;
    this.publishingPresentationReadTermsTextView = publishingPresentationReadTermsTextView;
    this.publishingPresentationTitleHeaderTextView = publishingPresentationTitleHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishingPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishingPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself instead of the parent,
    // which bind needs; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_publishing_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishingPresentationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins: if both
      // publishingPresentationDesignedTitleTextView and publishingPresentationReadTermsTextView
      // are absent, the fifth check breaks first and the message names only the designed title id.
      id = R.id.publishingPresentationAcceptTermsCheckbox;
      // findChildViewById returns the view typed to this variable, so a view of another class
      // under this id throws ClassCastException on assignment instead of reaching the null check.
      GalvoToCheckBox publishingPresentationAcceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationAcceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.publishingPresentationAcceptTermsTextView;
      GalvoToTextView publishingPresentationAcceptTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationAcceptTermsTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationBeginGalvoToButton;
      GalvoToButton publishingPresentationBeginGalvoToButton = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationBeginGalvoToButton == null) {
        break missingId;
      }

      id = R.id.publishingPresentationDesignedDescriptionTextView;
      GalvoToTextView publishingPresentationDesignedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationDesignedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationDesignedTitleTextView;
      GalvoToTextView publishingPresentationDesignedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationDesignedTitleTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationFreeDescriptionTextView;
      GalvoToTextView publishingPresentationFreeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationFreeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationFreeTitleTextView;
      GalvoToTextView publishingPresentationFreeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationFreeTitleTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationFreeTrialInfoTextView;
      GalvoToTextView publishingPresentationFreeTrialInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationFreeTrialInfoTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationReadTermsTextView;
      GalvoToTextView publishingPresentationReadTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationReadTermsTextView == null) {
        break missingId;
      }

      id = R.id.publishingPresentationTitleHeaderTextView;
      GalvoToTextView publishingPresentationTitleHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingPresentationTitleHeaderTextView == null) {
        break missingId;
      }

      // All ten lookups are non-null at this point; the root cast requires a ConstraintLayout
      // layout root and throws ClassCastException otherwise.
      return new FragmentPublishingPresentationBinding((ConstraintLayout) rootView, publishingPresentationAcceptTermsCheckbox, publishingPresentationAcceptTermsTextView, publishingPresentationBeginGalvoToButton, publishingPresentationDesignedDescriptionTextView, publishingPresentationDesignedTitleTextView, publishingPresentationFreeDescriptionTextView, publishingPresentationFreeTitleTextView, publishingPresentationFreeTrialInfoTextView, publishingPresentationReadTermsTextView, publishingPresentationTitleHeaderTextView);
    }
    // Resolving the name uses the root's Resources; the exception text is the fixed prefix
    // followed by the full name from getResourceName in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
