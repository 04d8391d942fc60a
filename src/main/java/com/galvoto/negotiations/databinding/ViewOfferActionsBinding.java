/*
 * Wraps the offer-actions layout and exposes accept, add-to-cart, counter and show-transaction
 * buttons as typed fields. inflate builds the view tree from the layout and passes it to bind.
 * bind resolves all four buttons by id in declaration order and throws on the first one that is
 * absent. The root is a ConstraintLayout reached through getRoot().
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.mobile.common.views.CartButton;
import com.galvoto.views.components.basic.GalvoToButton;

import com.galvoto.negotiations.R;

/**
 * Holds the views of R.layout.view_offer_actions.
 */
public final class ViewOfferActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton negotiationAcceptButton;

  /**
   * Unlike the three other buttons, this one is a CartButton, and bind looks it up with that type.
   */
  @NonNull
  public final CartButton negotiationAddToCartButton;

  @NonNull
  public final GalvoToButton negotiationCounterButton;

  @NonNull
  public final GalvoToButton negotiationShowTransactionButton;

  /**
   * Private: every instance comes from bind, so all four buttons are known to be present.
   */
  private ViewOfferActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton negotiationAcceptButton,
      @NonNull CartButton negotiationAddToCartButton,
      @NonNull GalvoToButton negotiationCounterButton,
      @NonNull GalvoToButton negotiationShowTransactionButton) {
    this.rootView = rootView;
    this.negotiationAcceptButton = negotiationAcceptButton;
    this.negotiationAddToCartButton = negotiationAddToCartButton;
    this.negotiationCounterButton = negotiationCounterButton;
    this.negotiationShowTransactionButton = negotiationShowTransactionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-typed layout params while
    // keeping it detached; the addView below must have a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_offer_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.negotiationAcceptButton;
      GalvoToButton negotiationAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (negotiationAcceptButton == null) {
        break missingId;
      }

      id = R.id.negotiationAddToCartButton;
      CartButton negotiationAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (negotiationAddToCartButton == null) {
        break missingId;
      }

      id = R.id.negotiationCounterButton;
      GalvoToButton negotiationCounterButton = ViewBindings.findChildViewById(rootView, id);
      if (negotiationCounterButton == null) {
        break missingId;
      }

      id = R.id.negotiationShowTransactionButton;
      GalvoToButton negotiationShowTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (negotiationShowTransactionButton == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewOfferActionsBinding((ConstraintLayout) rootView, negotiationAcceptButton, negotiationAddToCartButton, negotiationCounterButton, negotiationShowTransactionButton);
    }
    // id is left at the failed lookup's value; getResourceName gives its package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
