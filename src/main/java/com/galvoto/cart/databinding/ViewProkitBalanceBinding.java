/*
 * Binds the balance layout to a credit label text view and a label text view. Its LinearLayout
 * root is also exposed as proKitsBalanceContainer. Both inflate overloads produce the root and
 * call bind, which either returns a binding with every field set or throws a NullPointerException
 * naming the missing id.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewProkitBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout proKitsBalanceContainer;

  @NonNull
  public final GalvoToTextView proKitsBalanceLabelCreditTextView;

  @NonNull
  public final GalvoToTextView proKitsBalanceLabelTextView;

  private ViewProkitBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout proKitsBalanceContainer,
      @NonNull GalvoToTextView proKitsBalanceLabelCreditTextView,
      @NonNull GalvoToTextView proKitsBalanceLabelTextView) {
    this.rootView = rootView;
    this.proKitsBalanceContainer = proKitsBalanceContainer;
    this.proKitsBalanceLabelCreditTextView = proKitsBalanceLabelCreditTextView;
    this.proKitsBalanceLabelTextView = proKitsBalanceLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProkitBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProkitBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_prokit_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProkitBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container, so the cast must succeed before any lookup. A root of
      // another type throws ClassCastException here.
      LinearLayout proKitsBalanceContainer = (LinearLayout) rootView;

      id = R.id.proKitsBalanceLabelCreditTextView;
      GalvoToTextView proKitsBalanceLabelCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (proKitsBalanceLabelCreditTextView == null) {
        break missingId;
      }

      // Reached only if the credit label was found. id now switches so that a miss reports this
      // second view instead of the first.
      id = R.id.proKitsBalanceLabelTextView;
      GalvoToTextView proKitsBalanceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (proKitsBalanceLabelTextView == null) {
        break missingId;
      }

      return new ViewProkitBalanceBinding((LinearLayout) rootView, proKitsBalanceContainer,
          proKitsBalanceLabelCreditTextView, proKitsBalanceLabelTextView);
    }
    // The message names the id held when the block was left, for example
    // R.id.proKitsBalanceLabelCreditTextView when the credit label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
