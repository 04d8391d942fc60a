/*
 * Binds the header description layout to typed public fields: a ConstraintLayout root, a
 * more-options image button, and subtitle and title text views. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an already inflated root to bind. bind checks the
 * three ids in a fixed order and fails on the first one it cannot find, so a binding is never
 * built around a null view.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewHeaderDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton viewHeaderDescriptionMoreOptionButton;

  @NonNull
  public final GalvoToTextView viewHeaderDescriptionSubtitleTextView;

  @NonNull
  public final GalvoToTextView viewHeaderDescriptionTitleTextView;

  /**
   * Runs only after every lookup in bind has succeeded, so the three view fields are never null.
   */
  private ViewHeaderDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton viewHeaderDescriptionMoreOptionButton,
      @NonNull GalvoToTextView viewHeaderDescriptionSubtitleTextView,
      @NonNull GalvoToTextView viewHeaderDescriptionTitleTextView) {
    this.rootView = rootView;
    this.viewHeaderDescriptionMoreOptionButton = viewHeaderDescriptionMoreOptionButton;
    this.viewHeaderDescriptionSubtitleTextView = viewHeaderDescriptionSubtitleTextView;
    this.viewHeaderDescriptionTitleTextView = viewHeaderDescriptionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built. attachToRoot stays false,
    // and attaching is done in the next step.
    View root = inflater.inflate(R.layout.view_header_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderDescriptionBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup so the exception at the end can name whichever view
    // caused the break out of the block.
    int id;
    missingId: {
      id = R.id.viewHeaderDescriptionMoreOptionButton;
      // findChildViewById returns a generic type. A view with this id that is not a
      // GalvoToImageButton fails with ClassCastException here instead of reporting it as
      // missing.
      GalvoToImageButton viewHeaderDescriptionMoreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDescriptionMoreOptionButton == null) {
        break missingId;
      }

      id = R.id.viewHeaderDescriptionSubtitleTextView;
      GalvoToTextView viewHeaderDescriptionSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDescriptionSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.viewHeaderDescriptionTitleTextView;
      GalvoToTextView viewHeaderDescriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDescriptionTitleTextView == null) {
        break missingId;
      }

      // getRoot later returns this cast rootView, so the root must be a ConstraintLayout or this
      // line throws ClassCastException.
      return new ViewHeaderDescriptionBinding((ConstraintLayout) rootView,
          viewHeaderDescriptionMoreOptionButton, viewHeaderDescriptionSubtitleTextView,
          viewHeaderDescriptionTitleTextView);
    }
    // getResourceName turns the int id into its package:id/name form for the message. A missing
    // title gives a name ending in id/viewHeaderDescriptionTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
