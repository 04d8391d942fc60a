/*
 * Holds the views of a message row sent by the current user: the message text, a warning icon and
 * a warning text, all found by id under a ConstraintLayout root. inflate inflates the layout
 * detached, attaches it only when asked, and passes the root to bind. bind looks the three
 * children up in turn and stops at the first one absent, throwing a NullPointerException with that
 * id's resource name. A returned holder therefore has every field set.
 */
package com.galvoto.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.messages.R;

/**
 * Holds the views of R.layout.recyclerview_message_self.
 */
public final class RecyclerviewMessageSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the same object as rootView. bind casts the root itself instead of looking up a
   * child, so this view can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView messageSelfTextView;

  @NonNull
  public final GalvoToImageView warningImageView;

  @NonNull
  public final GalvoToTextView warningTextView;

  private RecyclerviewMessageSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToTextView messageSelfTextView,
      @NonNull GalvoToImageView warningImageView,
      @NonNull GalvoToTextView warningTextView) {
    this.rootView = rootView;
    this.container = container;
    this.messageSelfTextView = messageSelfTextView;
    this.warningImageView = warningImageView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMessageSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMessageSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With attachToParent true, the parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.recyclerview_message_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMessageSelfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as the container. A root that isn't a ConstraintLayout fails here
      // with ClassCastException, before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.messageSelfTextView;
      GalvoToTextView messageSelfTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageSelfTextView == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      GalvoToImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      GalvoToTextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new RecyclerviewMessageSelfBinding((ConstraintLayout) rootView, container, messageSelfTextView, warningImageView, warningTextView);
    }
    // id still holds the last id assigned before the break. For example, a row lacking only
    // warningTextView passes the first two lookups, so the message names warningTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
