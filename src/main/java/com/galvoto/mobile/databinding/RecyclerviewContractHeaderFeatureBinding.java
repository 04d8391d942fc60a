/*
 * Binds the contract header row, which has a single required header text view. inflate builds the
 * layout and hands its root to bind. bind looks the text view up by id and either wraps it with
 * the root or throws naming the missing id.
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

public final class RecyclerviewContractHeaderFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView headerTextView;

  private RecyclerviewContractHeaderFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContractHeaderFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractHeaderFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. addView below attaches when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_contract_header_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractHeaderFeatureBinding bind(@NonNull View rootView) {
    // Null means no view under the root carries this id.
    GalvoToTextView headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
    if (headerTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.headerTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new RecyclerviewContractHeaderFeatureBinding((ConstraintLayout) rootView, headerTextView);
  }
}
