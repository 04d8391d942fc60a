/*
 * Binds the expired-message card: a ConstraintLayout root with a NegotiationHeaderView and a
 * BadgeTextView below it. inflate creates the tree and hands its root to bind, which finds both
 * children by id, header first, and throws naming the first id it cannot find.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.negotiations.R;
import com.galvoto.negotiations.views.NegotiationHeaderView;
import com.galvoto.views.components.BadgeTextView;

/**
 * Holds the views of R.layout.recyclerview_expired_message_card.
 */
public final class RecyclerviewExpiredMessageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NegotiationHeaderView headerView;

  @NonNull
  public final BadgeTextView negotiationWarningLabelTextView;

  private RecyclerviewExpiredMessageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NegotiationHeaderView headerView,
      @NonNull BadgeTextView negotiationWarningLabelTextView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.negotiationWarningLabelTextView = negotiationWarningLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewExpiredMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewExpiredMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by inflate; true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_expired_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewExpiredMessageCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerView;
      // findChildViewById searches below the root, so this id must belong to a descendant, not to
      // the root element itself.
      NegotiationHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.negotiationWarningLabelTextView;
      // If the header is present but this label is not, id still holds this label's id when the
      // block is left, and that is the name thrown.
      BadgeTextView negotiationWarningLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationWarningLabelTextView == null) {
        break missingId;
      }

      return new RecyclerviewExpiredMessageCardBinding((ConstraintLayout) rootView, headerView, negotiationWarningLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
