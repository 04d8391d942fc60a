/*
 * Holds the four SimpleInfoView rows of recyclerview_customer_info (address, email, name and
 * phone) under a ConstraintLayout root. Callers inflate the layout, or bind an existing view, once
 * and then fill the rows through the public fields. bind throws an exception rather than return a
 * binding with a missing row.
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

public final class RecyclerviewCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView addressInfoView;

  @NonNull
  public final SimpleInfoView emailInfoView;

  @NonNull
  public final SimpleInfoView nameInfoView;

  @NonNull
  public final SimpleInfoView phoneInfoView;

  private RecyclerviewCustomerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView addressInfoView, @NonNull SimpleInfoView emailInfoView,
      @NonNull SimpleInfoView nameInfoView, @NonNull SimpleInfoView phoneInfoView) {
    this.rootView = rootView;
    this.addressInfoView = addressInfoView;
    this.emailInfoView = emailInfoView;
    this.nameInfoView = nameInfoView;
    this.phoneInfoView = phoneInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach, so the inflated root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCustomerInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order: address, email, name, phone. The first null breaks out with id
    // set to that view. Example: if only phoneInfoView is missing, the first three lookups
    // succeed, id ends as R.id.phoneInfoView, and the message reads Missing required view with ID:
    // followed by its package:id/phoneInfoView resource name.
    missingId: {
      id = R.id.addressInfoView;
      SimpleInfoView addressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoView == null) {
        break missingId;
      }

      id = R.id.emailInfoView;
      SimpleInfoView emailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoView == null) {
        break missingId;
      }

      id = R.id.nameInfoView;
      SimpleInfoView nameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (nameInfoView == null) {
        break missingId;
      }

      id = R.id.phoneInfoView;
      SimpleInfoView phoneInfoView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoView == null) {
        break missingId;
      }

      return new RecyclerviewCustomerInfoBinding((ConstraintLayout) rootView, addressInfoView,
          emailInfoView, nameInfoView, phoneInfoView);
    }
    // Only a break reaches this line. getResourceName turns the stored id into a readable
    // package:id/name string, and would itself throw Resources.NotFoundException for an id it does
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
