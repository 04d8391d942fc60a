/*
 * Binds the recyclerview_add_to_connection_item layout, a ConstraintLayout row holding an image
 * button and a MessageMusicianView. The inflate overloads inflate the row and hand it to bind.
 * bind finds both children by ID and creates the binding only if both exist, otherwise it throws
 * an exception naming the missing ID.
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
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class RecyclerviewAddToConnectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton connectionActionButton;

  @NonNull
  public final MessageMusicianView connectionAddMusicianView;

  private RecyclerviewAddToConnectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton connectionActionButton,
      @NonNull MessageMusicianView connectionAddMusicianView) {
    this.rootView = rootView;
    this.connectionActionButton = connectionActionButton;
    this.connectionAddMusicianView = connectionAddMusicianView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddToConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddToConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so a non-null parent only supplies layout
    // params. addView below attaches it only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_add_to_connection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddToConnectionItemBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // The button is looked up before the musician view, so if both are absent the error names
    // connectionActionButton.
    missingId: {
      id = R.id.connectionActionButton;
      GalvoToImageButton connectionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionActionButton == null) {
        break missingId;
      }

      id = R.id.connectionAddMusicianView;
      MessageMusicianView connectionAddMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (connectionAddMusicianView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is done only after both lookups succeed, so a root of another
      // type raises ClassCastException here and not the missing-view error.
      return new RecyclerviewAddToConnectionItemBinding((ConstraintLayout) rootView,
          connectionActionButton, connectionAddMusicianView);
    }
    // Example: with the button present and the musician view absent, id is
    // R.id.connectionAddMusicianView when its name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
