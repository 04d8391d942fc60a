/*
 * Binds the view_pricing_summary layout: a root ConstraintLayout holding eight GalvoToTextView
 * children, named in label and value pairs. inflate creates the tree and passes its root to bind,
 * which resolves each child by ID in field order, stops at the first absent one, and otherwise
 * calls the private constructor. All eight children share one type, so the compiler cannot catch a
 * mismatch between a parameter's position and the field it lands in; the constructor and its call
 * must be kept aligned. The resulting instance only stores references.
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

public final class ViewPricingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView discountLabelTextView;

  @NonNull
  public final GalvoToTextView discountValueTextView;

  @NonNull
  public final GalvoToTextView serviceFeeLabelTextView;

  @NonNull
  public final GalvoToTextView serviceFeeValueTextView;

  @NonNull
  public final GalvoToTextView subtotalLabelTextView;

  @NonNull
  public final GalvoToTextView subtotalValueTextView;

  @NonNull
  public final GalvoToTextView totalLabelTextView;

  @NonNull
  public final GalvoToTextView totalValueTextView;

  /**
   * Ordering rule: parameters are filled purely by position, and every one after the root is a
   * GalvoToTextView. Swapping, say, subtotalValueTextView and totalValueTextView would compile and
   * make each field point at the other's view, so this list, the call in bind and the field
   * assignments must stay in the same order.
   */
  private ViewPricingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView discountLabelTextView,
      @NonNull GalvoToTextView discountValueTextView,
      @NonNull GalvoToTextView serviceFeeLabelTextView,
      @NonNull GalvoToTextView serviceFeeValueTextView,
      @NonNull GalvoToTextView subtotalLabelTextView,
      @NonNull GalvoToTextView subtotalValueTextView,
      @NonNull GalvoToTextView totalLabelTextView,
      @NonNull GalvoToTextView totalValueTextView) {
    this.rootView = rootView;
    this.discountLabelTextView = discountLabelTextView;
    this.discountValueTextView = discountValueTextView;
    this.serviceFeeLabelTextView = serviceFeeLabelTextView;
    this.serviceFeeValueTextView = serviceFeeValueTextView;
    this.subtotalLabelTextView = subtotalLabelTextView;
    this.subtotalValueTextView = subtotalValueTextView;
    this.totalLabelTextView = totalLabelTextView;
    this.totalValueTextView = totalValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPricingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout_ attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPricingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent, because attaching inside inflate would return
    // the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.view_pricing_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPricingSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Eight lookups run in field order. If serviceFeeLabelTextView is absent, only the two
    // discount views have been found when the break sets up the exception for
    // R.id.serviceFeeLabelTextView. totalValueTextView is reached only after seven successful
    // finds.
    missingId: {
      id = R.id.discountLabelTextView;
      GalvoToTextView discountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelTextView == null) {
        break missingId;
      }

      id = R.id.discountValueTextView;
      GalvoToTextView discountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountValueTextView == null) {
        break missingId;
      }

      id = R.id.serviceFeeLabelTextView;
      GalvoToTextView serviceFeeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLabelTextView == null) {
        break missingId;
      }

      id = R.id.serviceFeeValueTextView;
      GalvoToTextView serviceFeeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeValueTextView == null) {
        break missingId;
      }

      id = R.id.subtotalLabelTextView;
      GalvoToTextView subtotalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabelTextView == null) {
        break missingId;
      }

      id = R.id.subtotalValueTextView;
      GalvoToTextView subtotalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValueTextView == null) {
        break missingId;
      }

      id = R.id.totalLabelTextView;
      GalvoToTextView totalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      id = R.id.totalValueTextView;
      GalvoToTextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      // The constructor's ordering rule applies here too. These arguments are all
      // GalvoToTextView, so only their positions keep each field on its own view. The root must
      // be a ConstraintLayout, or the cast throws.
      return new ViewPricingSummaryBinding((ConstraintLayout) rootView, discountLabelTextView,
          discountValueTextView, serviceFeeLabelTextView, serviceFeeValueTextView,
          subtotalLabelTextView, subtotalValueTextView, totalLabelTextView, totalValueTextView);
    }
    // getResourceName converts the numeric ID into its resource name for the message, and the
    // views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
