/*
 * Binds the view_filter layout, giving typed access to a number text, a title text and an inner
 * container. inflate builds the tree and optionally attaches it to a parent, then hands the root
 * to bind. bind resolves the three children in a fixed order and throws on the first one absent,
 * so the private constructor runs only after all lookups succeed.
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
 * Holds the views of R.layout.view_filter.
 */
public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView filterNumberTextView;

  /**
   * A separate ConstraintLayout looked up by its own id, distinct from the private root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout filterViewContainer;

  @NonNull
  public final GalvoToTextView filterViewTitleTextView;

  private ViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView filterNumberTextView,
      @NonNull ConstraintLayout filterViewContainer,
      @NonNull GalvoToTextView filterViewTitleTextView) {
    this.rootView = rootView;
    this.filterNumberTextView = filterNumberTextView;
    this.filterViewContainer = filterViewContainer;
    this.filterViewTitleTextView = filterViewTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only on request; parent supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both filterViewContainer and filterViewTitleTextView are
    // absent, only filterViewContainer is reported.
    missingId: {
      id = R.id.filterNumberTextView;
      GalvoToTextView filterNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterNumberTextView == null) {
        break missingId;
      }

      id = R.id.filterViewContainer;
      ConstraintLayout filterViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterViewContainer == null) {
        break missingId;
      }

      id = R.id.filterViewTitleTextView;
      GalvoToTextView filterViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterViewTitleTextView == null) {
        break missingId;
      }

      return new ViewFilterBinding((ConstraintLayout) rootView, filterNumberTextView, filterViewContainer, filterViewTitleTextView);
    }
    // id still holds the failing lookup's id; getResourceName converts it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
