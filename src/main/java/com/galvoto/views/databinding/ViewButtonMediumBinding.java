/*
 * Binds the image button and the label text view of the medium button layout. inflate builds the
 * layout, adds it to parent only when asked, and hands the root to bind. bind resolves the button
 * and then the label, and throws a NullPointerException naming the first missing id. Instances
 * only hold the view references.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_button_medium.
 */
public final class ViewButtonMediumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as GalvoToImageButton; a view with this id of another type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final GalvoToImageButton displayButtonSizeMedium;

  @NonNull
  public final GalvoToTextView displayLabelActionTextView;

  private ViewButtonMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton displayButtonSizeMedium,
      @NonNull GalvoToTextView displayLabelActionTextView) {
    this.rootView = rootView;
    this.displayButtonSizeMedium = displayButtonSizeMedium;
    this.displayLabelActionTextView = displayLabelActionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root since attachToRoot is false, and that root is the view
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_button_medium, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonMediumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.displayButtonSizeMedium;
      GalvoToImageButton displayButtonSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (displayButtonSizeMedium == null) {
        break missingId;
      }

      id = R.id.displayLabelActionTextView;
      GalvoToTextView displayLabelActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayLabelActionTextView == null) {
        break missingId;
      }

      return new ViewButtonMediumBinding((ConstraintLayout) rootView, displayButtonSizeMedium, displayLabelActionTextView);
    }
    // Example: a layout with the button but no label leaves id = R.id.displayLabelActionTextView,
    // so the message names the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
