/*
 * Maps the recyclerview_sheet_option layout, a ConstraintLayout row with a radio button and title
 * and description text views, to final typed fields. inflate builds the view tree and hands it to
 * bind. bind resolves the three children by ID in a fixed order and constructs the binding, or
 * throws naming the first ID it did not find.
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
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RecyclerviewSheetOptionBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is also stored as sheetRadioOptionContainer, so both refer to the
   * same layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView sheetOptionDecriptionTextView;

  @NonNull
  public final MaterialRadioButton sheetOptionRadioButton;

  @NonNull
  public final GalvoToTextView sheetOptionTitleTextView;

  @NonNull
  public final ConstraintLayout sheetRadioOptionContainer;

  private RecyclerviewSheetOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView sheetOptionDecriptionTextView,
      @NonNull MaterialRadioButton sheetOptionRadioButton,
      @NonNull GalvoToTextView sheetOptionTitleTextView,
      @NonNull ConstraintLayout sheetRadioOptionContainer) {
    this.rootView = rootView;
    this.sheetOptionDecriptionTextView = sheetOptionDecriptionTextView;
    this.sheetOptionRadioButton = sheetOptionRadioButton;
    this.sheetOptionTitleTextView = sheetOptionTitleTextView;
    this.sheetRadioOptionContainer = sheetRadioOptionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the row is built on its own, without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Adding the root by hand keeps the returned
    // View as the layout root rather than the parent, and bind needs that root. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.recyclerview_sheet_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id at the failing view. For
    // example, a layout lacking sheetOptionRadioButton passes the description lookup, then breaks
    // with id equal to R.id.sheetOptionRadioButton.
    missingId: {
      id = R.id.sheetOptionDecriptionTextView;
      GalvoToTextView sheetOptionDecriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionDecriptionTextView == null) {
        break missingId;
      }

      id = R.id.sheetOptionRadioButton;
      MaterialRadioButton sheetOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionRadioButton == null) {
        break missingId;
      }

      id = R.id.sheetOptionTitleTextView;
      GalvoToTextView sheetOptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionTitleTextView == null) {
        break missingId;
      }

      // The root itself serves as the container, with no ID check. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after all three child lookups
      // have succeeded.
      ConstraintLayout sheetRadioOptionContainer = (ConstraintLayout) rootView;

      return new RecyclerviewSheetOptionBinding((ConstraintLayout) rootView,
          sheetOptionDecriptionTextView, sheetOptionRadioButton, sheetOptionTitleTextView,
          sheetRadioOptionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message carries the resolved
    // resource name instead of the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
