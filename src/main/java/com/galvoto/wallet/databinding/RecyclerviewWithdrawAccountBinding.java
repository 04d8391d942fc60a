/*
 * Binds an account row whose ConstraintLayout root contains two text views and an image view, each
 * exposed as a typed final field. Both inflate overloads inflate the layout without attaching and
 * then call bind. bind resolves the three ids in order and throws on the first one it cannot find,
 * so a returned binding always has every field set.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.recyclerview_withdraw_account.
 */
public final class RecyclerviewWithdrawAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; never null for an instance made by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView withdrawAccountLabelTextView;

  @NonNull
  public final GalvoToImageView withdrawAccountTypeImageView;

  @NonNull
  public final GalvoToTextView withdrawToLabelTextView;

  private RecyclerviewWithdrawAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView withdrawAccountLabelTextView,
      @NonNull GalvoToImageView withdrawAccountTypeImageView,
      @NonNull GalvoToTextView withdrawToLabelTextView) {
    this.rootView = rootView;
    this.withdrawAccountLabelTextView = withdrawAccountLabelTextView;
    this.withdrawAccountTypeImageView = withdrawAccountTypeImageView;
    this.withdrawToLabelTextView = withdrawToLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_withdraw_account, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWithdrawAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in the order label text, type image, to-label text; a missing image with both texts
    // present leaves id at the image's id.
    missingId: {
      id = R.id.withdrawAccountLabelTextView;
      GalvoToTextView withdrawAccountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAccountLabelTextView == null) {
        break missingId;
      }

      id = R.id.withdrawAccountTypeImageView;
      GalvoToImageView withdrawAccountTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAccountTypeImageView == null) {
        break missingId;
      }

      id = R.id.withdrawToLabelTextView;
      GalvoToTextView withdrawToLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawToLabelTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, else ClassCastException.
      return new RecyclerviewWithdrawAccountBinding((ConstraintLayout) rootView, withdrawAccountLabelTextView, withdrawAccountTypeImageView, withdrawToLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
