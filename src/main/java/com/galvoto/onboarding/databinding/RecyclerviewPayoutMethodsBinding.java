/*
 * Binds the recyclerview_payout_methods layout, whose root is a LinearLayout, to seven required
 * views typed with platform widget classes: a button, a plain View, a nested LinearLayout, an
 * image view, two text views and a checkbox. inflate parses the layout and passes its root to
 * bind, which looks the views up in field order and constructs the holder only when none is
 * missing; otherwise it throws NullPointerException naming the first absent id. getRoot returns
 * the same LinearLayout.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;

/**
 * Binding for recyclerview_payout_methods.
 */
public final class RecyclerviewPayoutMethodsBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payoutMethodsConnectPaypalButton;

  /**
   * Typed as plain View, so any view class under this id is accepted; the other fields need their
   * exact widget class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View payoutMethodsSeparatorView;

  @NonNull
  public final LinearLayout payoutMethodsEnableContainer;

  @NonNull
  public final ImageView payoutMethodsBSLogoImageView;

  @NonNull
  public final TextView payoutMethodsEnableTextView;

  @NonNull
  public final TextView payoutMethodsNewTextView;

  @NonNull
  public final CheckBox payoutMethodsCheckBox;

  /**
   * All seven views plus the root must be passed in field order; the two text view parameters
   * share a type, so swapping them would still compile.
   */
  private RecyclerviewPayoutMethodsBinding(@NonNull LinearLayout rootView, @NonNull Button payoutMethodsConnectPaypalButton, @NonNull View payoutMethodsSeparatorView, @NonNull LinearLayout payoutMethodsEnableContainer, @NonNull ImageView payoutMethodsBSLogoImageView, @NonNull TextView payoutMethodsEnableTextView, @NonNull TextView payoutMethodsNewTextView, @NonNull CheckBox payoutMethodsCheckBox) {
    this.rootView = rootView;
    this.payoutMethodsConnectPaypalButton = payoutMethodsConnectPaypalButton;
    this.payoutMethodsSeparatorView = payoutMethodsSeparatorView;
    this.payoutMethodsEnableContainer = payoutMethodsEnableContainer;
    this.payoutMethodsBSLogoImageView = payoutMethodsBSLogoImageView;
    this.payoutMethodsEnableTextView = payoutMethodsEnableTextView;
    this.payoutMethodsNewTextView = payoutMethodsNewTextView;
    this.payoutMethodsCheckBox = payoutMethodsCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_payout_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPayoutMethodsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.payoutMethodsConnectPaypalButton;
      Button payoutMethodsConnectPaypalButton = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsConnectPaypalButton == null) {
        break missingId;
      }

      id = R.id.payoutMethodsSeparatorView;
      View payoutMethodsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsSeparatorView == null) {
        break missingId;
      }

      id = R.id.payoutMethodsEnableContainer;
      LinearLayout payoutMethodsEnableContainer = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsEnableContainer == null) {
        break missingId;
      }

      id = R.id.payoutMethodsBSLogoImageView;
      ImageView payoutMethodsBSLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsBSLogoImageView == null) {
        break missingId;
      }

      id = R.id.payoutMethodsEnableTextView;
      TextView payoutMethodsEnableTextView = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsEnableTextView == null) {
        break missingId;
      }

      id = R.id.payoutMethodsNewTextView;
      TextView payoutMethodsNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsNewTextView == null) {
        break missingId;
      }

      id = R.id.payoutMethodsCheckBox;
      CheckBox payoutMethodsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (payoutMethodsCheckBox == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout root of another class throws ClassCastException.
      return new RecyclerviewPayoutMethodsBinding((LinearLayout) rootView, payoutMethodsConnectPaypalButton, payoutMethodsSeparatorView, payoutMethodsEnableContainer, payoutMethodsBSLogoImageView, payoutMethodsEnableTextView, payoutMethodsNewTextView, payoutMethodsCheckBox);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
