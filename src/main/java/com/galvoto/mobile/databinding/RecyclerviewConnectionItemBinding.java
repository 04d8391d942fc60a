/*
 * Gives typed access to the views of the recyclerview_connection_item layout. Both inflate
 * overloads end in bind, which looks up each required child by id. If every child is found, bind
 * builds the binding; otherwise it throws an exception that names the missing id. The root
 * ConstraintLayout is held twice, as rootView behind getRoot and as connectionContainer, and both
 * fields point to the same object.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.messages.views.MessageMusicianView;
import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class RecyclerviewConnectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, because bind casts the root itself and does not search
   * for a child.
   */
  @NonNull
  public final ConstraintLayout connectionContainer;

  @NonNull
  public final GalvoToImageView connectionMoreOptionsButton;

  @NonNull
  public final MessageMusicianView connectionMusicianView;

  private RecyclerviewConnectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout connectionContainer,
      @NonNull GalvoToImageView connectionMoreOptionsButton,
      @NonNull MessageMusicianView connectionMusicianView) {
    this.rootView = rootView;
    this.connectionContainer = connectionContainer;
    this.connectionMoreOptionsButton = connectionMoreOptionsButton;
    this.connectionMusicianView = connectionMusicianView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is always false; attachment happens below, and only on request. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_connection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewConnectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the view, so breaking out leaves id naming the view
    // that was not found. If both children are absent, the more-options button is reported,
    // because it is checked first.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout; the root gets no
      // id check.
      ConstraintLayout connectionContainer = (ConstraintLayout) rootView;

      id = R.id.connectionMoreOptionsButton;
      GalvoToImageView connectionMoreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionMoreOptionsButton == null) {
        break missingId;
      }

      id = R.id.connectionMusicianView;
      MessageMusicianView connectionMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (connectionMusicianView == null) {
        break missingId;
      }

      return new RecyclerviewConnectionItemBinding((ConstraintLayout) rootView, connectionContainer,
          connectionMoreOptionsButton, connectionMusicianView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
