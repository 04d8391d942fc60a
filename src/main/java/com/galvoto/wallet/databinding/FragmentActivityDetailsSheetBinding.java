/*
 * Wraps one inflated activity details sheet. inflate builds the layout and passes its root to
 * bind, which looks up each of the nineteen required children by id. bind either returns a binding
 * that holds all of them or throws. The binding keeps only final references set once in the
 * private constructor, so each inflate or bind call yields a new binding.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.InformationCarouselView;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.fragment_activity_details_sheet.
 */
public final class FragmentActivityDetailsSheetBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed through getRoot. bind casts to this type, so
   * the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so it is the one reported when several views are missing at once.
   */
  @NonNull
  public final GalvoToTextView titleText;

  @NonNull
  public final GalvoToTextView valueText;

  @NonNull
  public final InformationCarouselView walletActivityAmountDueView;

  @NonNull
  public final InformationCarouselView walletActivityAmountPaidView;

  @NonNull
  public final BadgeTextView walletActivityBadgeTextView;

  @NonNull
  public final InformationCarouselView walletActivityBillingPeriodView;

  @NonNull
  public final InformationCarouselView walletActivityCustomerIDView;

  /**
   * Discounts, subtotal and taxes are typed as plain View, so these fields give callers only the
   * View API without a cast.
   */
  @NonNull
  public final View walletActivityDiscountsView;

  @NonNull
  public final GalvoToButton walletActivityExportPdfButton;

  @NonNull
  public final InformationCarouselView walletActivityInvoiceAmountView;

  @NonNull
  public final InformationCarouselView walletActivityInvoiceDateView;

  @NonNull
  public final GalvoToTextView walletActivityInvoiceIdTextView;

  @NonNull
  public final GalvoToTextView walletActivityPaidAtTextView;

  @NonNull
  public final ProgressBar walletActivityProgressBar;

  /**
   * A second ConstraintLayout inside the root. It is found by id like any other child and is a
   * different view from rootView.
   */
  @NonNull
  public final ConstraintLayout walletActivitySheetContentContainer;

  @NonNull
  public final InformationCarouselView walletActivityStatusView;

  @NonNull
  public final View walletActivitySubtotalView;

  @NonNull
  public final View walletActivityTaxesView;

  /**
   * Looked up last, so it is reported only when every earlier view was found.
   */
  @NonNull
  public final InformationCarouselView walletActivityTotalView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentActivityDetailsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView titleText,
      @NonNull GalvoToTextView valueText,
      @NonNull InformationCarouselView walletActivityAmountDueView,
      @NonNull InformationCarouselView walletActivityAmountPaidView,
      @NonNull BadgeTextView walletActivityBadgeTextView,
      @NonNull InformationCarouselView walletActivityBillingPeriodView,
      @NonNull InformationCarouselView walletActivityCustomerIDView,
      @NonNull View walletActivityDiscountsView,
      @NonNull GalvoToButton walletActivityExportPdfButton,
      @NonNull InformationCarouselView walletActivityInvoiceAmountView,
      @NonNull InformationCarouselView walletActivityInvoiceDateView,
      @NonNull GalvoToTextView walletActivityInvoiceIdTextView,
      @NonNull GalvoToTextView walletActivityPaidAtTextView,
      @NonNull ProgressBar walletActivityProgressBar,
      @NonNull ConstraintLayout walletActivitySheetContentContainer,
      @NonNull InformationCarouselView walletActivityStatusView,
      @NonNull View walletActivitySubtotalView,
      @NonNull View walletActivityTaxesView,
      @NonNull InformationCarouselView walletActivityTotalView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.walletActivityAmountDueView = walletActivityAmountDueView;
    this.walletActivityAmountPaidView = walletActivityAmountPaidView;
    this.walletActivityBadgeTextView = walletActivityBadgeTextView;
    this.walletActivityBillingPeriodView = walletActivityBillingPeriodView;
    this.walletActivityCustomerIDView = walletActivityCustomerIDView;
    this.walletActivityDiscountsView = walletActivityDiscountsView;
    this.walletActivityExportPdfButton = walletActivityExportPdfButton;
    this.walletActivityInvoiceAmountView = walletActivityInvoiceAmountView;
    this.walletActivityInvoiceDateView = walletActivityInvoiceDateView;
    this.walletActivityInvoiceIdTextView = walletActivityInvoiceIdTextView;
    this.walletActivityPaidAtTextView = walletActivityPaidAtTextView;
    this.walletActivityProgressBar = walletActivityProgressBar;
    this.walletActivitySheetContentContainer = walletActivitySheetContentContainer;
    this.walletActivityStatusView = walletActivityStatusView;
    this.walletActivitySubtotalView = walletActivitySubtotalView;
    this.walletActivityTaxesView = walletActivityTaxesView;
    this.walletActivityTotalView = walletActivityTotalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout_ attributes on the XML root have nothing to resolve
    // against and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout root and not the
    // parent. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_activity_details_sheet, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so there is a single lookup path whether the root was
    // attached or not.
    return bind(root);
  }

  @NonNull
  public static FragmentActivityDetailsSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, and id is overwritten before each one. For example, if
    // titleText and valueText are found but walletActivityAmountDueView is not, id equals
    // R.id.walletActivityAmountDueView when control leaves the block, and none of the later views
    // are looked up.
    missingId: {
      id = R.id.titleText;
      // findChildViewById is generic, so the cast to GalvoToTextView happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      GalvoToTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      GalvoToTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.walletActivityAmountDueView;
      InformationCarouselView walletActivityAmountDueView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityAmountDueView == null) {
        break missingId;
      }

      id = R.id.walletActivityAmountPaidView;
      InformationCarouselView walletActivityAmountPaidView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityAmountPaidView == null) {
        break missingId;
      }

      id = R.id.walletActivityBadgeTextView;
      BadgeTextView walletActivityBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityBadgeTextView == null) {
        break missingId;
      }

      id = R.id.walletActivityBillingPeriodView;
      InformationCarouselView walletActivityBillingPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityBillingPeriodView == null) {
        break missingId;
      }

      id = R.id.walletActivityCustomerIDView;
      InformationCarouselView walletActivityCustomerIDView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityCustomerIDView == null) {
        break missingId;
      }

      id = R.id.walletActivityDiscountsView;
      View walletActivityDiscountsView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityDiscountsView == null) {
        break missingId;
      }

      id = R.id.walletActivityExportPdfButton;
      GalvoToButton walletActivityExportPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityExportPdfButton == null) {
        break missingId;
      }

      id = R.id.walletActivityInvoiceAmountView;
      InformationCarouselView walletActivityInvoiceAmountView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityInvoiceAmountView == null) {
        break missingId;
      }

      id = R.id.walletActivityInvoiceDateView;
      InformationCarouselView walletActivityInvoiceDateView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityInvoiceDateView == null) {
        break missingId;
      }

      id = R.id.walletActivityInvoiceIdTextView;
      GalvoToTextView walletActivityInvoiceIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityInvoiceIdTextView == null) {
        break missingId;
      }

      id = R.id.walletActivityPaidAtTextView;
      GalvoToTextView walletActivityPaidAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityPaidAtTextView == null) {
        break missingId;
      }

      id = R.id.walletActivityProgressBar;
      ProgressBar walletActivityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityProgressBar == null) {
        break missingId;
      }

      id = R.id.walletActivitySheetContentContainer;
      ConstraintLayout walletActivitySheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletActivitySheetContentContainer == null) {
        break missingId;
      }

      id = R.id.walletActivityStatusView;
      InformationCarouselView walletActivityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityStatusView == null) {
        break missingId;
      }

      id = R.id.walletActivitySubtotalView;
      View walletActivitySubtotalView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivitySubtotalView == null) {
        break missingId;
      }

      id = R.id.walletActivityTaxesView;
      View walletActivityTaxesView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityTaxesView == null) {
        break missingId;
      }

      id = R.id.walletActivityTotalView;
      InformationCarouselView walletActivityTotalView = ViewBindings.findChildViewById(rootView, id);
      if (walletActivityTotalView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentActivityDetailsSheetBinding((ConstraintLayout) rootView, titleText, valueText, walletActivityAmountDueView, walletActivityAmountPaidView, walletActivityBadgeTextView, walletActivityBillingPeriodView, walletActivityCustomerIDView, walletActivityDiscountsView, walletActivityExportPdfButton, walletActivityInvoiceAmountView, walletActivityInvoiceDateView, walletActivityInvoiceIdTextView, walletActivityPaidAtTextView, walletActivityProgressBar, walletActivitySheetContentContainer, walletActivityStatusView, walletActivitySubtotalView, walletActivityTaxesView, walletActivityTotalView);
    }
    // getResourceName gives the full package:type/entry name. For example, if only the last lookup
    // failed, the name ends in id/walletActivityTotalView.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so no caller ever holds a binding with
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
