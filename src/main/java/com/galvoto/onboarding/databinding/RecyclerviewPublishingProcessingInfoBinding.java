/*
 * Binds the recyclerview_publishing_processing_info layout, a ConstraintLayout root with one image
 * view and three text views, to typed final fields. Callers either inflate a new copy, optionally
 * adding it to a parent, or bind a view they already have. Both paths end in bind, which looks up
 * every child in a fixed order and either returns a fully filled binding or throws naming the
 * first missing id. A binding is therefore never built with a null field, and callers need no null
 * checks on these views.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewPublishingProcessingInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView processingDetailsTextView;

  @NonNull
  public final GalvoToTextView processingDoubtsTextView;

  @NonNull
  public final GalvoToImageView processingImageView;

  @NonNull
  public final GalvoToTextView processingTitleTextView;

  private RecyclerviewPublishingProcessingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView processingDetailsTextView,
      @NonNull GalvoToTextView processingDoubtsTextView,
      @NonNull GalvoToImageView processingImageView,
      @NonNull GalvoToTextView processingTitleTextView) {
    this.rootView = rootView;
    this.processingDetailsTextView = processingDetailsTextView;
    this.processingDoubtsTextView = processingDoubtsTextView;
    this.processingImageView = processingImageView;
    this.processingTitleTextView = processingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPublishingProcessingInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against; use
    // the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPublishingProcessingInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, and adding it
    // below gives the same result; parent must be non-null when attachToParent is true or addView
    // fails.
    View root = inflater.inflate(R.layout.recyclerview_publishing_processing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPublishingProcessingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so with several views absent the error names the first: if both
      // the doubts and title views are missing, id is left at R.id.processingDoubtsTextView when
      // the break happens.
      id = R.id.processingDetailsTextView;
      GalvoToTextView processingDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingDetailsTextView == null) {
        break missingId;
      }

      id = R.id.processingDoubtsTextView;
      GalvoToTextView processingDoubtsTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingDoubtsTextView == null) {
        break missingId;
      }

      id = R.id.processingImageView;
      GalvoToImageView processingImageView = ViewBindings.findChildViewById(rootView, id);
      if (processingImageView == null) {
        break missingId;
      }

      id = R.id.processingTitleTextView;
      GalvoToTextView processingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingTitleTextView == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root cast requires the layout's top element to
      // be a ConstraintLayout.
      return new RecyclerviewPublishingProcessingInfoBinding((ConstraintLayout) rootView,
          processingDetailsTextView, processingDoubtsTextView, processingImageView,
          processingTitleTextView);
    }
    // Reached only via a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
