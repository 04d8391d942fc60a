/*
 * Builds a binding for the view_header_description layout, giving typed access to its root
 * ConstraintLayout and three children: two GalvoToTextView fields and one GalvoToImageButton.
 * inflate creates the view tree and hands its root to bind, which resolves the children and passes
 * them to the private constructor.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewHeaderDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView detailsTextView;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final GalvoToTextView titleTextView;

  private ViewHeaderDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView detailsTextView,
      @NonNull GalvoToImageButton moreOptionsButton, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.detailsTextView;
      // findChildViewById searches the root's descendants, not the root itself. The assignment
      // casts the result, so a view of another class with this ID throws ClassCastException.
      GalvoToTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast comes last, so missing children
      // are reported first.
      return new ViewHeaderDescriptionBinding((ConstraintLayout) rootView, detailsTextView,
          moreOptionsButton, titleTextView);
    }
    // The message uses the resource entry name rather than the number, for example the name of
    // R.id.titleTextView when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
