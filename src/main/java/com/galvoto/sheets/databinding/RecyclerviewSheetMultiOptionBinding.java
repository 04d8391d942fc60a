/*
 * Gives typed access to the views of the multi-option sheet row layout. inflate builds the view
 * tree and hands it to bind, which looks up the single radio button by id and wraps it together
 * with the root. Callers that already hold an inflated view call bind directly. If the layout
 * lacks the radio button, bind throws instead of returning a partial binding.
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
import com.galvoto.views.components.basic.GalvoToRadioButton;

/**
 * Holds the views of R.layout.recyclerview_sheet_multi_option.
 */
public final class RecyclerviewSheetMultiOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToRadioButton sheetMultiOptionRadioButton;

  private RecyclerviewSheetMultiOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToRadioButton sheetMultiOptionRadioButton) {
    this.rootView = rootView;
    this.sheetMultiOptionRadioButton = sheetMultiOptionRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetMultiOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetMultiOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still letting parent
    // supply its layout params. Attaching is left to the addView below, so the returned root is
    // always the inflated view.
    View root = inflater.inflate(R.layout.recyclerview_sheet_multi_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetMultiOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sheetMultiOptionRadioButton;
      GalvoToRadioButton sheetMultiOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetMultiOptionRadioButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new RecyclerviewSheetMultiOptionBinding((ConstraintLayout) rootView, sheetMultiOptionRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
