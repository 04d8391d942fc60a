/*
 * Binds the price format label layout to its label and value text views. Its ConstraintLayout root
 * also serves as the container field. inflate delegates to bind, which fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewPriceFormatLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewPriceFormatContainer;

  @NonNull
  public final GalvoToTextView viewPriceFormatLabelTextView;

  @NonNull
  public final GalvoToTextView viewPriceFormatValueTextView;

  private ViewPriceFormatLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewPriceFormatContainer,
      @NonNull GalvoToTextView viewPriceFormatLabelTextView,
      @NonNull GalvoToTextView viewPriceFormatValueTextView) {
    this.rootView = rootView;
    this.viewPriceFormatContainer = viewPriceFormatContainer;
    this.viewPriceFormatLabelTextView = viewPriceFormatLabelTextView;
    this.viewPriceFormatValueTextView = viewPriceFormatValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceFormatLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceFormatLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. Attaching follows below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_price_format_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceFormatLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is rootView itself, taken before any id is set. A non-ConstraintLayout root
      // throws ClassCastException before any lookup runs. No break can happen until id is
      // assigned, which satisfies Java's definite-assignment rule for the error path.
      ConstraintLayout viewPriceFormatContainer = (ConstraintLayout) rootView;

      id = R.id.viewPriceFormatLabelTextView;
      GalvoToTextView viewPriceFormatLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceFormatLabelTextView == null) {
        break missingId;
      }

      id = R.id.viewPriceFormatValueTextView;
      GalvoToTextView viewPriceFormatValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceFormatValueTextView == null) {
        break missingId;
      }

      // The same rootView object is passed twice, as the root and as viewPriceFormatContainer.
      return new ViewPriceFormatLabelBinding((ConstraintLayout) rootView,
          viewPriceFormatContainer, viewPriceFormatLabelTextView, viewPriceFormatValueTextView);
    }
    // If only the value view is missing, id is R.id.viewPriceFormatValueTextView here, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
