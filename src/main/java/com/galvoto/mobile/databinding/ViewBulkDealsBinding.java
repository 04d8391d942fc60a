/*
 * Binds the view_bulk_deals layout: a ConstraintLayout root holding four GalvoToTextView children
 * for bulk deals, license name, license description and showing all deals. Either inflate method
 * inflates the layout and hands it to bind. bind finds the children by id in declaration order and
 * returns a fully populated binding, or throws for the first absent id. The fields are final and
 * set once by the private constructor.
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

public final class ViewBulkDealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView bulkDealsTextView;

  @NonNull
  public final GalvoToTextView licenseDescriptionTextView;

  @NonNull
  public final GalvoToTextView licenseNameTextView;

  @NonNull
  public final GalvoToTextView showAllDealsTextView;

  /**
   * Called only by bind, with views already checked for null.
   */
  private ViewBulkDealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView bulkDealsTextView,
      @NonNull GalvoToTextView licenseDescriptionTextView,
      @NonNull GalvoToTextView licenseNameTextView,
      @NonNull GalvoToTextView showAllDealsTextView) {
    this.rootView = rootView;
    this.bulkDealsTextView = bulkDealsTextView;
    this.licenseDescriptionTextView = licenseDescriptionTextView;
    this.licenseNameTextView = licenseNameTextView;
    this.showAllDealsTextView = showAllDealsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent-derived layout params and is
   * not attached.
   */
  @NonNull
  public static ViewBulkDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBulkDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the inflater build layout params for that
    // parent; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_bulk_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; a root that is not a ConstraintLayout, or a child of
   * the wrong class, fails with ClassCastException.
   */
  @NonNull
  public static ViewBulkDealsBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on a break id names the first missing view;
    // if licenseNameTextView were absent, the first two lookups would have passed and the
    // exception would name licenseNameTextView.
    missingId: {
      id = R.id.bulkDealsTextView;
      GalvoToTextView bulkDealsTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDealsTextView == null) {
        break missingId;
      }

      id = R.id.licenseDescriptionTextView;
      GalvoToTextView licenseDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.licenseNameTextView;
      GalvoToTextView licenseNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseNameTextView == null) {
        break missingId;
      }

      id = R.id.showAllDealsTextView;
      GalvoToTextView showAllDealsTextView = ViewBindings.findChildViewById(rootView, id);
      if (showAllDealsTextView == null) {
        break missingId;
      }

      return new ViewBulkDealsBinding((ConstraintLayout) rootView, bulkDealsTextView,
          licenseDescriptionTextView, licenseNameTextView, showAllDealsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull result of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
