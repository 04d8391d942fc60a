/*
 * Binds the view_label_and_value_horizontal layout, giving typed access to its label and value
 * text views. inflate builds the tree and passes the root to bind, which finds both views by id,
 * label first. It throws naming the first missing one, so a binding always has both.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_label_and_value_horizontal.
 */
public final class ViewLabelAndValueHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * labelTextView and valueTextView share a class; bind tells them apart only by id.
   */
  @NonNull
  public final GalvoToTextView labelTextView;

  @NonNull
  public final GalvoToTextView valueTextView;

  private ViewLabelAndValueHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView labelTextView,
      @NonNull GalvoToTextView valueTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelAndValueHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLabelAndValueHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only lends layout params, and addView below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_label_and_value_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLabelAndValueHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Both absent: only labelTextView is reported, because its lookup runs first and breaks out.
    missingId: {
      id = R.id.labelTextView;
      GalvoToTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      GalvoToTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Cast requires the root to be a ConstraintLayout.
      return new ViewLabelAndValueHorizontalBinding((ConstraintLayout) rootView, labelTextView, valueTextView);
    }
    // getResourceName turns the failing id into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
