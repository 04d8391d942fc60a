/*
 * Wraps the cart summary pay layout and hands callers typed references to its three children: a
 * login text view, a loading pay button and a refund policy text view. Both inflate overloads end
 * in bind. bind finds each child by id and builds the binding through the private constructor, so
 * every public field is non-null once an instance exists.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewCartSummaryPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewCartSummaryLoginTextView;

  @NonNull
  public final LoadingButtonView viewCartSummaryPayButtonView;

  @NonNull
  public final GalvoToTextView viewCartSummaryRefundPolicyTextView;

  /**
   * Only bind calls this constructor, and only after all three lookups have returned a view.
   */
  private ViewCartSummaryPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewCartSummaryLoginTextView,
      @NonNull LoadingButtonView viewCartSummaryPayButtonView,
      @NonNull GalvoToTextView viewCartSummaryRefundPolicyTextView) {
    this.rootView = rootView;
    this.viewCartSummaryLoginTextView = viewCartSummaryLoginTextView;
    this.viewCartSummaryPayButtonView = viewCartSummaryPayButtonView;
    this.viewCartSummaryRefundPolicyTextView = viewCartSummaryRefundPolicyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartSummaryPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartSummaryPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching happens in the
    // next step, which means attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_cart_summary_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartSummaryPayBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup. So when a lookup breaks out of missingId,
    // the message below names the view that was not found: a missing pay button leaves id at
    // R.id.viewCartSummaryPayButtonView.
    int id;
    missingId: {
      id = R.id.viewCartSummaryLoginTextView;
      GalvoToTextView viewCartSummaryLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryLoginTextView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryPayButtonView;
      LoadingButtonView viewCartSummaryPayButtonView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryPayButtonView == null) {
        break missingId;
      }

      id = R.id.viewCartSummaryRefundPolicyTextView;
      GalvoToTextView viewCartSummaryRefundPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartSummaryRefundPolicyTextView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all three children were found.
      return new ViewCartSummaryPayBinding((ConstraintLayout) rootView,
          viewCartSummaryLoginTextView, viewCartSummaryPayButtonView,
          viewCartSummaryRefundPolicyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
