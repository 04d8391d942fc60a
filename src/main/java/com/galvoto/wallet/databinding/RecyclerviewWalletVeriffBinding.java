/*
 * Binds a LinearLayout row holding a checkbox, a terms text view and a divider, giving callers a
 * typed field for each. Inflation goes through bind, which checks the three ids in a fixed order
 * and only then calls the private constructor. Any absent id ends in a NullPointerException naming
 * it.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.wallet.R;
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_wallet_veriff.
 */
public final class RecyclerviewWalletVeriffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToCheckBox walletVeriffCheckBox;

  @NonNull
  public final GalvoToTextView walletVeriffTermsTextView;

  /**
   * Plain View type, so callers get no widget-specific methods from it, and bind accepts any view
   * carrying this id.
   */
  @NonNull
  public final View walletVeriffDivider;

  private RecyclerviewWalletVeriffBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToCheckBox walletVeriffCheckBox,
      @NonNull GalvoToTextView walletVeriffTermsTextView,
      @NonNull View walletVeriffDivider) {
    this.rootView = rootView;
    this.walletVeriffCheckBox = walletVeriffCheckBox;
    this.walletVeriffTermsTextView = walletVeriffTermsTextView;
    this.walletVeriffDivider = walletVeriffDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWalletVeriffBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWalletVeriffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves the root detached; attachToParent is honored below through addView,
    // and parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.recyclerview_wallet_veriff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWalletVeriffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is checkbox, terms text, divider; the first that fails fixes id, so a layout lacking
    // both the terms text and the divider reports only the terms text.
    missingId: {
      id = R.id.walletVeriffCheckBox;
      GalvoToCheckBox walletVeriffCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (walletVeriffCheckBox == null) {
        break missingId;
      }

      id = R.id.walletVeriffTermsTextView;
      GalvoToTextView walletVeriffTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletVeriffTermsTextView == null) {
        break missingId;
      }

      id = R.id.walletVeriffDivider;
      View walletVeriffDivider = ViewBindings.findChildViewById(rootView, id);
      if (walletVeriffDivider == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be one; otherwise
      // ClassCastException is thrown.
      return new RecyclerviewWalletVeriffBinding((LinearLayout) rootView, walletVeriffCheckBox, walletVeriffTermsTextView, walletVeriffDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
