/*
 * Holds the views of a wallet card: a ConstraintLayout root with description, title and value text
 * views, an icon and a loading button. Inflation through either overload leads to bind, which
 * checks the five ids in declaration order. It hands them to the private constructor only when
 * none is missing. Otherwise the first absent id is reported by name in a thrown
 * NullPointerException.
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

import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.view_wallet_card.
 */
public final class ViewWalletCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewWalletCardDescriptionTextView;

  @NonNull
  public final GalvoToImageView viewWalletCardIcon;

  @NonNull
  public final GalvoToTextView viewWalletCardTitleTextView;

  @NonNull
  public final GalvoToTextView viewWalletCardValueTextView;

  /**
   * The only child that is neither text nor image; bind requires it like every other field.
   */
  @NonNull
  public final LoadingButtonView walletWithdrawButton;

  private ViewWalletCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewWalletCardDescriptionTextView,
      @NonNull GalvoToImageView viewWalletCardIcon,
      @NonNull GalvoToTextView viewWalletCardTitleTextView,
      @NonNull GalvoToTextView viewWalletCardValueTextView,
      @NonNull LoadingButtonView walletWithdrawButton) {
    this.rootView = rootView;
    this.viewWalletCardDescriptionTextView = viewWalletCardDescriptionTextView;
    this.viewWalletCardIcon = viewWalletCardIcon;
    this.viewWalletCardTitleTextView = viewWalletCardTitleTextView;
    this.viewWalletCardValueTextView = viewWalletCardValueTextView;
    this.walletWithdrawButton = walletWithdrawButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card without a parent; nothing is attached and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params without adding it;
    // addView below does that only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On success the block returns from inside, so the code after it runs only after a break.
    // Example: a layout lacking the button but holding the four other views fails on the last
    // check, leaving id at R.id.walletWithdrawButton.
    missingId: {
      id = R.id.viewWalletCardDescriptionTextView;
      GalvoToTextView viewWalletCardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletCardDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.viewWalletCardIcon;
      GalvoToImageView viewWalletCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletCardIcon == null) {
        break missingId;
      }

      id = R.id.viewWalletCardTitleTextView;
      GalvoToTextView viewWalletCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletCardTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewWalletCardValueTextView;
      GalvoToTextView viewWalletCardValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletCardValueTextView == null) {
        break missingId;
      }

      id = R.id.walletWithdrawButton;
      LoadingButtonView walletWithdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawButton == null) {
        break missingId;
      }

      return new ViewWalletCardBinding((ConstraintLayout) rootView, viewWalletCardDescriptionTextView, viewWalletCardIcon, viewWalletCardTitleTextView, viewWalletCardValueTextView, walletWithdrawButton);
    }
    // The resource name, not the raw number, goes into the message, which makes the missing view
    // readable in a crash report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
