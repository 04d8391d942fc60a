/*
 * Binds a layout with a ConstraintLayout root holding a loading button, a service fee input view,
 * a note text view, a RecyclerView and a service fee switch view. inflate inflates the layout and
 * hands the root to bind. bind looks up all five children by id in a fixed order and builds one
 * object holding them together with the root. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.galvoto.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.payments.R;
import com.galvoto.payments.views.ServiceFeeInputView;
import com.galvoto.payments.views.ServiceFeeSwitchView;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_service_fee_tax_item_details.
 */
public final class RecyclerviewServiceFeeTaxItemDetailsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, while the five children are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView serviceFeeTaxItemDetailsActionButton;

  @NonNull
  public final ServiceFeeInputView serviceFeeTaxItemDetailsInputView;

  @NonNull
  public final GalvoToTextView serviceFeeTaxItemDetailsNoteTextView;

  @NonNull
  public final RecyclerView serviceFeeTaxItemDetailsRecyclerView;

  @NonNull
  public final ServiceFeeSwitchView serviceFeeTaxItemDetailsServiceFeeView;

  private RecyclerviewServiceFeeTaxItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView serviceFeeTaxItemDetailsActionButton,
      @NonNull ServiceFeeInputView serviceFeeTaxItemDetailsInputView,
      @NonNull GalvoToTextView serviceFeeTaxItemDetailsNoteTextView,
      @NonNull RecyclerView serviceFeeTaxItemDetailsRecyclerView,
      @NonNull ServiceFeeSwitchView serviceFeeTaxItemDetailsServiceFeeView) {
    // The constructor is private, so instances come only from bind, after every view has been
    // found.
    this.rootView = rootView;
    this.serviceFeeTaxItemDetailsActionButton = serviceFeeTaxItemDetailsActionButton;
    this.serviceFeeTaxItemDetailsInputView = serviceFeeTaxItemDetailsInputView;
    this.serviceFeeTaxItemDetailsNoteTextView = serviceFeeTaxItemDetailsNoteTextView;
    this.serviceFeeTaxItemDetailsRecyclerView = serviceFeeTaxItemDetailsRecyclerView;
    this.serviceFeeTaxItemDetailsServiceFeeView = serviceFeeTaxItemDetailsServiceFeeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added to
    // parent by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.recyclerview_service_fee_tax_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewServiceFeeTaxItemDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order button, input, note, list, switch; id is set before each one, so
      // on a break it holds the first id not found.
      id = R.id.serviceFeeTaxItemDetailsActionButton;
      LoadingButtonView serviceFeeTaxItemDetailsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemDetailsActionButton == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxItemDetailsInputView;
      ServiceFeeInputView serviceFeeTaxItemDetailsInputView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemDetailsInputView == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxItemDetailsNoteTextView;
      GalvoToTextView serviceFeeTaxItemDetailsNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemDetailsNoteTextView == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxItemDetailsRecyclerView;
      RecyclerView serviceFeeTaxItemDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.serviceFeeTaxItemDetailsServiceFeeView;
      ServiceFeeSwitchView serviceFeeTaxItemDetailsServiceFeeView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTaxItemDetailsServiceFeeView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RecyclerviewServiceFeeTaxItemDetailsBinding((ConstraintLayout) rootView, serviceFeeTaxItemDetailsActionButton, serviceFeeTaxItemDetailsInputView, serviceFeeTaxItemDetailsNoteTextView, serviceFeeTaxItemDetailsRecyclerView, serviceFeeTaxItemDetailsServiceFeeView);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
