/*
 * Binds the range filter layout to seven typed fields: a label, min and max captions, and a min
 * and a max value field, each paired with its TextInputLayout. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves every child by id in a fixed order and builds
 * the binding only when all seven exist. The first missing id stops the lookups and is reported by
 * name in a NullPointerException.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.recyclerview_range_filter.
 */
public final class RecyclerviewRangeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit texts and their input layouts are looked up as separate ids, so each must carry its
   * own id in the layout.
   */
  @NonNull
  public final GalvoToEditText filterMaxValueEditText;

  @NonNull
  public final TextInputLayout filterMaxValueInputLayout;

  @NonNull
  public final GalvoToEditText filterMinValueEditText;

  @NonNull
  public final TextInputLayout filterMinValueInputLayout;

  @NonNull
  public final GalvoToTextView filterRangeLabelTextView;

  @NonNull
  public final GalvoToTextView maxLabel;

  @NonNull
  public final GalvoToTextView minLabel;

  private RecyclerviewRangeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToEditText filterMaxValueEditText,
      @NonNull TextInputLayout filterMaxValueInputLayout,
      @NonNull GalvoToEditText filterMinValueEditText,
      @NonNull TextInputLayout filterMinValueInputLayout,
      @NonNull GalvoToTextView filterRangeLabelTextView,
      @NonNull GalvoToTextView maxLabel,
      @NonNull GalvoToTextView minLabel) {
    this.rootView = rootView;
    this.filterMaxValueEditText = filterMaxValueEditText;
    this.filterMaxValueInputLayout = filterMaxValueInputLayout;
    this.filterMinValueEditText = filterMinValueEditText;
    this.filterMinValueInputLayout = filterMinValueInputLayout;
    this.filterRangeLabelTextView = filterRangeLabelTextView;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. The manual addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_range_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRangeFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run max edit text, max input layout, min edit text, min input layout, range label,
    // max caption, min caption. With the min views and the label all missing, id stops at
    // filterMinValueEditText.
    missingId: {
      id = R.id.filterMaxValueEditText;
      // The result is cast to the declared type here, so a view of a different class under this id
      // throws ClassCastException rather than breaking out.
      GalvoToEditText filterMaxValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterMaxValueEditText == null) {
        break missingId;
      }

      id = R.id.filterMaxValueInputLayout;
      TextInputLayout filterMaxValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterMaxValueInputLayout == null) {
        break missingId;
      }

      id = R.id.filterMinValueEditText;
      GalvoToEditText filterMinValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterMinValueEditText == null) {
        break missingId;
      }

      id = R.id.filterMinValueInputLayout;
      TextInputLayout filterMinValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterMinValueInputLayout == null) {
        break missingId;
      }

      id = R.id.filterRangeLabelTextView;
      GalvoToTextView filterRangeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeLabelTextView == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      GalvoToTextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.minLabel;
      GalvoToTextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping the two GalvoToEditText or
      // TextInputLayout arguments would still compile but bind min and max the wrong way round.
      return new RecyclerviewRangeFilterBinding((ConstraintLayout) rootView, filterMaxValueEditText, filterMaxValueInputLayout, filterMinValueEditText, filterMinValueInputLayout, filterRangeLabelTextView, maxLabel, minLabel);
    }
    // Runs only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
