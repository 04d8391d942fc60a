/*
 * Binds the recyclerview_publishing_header layout: bind looks up
 * publishingHeaderDescriptionTextView and then publishingHeaderTitleTextView beneath the
 * ConstraintLayout root, and either stores both with the root in a holder with final fields or
 * throws NullPointerException naming the first that is missing.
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
 * Holds the views of R.layout.recyclerview_publishing_header.
 */
public final class RecyclerviewPublishingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView publishingHeaderDescriptionTextView;

  @NonNull
  public final GalvoToTextView publishingHeaderTitleTextView;

  /**
   * Both parameters share a type, so only the argument order at the call in bind keeps description
   * and title in their own fields.
   */
  private RecyclerviewPublishingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView publishingHeaderDescriptionTextView,
      @NonNull GalvoToTextView publishingHeaderTitleTextView) {
    this.rootView = rootView;
    this.publishingHeaderDescriptionTextView = publishingHeaderDescriptionTextView;
    this.publishingHeaderTitleTextView = publishingHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPublishingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPublishingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_publishing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPublishingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If only the title view is missing, the first check passes, the second breaks, and the
      // message names R.id.publishingHeaderTitleTextView.
      id = R.id.publishingHeaderDescriptionTextView;
      GalvoToTextView publishingHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingHeaderDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.publishingHeaderTitleTextView;
      GalvoToTextView publishingHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingHeaderTitleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new RecyclerviewPublishingHeaderBinding((ConstraintLayout) rootView, publishingHeaderDescriptionTextView, publishingHeaderTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
