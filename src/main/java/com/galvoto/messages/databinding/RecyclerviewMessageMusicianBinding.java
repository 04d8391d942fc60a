/*
 * Binds the layout whose ConstraintLayout root holds a single MessageMusicianView, reachable
 * through messageMusicianView. Both inflate overloads pass the inflated view to bind. bind throws
 * a NullPointerException naming the id when the view is absent, and a ClassCastException when the
 * root is not a ConstraintLayout.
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
import com.galvoto.messages.views.MessageMusicianView;

/**
 * Holds the views of R.layout.recyclerview_message_musician.
 */
public final class RecyclerviewMessageMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageMusicianView messageMusicianView;

  /**
   * The constructor is private, so every binding comes from bind, with its one child already
   * found.
   */
  private RecyclerviewMessageMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageMusicianView messageMusicianView) {
    this.rootView = rootView;
    this.messageMusicianView = messageMusicianView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMessageMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMessageMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added to the parent separately when
    // asked. attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_message_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMessageMusicianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one lookup, a break here always means messageMusicianView is missing, and id holds
    // its value.
    missingId: {
      id = R.id.messageMusicianView;
      MessageMusicianView messageMusicianView = ViewBindings.findChildViewById(rootView, id);
      if (messageMusicianView == null) {
        break missingId;
      }

      return new RecyclerviewMessageMusicianBinding((ConstraintLayout) rootView, messageMusicianView);
    }
    // getResourceName turns the id into readable text, for example
    // com.galvoto.messages:id/messageMusicianView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
