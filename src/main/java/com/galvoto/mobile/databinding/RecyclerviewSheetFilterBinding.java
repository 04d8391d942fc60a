/*
 * Binds the recyclerview_sheet_filter layout to its one radio button and its ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind returns the binding when the
 * radio button is found by id and otherwise throws an exception naming that id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToRadioButton;

/**
 * Once built, filterRadioButton and getRoot always refer to views of the same inflated tree.
 */
public final class RecyclerviewSheetFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToRadioButton filterRadioButton;

  private RecyclerviewSheetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToRadioButton filterRadioButton) {
    this.rootView = rootView;
    this.filterRadioButton = filterRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attaching stays manual so
    // bind always sees this layout's root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only hold R.id.filterRadioButton when the break is taken.
   */
  @NonNull
  public static RecyclerviewSheetFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.filterRadioButton;
      GalvoToRadioButton filterRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterRadioButton == null) {
        break missingId;
      }

      return new RecyclerviewSheetFilterBinding((ConstraintLayout) rootView, filterRadioButton);
    }
    // Converts that id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
