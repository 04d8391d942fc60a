/*
 * Binds the offer-message card: a ConstraintLayout root with a NegotiationHeaderView, an
 * OfferActionsView, a GalvoToTextView label, a BadgeTextView and two RecyclerViews. inflate builds
 * the card and passes its root to bind, which checks the six children one by one and throws naming
 * the first absent id; a returned binding therefore has all six. The two RecyclerViews are
 * separate views found under separate ids.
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
import androidx.recyclerview.widget.RecyclerView;
import com.galvoto.negotiations.views.NegotiationHeaderView;
import com.galvoto.negotiations.views.OfferActionsView;
import com.galvoto.views.components.BadgeTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.negotiations.R;

/**
 * Holds the views of R.layout.recyclerview_offer_message_card.
 */
public final class RecyclerviewOfferMessageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NegotiationHeaderView headerView;

  @NonNull
  public final OfferActionsView negotiationActions;

  @NonNull
  public final GalvoToTextView negotiationMessageLabelTextView;

  /**
   * Found under R.id.negotiationRecyclerView; a distinct view from recyclerView below.
   */
  @NonNull
  public final RecyclerView negotiationRecyclerView;

  @NonNull
  public final BadgeTextView negotiationWarningLabelTextView;

  /**
   * Found under R.id.recyclerView, the last id bind checks.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerviewOfferMessageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NegotiationHeaderView headerView,
      @NonNull OfferActionsView negotiationActions,
      @NonNull GalvoToTextView negotiationMessageLabelTextView,
      @NonNull RecyclerView negotiationRecyclerView,
      @NonNull BadgeTextView negotiationWarningLabelTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.negotiationActions = negotiationActions;
    this.negotiationMessageLabelTextView = negotiationMessageLabelTextView;
    this.negotiationRecyclerView = negotiationRecyclerView;
    this.negotiationWarningLabelTextView = negotiationWarningLabelTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewOfferMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card is inflated detached and the caller adds getRoot()
    // wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOfferMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach to the next step lets the root take parent's
    // LayoutParams; addView is called on parent only for true, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_offer_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOfferMessageCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is header, actions, message label, negotiationRecyclerView, warning label,
      // recyclerView; for example, a layout missing both RecyclerViews reports
      // negotiationRecyclerView, since the block breaks before recyclerView is looked up.
      id = R.id.headerView;
      NegotiationHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.negotiationActions;
      OfferActionsView negotiationActions = ViewBindings.findChildViewById(rootView, id);
      if (negotiationActions == null) {
        break missingId;
      }

      id = R.id.negotiationMessageLabelTextView;
      GalvoToTextView negotiationMessageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationMessageLabelTextView == null) {
        break missingId;
      }

      id = R.id.negotiationRecyclerView;
      RecyclerView negotiationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationRecyclerView == null) {
        break missingId;
      }

      id = R.id.negotiationWarningLabelTextView;
      BadgeTextView negotiationWarningLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationWarningLabelTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs the layout's root element to be a ConstraintLayout for this cast; arguments follow
      // the constructor's parameter order.
      return new RecyclerviewOfferMessageCardBinding((ConstraintLayout) rootView, headerView, negotiationActions, negotiationMessageLabelTextView, negotiationRecyclerView, negotiationWarningLabelTextView, recyclerView);
    }
    // Converts whichever id was set last before the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
