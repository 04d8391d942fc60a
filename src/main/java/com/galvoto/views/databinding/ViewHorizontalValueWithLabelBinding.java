/*
 * Binds the view_horizontal_value_with_label layout, a label text view and a value text view
 * inside a ConstraintLayout root. Static inflate and bind are the only ways to build it; bind
 * checks both ids in label-then-value order and throws NullPointerException with the resource name
 * of the first one missing.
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

public final class ViewHorizontalValueWithLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView horizontalLabelTextView;

  @NonNull
  public final GalvoToTextView horizontalValueTextView;

  /**
   * Takes the three views already resolved by bind; the fields stay fixed for the binding's life.
   */
  private ViewHorizontalValueWithLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView horizontalLabelTextView,
      @NonNull GalvoToTextView horizontalValueTextView) {
    this.rootView = rootView;
    this.horizontalLabelTextView = horizontalLabelTextView;
    this.horizontalValueTextView = horizontalValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalValueWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false: the root is built standalone, with no parent-derived layout
    // params and no addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalValueWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_value_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalValueWithLabelBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.horizontalLabelTextView;
      GalvoToTextView horizontalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLabelTextView == null) {
        break missingId;
      }

      id = R.id.horizontalValueTextView;
      GalvoToTextView horizontalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalValueTextView == null) {
        break missingId;
      }

      return new ViewHorizontalValueWithLabelBinding((ConstraintLayout) rootView,
          horizontalLabelTextView, horizontalValueTextView);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one; if
    // both are missing only the label's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
