/*
 * Binds a layout whose ConstraintLayout root contains a second ConstraintLayout, named container,
 * plus the recipient text view. bind looks up container first and the text view second, throwing a
 * NullPointerException that names the first id it cannot find. Both inflate overloads end in bind.
 */
package com.galvoto.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.messages.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_message_recipient.
 */
public final class RecyclerviewMessageRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by the id container, distinct from rootView; getRoot returns the outer
   * layout, not this one.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView messageRecipientTextView;

  /**
   * The constructor is private, so bindings come only from bind after both children are found.
   */
  private RecyclerviewMessageRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToTextView messageRecipientTextView) {
    this.rootView = rootView;
    this.container = container;
    this.messageRecipientTextView = messageRecipientTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMessageRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMessageRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to the parent afterwards when
    // attachToParent is true, so the parent still provides LayoutParams. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_message_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMessageRecipientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still naming that view. For example, a layout without
    // container stops at the first check and never looks for the text view.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.messageRecipientTextView;
      GalvoToTextView messageRecipientTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecipientTextView == null) {
        break missingId;
      }

      return new RecyclerviewMessageRecipientBinding((ConstraintLayout) rootView, container, messageRecipientTextView);
    }
    // The id is turned into its resource name so the thrown message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
