/*
 * Binds the recyclerview_sheet_error_header layout, a single TextView that is both the root and
 * sheetErrorTitleTextView. The inflater never attaches the view. bind only null-checks and casts,
 * so this binding has no missing-id error path.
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
 * Holds the views of R.layout.recyclerview_sheet_error_header.
 */
public final class RecyclerviewSheetErrorHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final TextView sheetErrorTitleTextView;

  private RecyclerviewSheetErrorHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView sheetErrorTitleTextView) {
    this.rootView = rootView;
    this.sheetErrorTitleTextView = sheetErrorTitleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetErrorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetErrorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added after inflation, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.recyclerview_sheet_error_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetErrorHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting twice to TextView yields one object for both fields.
    return new RecyclerviewSheetErrorHeaderBinding((TextView) rootView, (TextView) rootView);
  }
}
