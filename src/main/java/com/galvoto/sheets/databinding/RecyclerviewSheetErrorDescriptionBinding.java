/*
 * Binds the recyclerview_sheet_error_description layout, whose root is itself the TextView exposed
 * as sheetErrorDescriptionTextView. bind checks the view for null and casts it to TextView once
 * for each field. inflate creates the view, optionally adds it to parent, and calls bind.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.recyclerview_sheet_error_description.
 */
public final class RecyclerviewSheetErrorDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same instance as rootView, so text set here changes the root; no child lookup is
   * made.
   */
  @NonNull
  public final TextView sheetErrorDescriptionTextView;

  private RecyclerviewSheetErrorDescriptionBinding(@NonNull TextView rootView,
      @NonNull TextView sheetErrorDescriptionTextView) {
    this.rootView = rootView;
    this.sheetErrorDescriptionTextView = sheetErrorDescriptionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetErrorDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetErrorDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_sheet_error_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetErrorDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same view. If the layout's top element is not a TextView, the cast
    // throws a ClassCastException.
    return new RecyclerviewSheetErrorDescriptionBinding((TextView) rootView, (TextView) rootView);
  }
}
