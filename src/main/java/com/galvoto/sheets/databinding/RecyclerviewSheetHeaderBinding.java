/*
 * Binds the recyclerview_sheet_header layout: a ConstraintLayout root with a required action
 * button and a required title text view. bind looks up the button first and then the title, and
 * throws a NullPointerException naming the first one not found. Otherwise both views and the cast
 * root go into the private constructor.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_sheet_header.
 */
public final class RecyclerviewSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton sheetHeaderActionButton;

  @NonNull
  public final GalvoToTextView sheetTitleHeaderTextView;

  private RecyclerviewSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton sheetHeaderActionButton,
      @NonNull GalvoToTextView sheetTitleHeaderTextView) {
    this.rootView = rootView;
    this.sheetHeaderActionButton = sheetHeaderActionButton;
    this.sheetTitleHeaderTextView = sheetTitleHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but the view is not attached, so attaching happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.recyclerview_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups search by id within rootView. If the button is found but the title is missing, the
    // method still ends in the exception, with id set to R.id.sheetTitleHeaderTextView.
    missingId: {
      id = R.id.sheetHeaderActionButton;
      GalvoToButton sheetHeaderActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderActionButton == null) {
        break missingId;
      }

      id = R.id.sheetTitleHeaderTextView;
      GalvoToTextView sheetTitleHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleHeaderTextView == null) {
        break missingId;
      }

      return new RecyclerviewSheetHeaderBinding((ConstraintLayout) rootView, sheetHeaderActionButton, sheetTitleHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in the package:id/sheetHeaderActionButton form
    // when the button is the one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
