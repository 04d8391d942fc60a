/*
 * Wraps a selectable license item layout: file-type label, banner text, an inner container, a
 * currency price view, subtitle and title. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves the six children by id in the same order as the fields are declared.
 * It stops at the first absent one with a NullPointerException naming it. Every field is final and
 * non-null once construction succeeds.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.PriceCurrencyTextView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.recyclerview_license_item_select.
 */
public final class RecyclerviewLicenseItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView licenseFileTypeLabel;

  @NonNull
  public final GalvoToTextView licenseItemBannerTextView;

  /**
   * Found below the root, so it is a separate ConstraintLayout from rootView rather than the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout licenseItemContainer;

  /**
   * If the view with this id is not a PriceCurrencyTextView, the typed assignment in bind throws
   * ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final PriceCurrencyTextView licenseItemPriceTextView;

  @NonNull
  public final GalvoToTextView licenseItemSubtitleTextView;

  @NonNull
  public final GalvoToTextView licenseItemTitleTextView;

  /**
   * Argument order matches the field order and the lookup order in bind. Four arguments share the
   * GalvoToTextView type, so swapping any two would still compile and silently bind the wrong
   * views.
   */
  private RecyclerviewLicenseItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView licenseFileTypeLabel,
      @NonNull GalvoToTextView licenseItemBannerTextView,
      @NonNull ConstraintLayout licenseItemContainer,
      @NonNull PriceCurrencyTextView licenseItemPriceTextView,
      @NonNull GalvoToTextView licenseItemSubtitleTextView,
      @NonNull GalvoToTextView licenseItemTitleTextView) {
    this.rootView = rootView;
    this.licenseFileTypeLabel = licenseFileTypeLabel;
    this.licenseItemBannerTextView = licenseItemBannerTextView;
    this.licenseItemContainer = licenseItemContainer;
    this.licenseItemPriceTextView = licenseItemPriceTextView;
    this.licenseItemSubtitleTextView = licenseItemSubtitleTextView;
    this.licenseItemTitleTextView = licenseItemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLicenseItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLicenseItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets the parent only for LayoutParams; attaching happens on the next line so the
    // returned view is the item root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_license_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLicenseItemSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups in field order. For example, if licenseItemContainer and
    // licenseItemTitleTextView are both missing, id is R.id.licenseItemContainer at the break. The
    // error names the container, and the three lookups after it never run.
    missingId: {
      id = R.id.licenseFileTypeLabel;
      GalvoToTextView licenseFileTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseFileTypeLabel == null) {
        break missingId;
      }

      id = R.id.licenseItemBannerTextView;
      GalvoToTextView licenseItemBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemBannerTextView == null) {
        break missingId;
      }

      id = R.id.licenseItemContainer;
      ConstraintLayout licenseItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemContainer == null) {
        break missingId;
      }

      id = R.id.licenseItemPriceTextView;
      PriceCurrencyTextView licenseItemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemPriceTextView == null) {
        break missingId;
      }

      id = R.id.licenseItemSubtitleTextView;
      GalvoToTextView licenseItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.licenseItemTitleTextView;
      GalvoToTextView licenseItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemTitleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must also be a ConstraintLayout for
      // this cast.
      return new RecyclerviewLicenseItemSelectBinding((ConstraintLayout) rootView, licenseFileTypeLabel, licenseItemBannerTextView, licenseItemContainer, licenseItemPriceTextView, licenseItemSubtitleTextView, licenseItemTitleTextView);
    }
    // getResourceName yields a readable name such as com.galvoto.licenses:id/licenseItemContainer
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
