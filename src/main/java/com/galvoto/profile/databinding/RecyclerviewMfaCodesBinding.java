/*
 * Binds the MFA codes row layout and holds its QR code image view, codes text view and copy
 * button. inflate builds the view tree and defers to bind, which looks the three views up in a
 * fixed order. bind either returns a fully populated binding or throws an exception naming the
 * first id it could not find.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.profile.views.QRCodeImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;

/**
 * Binding for recyclerview_mfa_codes.
 */
public final class RecyclerviewMfaCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QRCodeImageView mfaCodesQRCodeImageView;

  @NonNull
  public final TextView mfaCodesTextView;

  @NonNull
  public final Button mfaCodesCopyButton;

  private RecyclerviewMfaCodesBinding(@NonNull LinearLayout rootView, @NonNull QRCodeImageView mfaCodesQRCodeImageView, @NonNull TextView mfaCodesTextView, @NonNull Button mfaCodesCopyButton) {
    this.rootView = rootView;
    this.mfaCodesQRCodeImageView = mfaCodesQRCodeImageView;
    this.mfaCodesTextView = mfaCodesTextView;
    this.mfaCodesCopyButton = mfaCodesCopyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMfaCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMfaCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_mfa_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMfaCodesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first view not found and skips the constructor. For example,
    // if the QR image view exists but mfaCodesTextView does not, id still holds
    // R.id.mfaCodesTextView and the copy button is never looked up.
    missingId: {
      id = R.id.mfaCodesQRCodeImageView;
      QRCodeImageView mfaCodesQRCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodesQRCodeImageView == null) {
        break missingId;
      }

      id = R.id.mfaCodesTextView;
      TextView mfaCodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodesTextView == null) {
        break missingId;
      }

      id = R.id.mfaCodesCopyButton;
      // The result is cast to the local variable's type. A view with this id that is not a Button
      // fails with ClassCastException rather than reaching the missing-view error.
      Button mfaCodesCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodesCopyButton == null) {
        break missingId;
      }

      return new RecyclerviewMfaCodesBinding((LinearLayout) rootView, mfaCodesQRCodeImageView, mfaCodesTextView, mfaCodesCopyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
