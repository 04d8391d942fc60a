/*
 * Binds the recyclerview_indicator_header layout, which has no child fields, only a
 * ConstraintLayout root. Both inflate overloads create the view detached, add it to parent if
 * asked, and return the result of bind. bind checks the view for null and casts it.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.recyclerview_indicator_header.
 */
public final class RecyclerviewIndicatorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecyclerviewIndicatorHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewIndicatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewIndicatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_indicator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewIndicatorHeaderBinding bind(@NonNull View rootView) {
    // A runtime check is needed because @NonNull is only an annotation. A root that is not a
    // ConstraintLayout would instead fail the cast on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RecyclerviewIndicatorHeaderBinding((ConstraintLayout) rootView);
  }
}
