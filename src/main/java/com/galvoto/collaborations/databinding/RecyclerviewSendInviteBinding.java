/*
 * Wraps the inflated layout for a send-invite list row: its root ConstraintLayout plus a container
 * and a subtitle text view looked up by id. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set.
 */
package com.galvoto.collaborations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.collaborations.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_send_invite.
 */
public final class RecyclerviewSendInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout distributionSendInviteContainer;

  @NonNull
  public final GalvoToTextView distributionSendInviteSubtitle;

  private RecyclerviewSendInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout distributionSendInviteContainer,
      @NonNull GalvoToTextView distributionSendInviteSubtitle) {
    this.rootView = rootView;
    this.distributionSendInviteContainer = distributionSendInviteContainer;
    this.distributionSendInviteSubtitle = distributionSendInviteSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_send_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSendInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.distributionSendInviteContainer;
      ConstraintLayout distributionSendInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (distributionSendInviteContainer == null) {
        break missingId;
      }

      id = R.id.distributionSendInviteSubtitle;
      GalvoToTextView distributionSendInviteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (distributionSendInviteSubtitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerviewSendInviteBinding((ConstraintLayout) rootView, distributionSendInviteContainer, distributionSendInviteSubtitle);
    }
    // Resolves id to a name of the form package:id/entry, so a missing subtitle gives a message
    // ending in id/distributionSendInviteSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
