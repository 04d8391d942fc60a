/*
 * Binds the title, the info text and the SwitchMaterial of the service-fee switch layout, whose
 * root is a LinearLayout. inflate creates the layout and hands its root to bind. bind finds all
 * three by id or throws, naming the first that is missing. The private constructor means a binding
 * only exists with every view present.
 */
package com.galvoto.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.payments.R;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of R.layout.view_service_fee_switch.
 */
public final class ViewServiceFeeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToTextView serviceFeeSwitchTitleTextView;

  @NonNull
  public final GalvoToTextView serviceFeeSwitchInfoTextView;

  @NonNull
  public final SwitchMaterial serviceFeeSwitch;

  /**
   * Called only by bind, once all three views were found.
   */
  private ViewServiceFeeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView serviceFeeSwitchTitleTextView,
      @NonNull GalvoToTextView serviceFeeSwitchInfoTextView,
      @NonNull SwitchMaterial serviceFeeSwitch) {
    this.rootView = rootView;
    this.serviceFeeSwitchTitleTextView = serviceFeeSwitchTitleTextView;
    this.serviceFeeSwitchInfoTextView = serviceFeeSwitchInfoTextView;
    this.serviceFeeSwitch = serviceFeeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceFeeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceFeeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so it returns the LinearLayout root, which is added to
    // the parent below only when asked.
    View root = inflater.inflate(R.layout.view_service_fee_switch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceFeeSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up in the order title, info, switch; the first one not found is the one the error
      // names.
      id = R.id.serviceFeeSwitchTitleTextView;
      GalvoToTextView serviceFeeSwitchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeSwitchTitleTextView == null) {
        break missingId;
      }

      id = R.id.serviceFeeSwitchInfoTextView;
      GalvoToTextView serviceFeeSwitchInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeSwitchInfoTextView == null) {
        break missingId;
      }

      id = R.id.serviceFeeSwitch;
      SwitchMaterial serviceFeeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ViewServiceFeeSwitchBinding((LinearLayout) rootView, serviceFeeSwitchTitleTextView, serviceFeeSwitchInfoTextView, serviceFeeSwitch);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
