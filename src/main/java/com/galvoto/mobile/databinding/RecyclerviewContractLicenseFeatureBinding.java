/*
 * Binds the contract license feature row, whose one required child is a feature text view. inflate
 * builds the layout and passes its root to bind. bind finds that child by id and wraps it with the
 * root, or throws with the id's resource name if the child is absent.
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

public final class RecyclerviewContractLicenseFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView featureTextView;

  private RecyclerviewContractLicenseFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView featureTextView) {
    this.rootView = rootView;
    this.featureTextView = featureTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContractLicenseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractLicenseFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView below does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_contract_license_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractLicenseFeatureBinding bind(@NonNull View rootView) {
    GalvoToTextView featureTextView = ViewBindings.findChildViewById(rootView, R.id.featureTextView);
    if (featureTextView == null) {
      // getResourceName converts the numeric id into its readable resource name, so the message
      // shows which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.featureTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerviewContractLicenseFeatureBinding((ConstraintLayout) rootView,
        featureTextView);
  }
}
