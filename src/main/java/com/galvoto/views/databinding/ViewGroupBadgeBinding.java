/*
 * Binds the view_group_badge layout, which holds two dot separator images, a free download text, a
 * generic text and a PriceCartTextView. Every path ends in bind: inflate builds the tree,
 * optionally adds it to a parent, and passes the root on. bind resolves the five children in field
 * order and builds the binding only after all are found, otherwise throwing with the resource name
 * of the first missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.PriceCartTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_group_badge.
 */
public final class ViewGroupBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks only presence and class, so the two separator images are told apart solely by id.
   */
  @NonNull
  public final GalvoToImageView viewBadgeDotSeparatorGenericImageView;

  @NonNull
  public final GalvoToImageView viewBadgeDotSeparatorImageView;

  @NonNull
  public final GalvoToTextView viewBadgeFreeDownloadTextView;

  @NonNull
  public final GalvoToTextView viewBadgeGenericTextView;

  /**
   * A view with this id but another class fails the typed assignment in bind with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final PriceCartTextView viewBadgePriceTextView;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ViewGroupBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView viewBadgeDotSeparatorGenericImageView,
      @NonNull GalvoToImageView viewBadgeDotSeparatorImageView,
      @NonNull GalvoToTextView viewBadgeFreeDownloadTextView,
      @NonNull GalvoToTextView viewBadgeGenericTextView,
      @NonNull PriceCartTextView viewBadgePriceTextView) {
    this.rootView = rootView;
    this.viewBadgeDotSeparatorGenericImageView = viewBadgeDotSeparatorGenericImageView;
    this.viewBadgeDotSeparatorImageView = viewBadgeDotSeparatorImageView;
    this.viewBadgeFreeDownloadTextView = viewBadgeFreeDownloadTextView;
    this.viewBadgeGenericTextView = viewBadgeGenericTextView;
    this.viewBadgePriceTextView = viewBadgePriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent supplies layout params, and addView below attaches only
    // when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.view_group_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order: the generic separator, the separator, free download, generic text, price. If only the
    // price view is absent, all four earlier lookups pass and id ends as
    // R.id.viewBadgePriceTextView.
    missingId: {
      id = R.id.viewBadgeDotSeparatorGenericImageView;
      GalvoToImageView viewBadgeDotSeparatorGenericImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeDotSeparatorGenericImageView == null) {
        break missingId;
      }

      id = R.id.viewBadgeDotSeparatorImageView;
      GalvoToImageView viewBadgeDotSeparatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeDotSeparatorImageView == null) {
        break missingId;
      }

      id = R.id.viewBadgeFreeDownloadTextView;
      GalvoToTextView viewBadgeFreeDownloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeFreeDownloadTextView == null) {
        break missingId;
      }

      id = R.id.viewBadgeGenericTextView;
      GalvoToTextView viewBadgeGenericTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeGenericTextView == null) {
        break missingId;
      }

      id = R.id.viewBadgePriceTextView;
      PriceCartTextView viewBadgePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgePriceTextView == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new ViewGroupBadgeBinding((ConstraintLayout) rootView, viewBadgeDotSeparatorGenericImageView, viewBadgeDotSeparatorImageView, viewBadgeFreeDownloadTextView, viewBadgeGenericTextView, viewBadgePriceTextView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
