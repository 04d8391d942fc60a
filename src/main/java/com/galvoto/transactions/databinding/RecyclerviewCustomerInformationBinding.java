/*
 * Binds the customer information row layout. inflate builds the views and defers to bind. bind
 * resolves four SimpleInfoView children by id, for address, email, name and phone, and returns
 * them with the ConstraintLayout root. The instance is immutable. bind stops at the first child it
 * cannot find and throws with that child's resource name, so a binding is never partly filled.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.SimpleInfoView;

/**
 * Holds the views of R.layout.recyclerview_customer_information.
 */
public final class RecyclerviewCustomerInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView customerInfoAddressInfoView;

  @NonNull
  public final SimpleInfoView customerInfoEmailInfoView;

  @NonNull
  public final SimpleInfoView customerInfoNameInfoView;

  @NonNull
  public final SimpleInfoView customerInfoPhoneInfoView;

  /**
   * Private; bind is the only caller, after all four info views have been found.
   */
  private RecyclerviewCustomerInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView customerInfoAddressInfoView,
      @NonNull SimpleInfoView customerInfoEmailInfoView,
      @NonNull SimpleInfoView customerInfoNameInfoView,
      @NonNull SimpleInfoView customerInfoPhoneInfoView) {
    this.rootView = rootView;
    this.customerInfoAddressInfoView = customerInfoAddressInfoView;
    this.customerInfoEmailInfoView = customerInfoEmailInfoView;
    this.customerInfoNameInfoView = customerInfoNameInfoView;
    this.customerInfoPhoneInfoView = customerInfoPhoneInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root picks up its layout params. When attachToParent is true,
    // parent must be non-null, because the root is then added by hand.
    View root = inflater.inflate(R.layout.recyclerview_customer_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCustomerInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order: address, email, name, phone. id always holds the one being
      // tried, so with email and phone both absent the message names email.
      id = R.id.customerInfoAddressInfoView;
      SimpleInfoView customerInfoAddressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoAddressInfoView == null) {
        break missingId;
      }

      id = R.id.customerInfoEmailInfoView;
      SimpleInfoView customerInfoEmailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoEmailInfoView == null) {
        break missingId;
      }

      id = R.id.customerInfoNameInfoView;
      SimpleInfoView customerInfoNameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoNameInfoView == null) {
        break missingId;
      }

      id = R.id.customerInfoPhoneInfoView;
      SimpleInfoView customerInfoPhoneInfoView = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoPhoneInfoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new RecyclerviewCustomerInformationBinding((ConstraintLayout) rootView, customerInfoAddressInfoView, customerInfoEmailInfoView, customerInfoNameInfoView, customerInfoPhoneInfoView);
    }
    // getResourceName turns the missing id into its package:type/entry name. The failure surfaces
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
