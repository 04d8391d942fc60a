/*
 * Binds the cart summary layout, a FrameLayout whose children are a title, a currency selector and
 * six PriceFormatLabelView rows for gross, discount, service fee, tax, wallet credit and total.
 * Both inflate overloads inflate the layout and hand its root to bind, which can equally wrap a
 * view inflated elsewhere. bind resolves the eight children by id in alphabetical order of their
 * field names, stops at the first one not found, and throws a NullPointerException with that id's
 * resource name. The root itself is cast and exposed a second time as viewCartSummaryView.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.cart.views.PriceFormatLabelView;
import com.galvoto.cart.views.SelectCurrencyView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewCartSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectCurrencyView viewCartSummaryCurrencyView;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryDiscountView;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryGrossView;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryServiceFeeView;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryTaxView;

  @NonNull
  public final GalvoToTextView viewCartSummaryTitleTextview;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryTotalView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout viewCartSummaryView;

  @NonNull
  public final PriceFormatLabelView viewCartSummaryWalletCreditView;

  /**
   * Private, with bind as the only caller. bind passes the root twice, first as rootView and again
   * as viewCartSummaryView.
   */
  private ViewCartSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull SelectCurrencyView viewCartSummaryCurrencyView,
      @NonNull PriceFormatLabelView viewCartSummaryDiscountView,
      @NonNull PriceFormatLabelView viewCartSummaryGrossView,
      @NonNull PriceFormatLabelView viewCartSummaryServiceFeeView,
      @NonNull PriceFormatLabelView viewCartSummaryTaxView,
      @NonNull GalvoToTextView viewCartSummaryTitleTextview,
      @NonNull PriceFormatLabelView viewCartSummaryTotalView, @NonNull FrameLayout viewCartSummaryView,
      @NonNull PriceFormatLabelView viewCartSummaryWalletCreditView) {
    this.rootView = rootView;
    this.viewCartSummaryCurrencyView = viewCartSummaryCurrencyView;
    this.viewCartSummaryDiscountView = viewCartSummaryDiscountView;
    this.viewCartSummaryGrossView = viewCartSummaryGrossView;
    this.viewCartSummaryServiceFeeView = viewCartSummaryServiceFeeView;
    this.viewCartSummaryTaxView = viewCartSummaryTaxView;
    this.viewCartSummaryTitleTextview = viewCartSummaryTitleTextview;
    this.viewCartSummaryTotalView = viewCartSummaryTotalView;
    this.viewCartSummaryView = viewCartSummaryView;
    this.viewCartSummaryWalletCreditView = viewCartSummaryWalletCreditView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The root is then added by hand when attachToParent is true,
    // which fails at addView if parent is null.
    View root = inflater.inflate(R.layout.view_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartSummaryBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup. For instance, a layout lacking only the tax row passes
    // the currency, discount, gross and service fee lookups and leaves id at
    // R.id.viewCartSummaryTaxView for the error message.
    int id;
    missingId: {
      id = R.id.viewCartSummaryCurrencyView;
      SelectCurrencyView viewCartSummaryCurrencyView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryCurrencyView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryDiscountView;
      // All six price rows share one view class. Swapping their ids in the layout would therefore
      // still bind without error, only to the wrong fields.
      PriceFormatLabelView viewCartSummaryDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryDiscountView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryGrossView;
      PriceFormatLabelView viewCartSummaryGrossView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryGrossView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryServiceFeeView;
      PriceFormatLabelView viewCartSummaryServiceFeeView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryServiceFeeView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryTaxView;
      PriceFormatLabelView viewCartSummaryTaxView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryTaxView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryTitleTextview;
      GalvoToTextView viewCartSummaryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryTitleTextview == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryTotalView;
      PriceFormatLabelView viewCartSummaryTotalView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryTotalView == null) {
        break missingId;
      }

      // This root cast sits between lookups. A root that is not a FrameLayout throws
      // ClassCastException here, after seven children have been found and before the wallet credit
      // lookup.
      FrameLayout viewCartSummaryView = (FrameLayout) rootView;

      id = R.id.viewCartSummaryWalletCreditView;
      PriceFormatLabelView viewCartSummaryWalletCreditView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryWalletCreditView == null) {
        break missingId;
      }

      return new ViewCartSummaryBinding((FrameLayout) rootView, viewCartSummaryCurrencyView,
          viewCartSummaryDiscountView, viewCartSummaryGrossView, viewCartSummaryServiceFeeView,
          viewCartSummaryTaxView, viewCartSummaryTitleTextview, viewCartSummaryTotalView,
          viewCartSummaryView, viewCartSummaryWalletCreditView);
    }
    // Resolves the id to its package:type/name form, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
