/*
 * Binds view_segmented_bar, a root ConstraintLayout with one required nested ConstraintLayout,
 * segmentedBarContainer. inflate builds the layout and hands its root to bind, which throws if
 * that container is absent.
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

/**
 * Holds the views of R.layout.view_segmented_bar.
 */
public final class ViewSegmentedBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: getRoot gives the outer layout, and this field gives the inner one
   * found by id below it.
   */
  @NonNull
  public final ConstraintLayout segmentedBarContainer;

  private ViewSegmentedBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout segmentedBarContainer) {
    this.rootView = rootView;
    this.segmentedBarContainer = segmentedBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegmentedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent must be passed whenever attaching.
    View root = inflater.inflate(R.layout.view_segmented_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegmentedBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.segmentedBarContainer;
      ConstraintLayout segmentedBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentedBarContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ViewSegmentedBarBinding((ConstraintLayout) rootView, segmentedBarContainer);
    }
    // segmentedBarContainer is the only id checked, so whenever this line runs the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
