/*
 * Wraps the order summary row: four text views, three LoadingButtonView buttons and one more text
 * view, each held in a public final field. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up the eight children in a fixed order and stops at the first one
 * that is absent. Once a binding exists, every field is non-null and refers to a view under the
 * LinearLayout root that getRoot returns.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.recyclerview_order_summary.
 */
public final class RecyclerviewOrderSummaryBinding implements ViewBinding {
  /**
   * The root is private and is returned only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderSummaryOrderIdTextView;

  @NonNull
  public final TextView orderSummaryDateTextView;

  @NonNull
  public final TextView orderSummaryStatusTextView;

  @NonNull
  public final TextView orderSummaryTotalTextView;

  @NonNull
  public final LoadingButtonView orderSummaryCheckStatusButton;

  @NonNull
  public final LoadingButtonView orderSummaryGoToFilesButton;

  @NonNull
  public final LoadingButtonView orderSummaryVolocoButton;

  @NonNull
  public final TextView orderSummaryWhatIsVolocoTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private RecyclerviewOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderSummaryOrderIdTextView,
      @NonNull TextView orderSummaryDateTextView,
      @NonNull TextView orderSummaryStatusTextView,
      @NonNull TextView orderSummaryTotalTextView,
      @NonNull LoadingButtonView orderSummaryCheckStatusButton,
      @NonNull LoadingButtonView orderSummaryGoToFilesButton,
      @NonNull LoadingButtonView orderSummaryVolocoButton,
      @NonNull TextView orderSummaryWhatIsVolocoTextView) {
    this.rootView = rootView;
    this.orderSummaryOrderIdTextView = orderSummaryOrderIdTextView;
    this.orderSummaryDateTextView = orderSummaryDateTextView;
    this.orderSummaryStatusTextView = orderSummaryStatusTextView;
    this.orderSummaryTotalTextView = orderSummaryTotalTextView;
    this.orderSummaryCheckStatusButton = orderSummaryCheckStatusButton;
    this.orderSummaryGoToFilesButton = orderSummaryGoToFilesButton;
    this.orderSummaryVolocoButton = orderSummaryVolocoButton;
    this.orderSummaryWhatIsVolocoTextView = orderSummaryWhatIsVolocoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the returned root
   * is detached and has no layout params from a container.
   */
  @NonNull
  public static RecyclerviewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. The addView below does
    // the attaching, so the root is added only once.
    View root = inflater.inflate(R.layout.recyclerview_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOrderSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order. If both the date and total views were absent, only the date
    // view's id would be reported.
    missingId: {
      id = R.id.orderSummaryOrderIdTextView;
      TextView orderSummaryOrderIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryOrderIdTextView == null) {
        break missingId;
      }

      id = R.id.orderSummaryDateTextView;
      TextView orderSummaryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryDateTextView == null) {
        break missingId;
      }

      id = R.id.orderSummaryStatusTextView;
      TextView orderSummaryStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryStatusTextView == null) {
        break missingId;
      }

      id = R.id.orderSummaryTotalTextView;
      TextView orderSummaryTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTotalTextView == null) {
        break missingId;
      }

      // From here the lookups expect LoadingButtonView. A view with this id but of another class
      // fails with a ClassCastException at the assignment instead of being reported as missing.
      id = R.id.orderSummaryCheckStatusButton;
      LoadingButtonView orderSummaryCheckStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryCheckStatusButton == null) {
        break missingId;
      }

      id = R.id.orderSummaryGoToFilesButton;
      LoadingButtonView orderSummaryGoToFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryGoToFilesButton == null) {
        break missingId;
      }

      id = R.id.orderSummaryVolocoButton;
      LoadingButtonView orderSummaryVolocoButton = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryVolocoButton == null) {
        break missingId;
      }

      id = R.id.orderSummaryWhatIsVolocoTextView;
      TextView orderSummaryWhatIsVolocoTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryWhatIsVolocoTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other root class throws a
      // ClassCastException here, even after all eight lookups succeed.
      return new RecyclerviewOrderSummaryBinding((LinearLayout) rootView, orderSummaryOrderIdTextView, orderSummaryDateTextView, orderSummaryStatusTextView, orderSummaryTotalTextView, orderSummaryCheckStatusButton, orderSummaryGoToFilesButton, orderSummaryVolocoButton, orderSummaryWhatIsVolocoTextView);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, which makes the
    // exception message readable. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
