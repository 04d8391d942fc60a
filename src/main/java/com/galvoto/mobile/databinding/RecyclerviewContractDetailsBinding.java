/*
 * Binds a contract-details row holding a title text and a details text. inflate builds the layout
 * and passes its root to bind, which looks up details first and title second inside a labeled
 * block. A missing view breaks out to a throw that names its id, while success returns from within
 * the block.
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

public final class RecyclerviewContractDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView detailsTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewContractDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView detailsTextView, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The parent only yields layout parameters and
    // addView attaches the view below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.detailsTextView;
      GalvoToTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      // Example: if detailsTextView is missing, the break above leaves id at R.id.detailsTextView.
      // The title is then never looked up, and only details is reported.
      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RecyclerviewContractDetailsBinding((ConstraintLayout) rootView, detailsTextView,
          titleTextView);
    }
    // Reached only by a break, with id set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
