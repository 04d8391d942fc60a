/*
 * Binds the recyclerview_sheet_payment_header layout to two text views, a price and a title, under
 * a ConstraintLayout root. inflate builds the tree, and bind checks that both children exist
 * before the private constructor stores them, so a partly bound header cannot be created.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSheetPaymentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text fields have the GalvoToTextView type, so swapping their ids in the layout would
   * still bind without error.
   */
  @NonNull
  public final GalvoToTextView priceTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewSheetPaymentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView priceTextView, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. A null parent with attachToParent
    // set to true fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_sheet_payment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetPaymentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // priceTextView is checked first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.priceTextView;
      GalvoToTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RecyclerviewSheetPaymentHeaderBinding((ConstraintLayout) rootView, priceTextView,
          titleTextView);
    }
    // Resolves the numeric id to its resource name so the message is readable. An id with no name
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
