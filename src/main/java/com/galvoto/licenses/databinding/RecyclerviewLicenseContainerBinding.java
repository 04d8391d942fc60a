/*
 * Wraps a layout whose root contains an inner ConstraintLayout and a RecyclerView, giving callers
 * typed, non-null references to both. The inflate overloads build the tree and delegate to bind.
 * bind stops at the first missing child and throws with that child's resource name.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.recyclerview_license_container.
 */
public final class RecyclerviewLicenseContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants, so this is a different view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout licenseContainer;

  @NonNull
  public final RecyclerView licenseContainerRecyclerView;

  private RecyclerviewLicenseContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout licenseContainer,
      @NonNull RecyclerView licenseContainerRecyclerView) {
    this.rootView = rootView;
    this.licenseContainer = licenseContainer;
    this.licenseContainerRecyclerView = licenseContainerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLicenseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLicenseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the returned view is the layout root, not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_license_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLicenseContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Two checks in order: if licenseContainer is absent, the error names it even when the
    // RecyclerView is also missing.
    missingId: {
      id = R.id.licenseContainer;
      ConstraintLayout licenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseContainer == null) {
        break missingId;
      }

      id = R.id.licenseContainerRecyclerView;
      RecyclerView licenseContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (licenseContainerRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerviewLicenseContainerBinding((ConstraintLayout) rootView, licenseContainer, licenseContainerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
