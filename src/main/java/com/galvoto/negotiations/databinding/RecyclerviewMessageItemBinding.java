/*
 * Binds one message row: a LinearLayout root holding an AvatarImageView, title and description
 * TextViews and two ImageButtons. inflate builds the row and passes its root to bind, which checks
 * the five children in a fixed order and throws on the first one it cannot find; otherwise it
 * returns a binding whose final fields expose each view. getRoot gives back the same LinearLayout
 * that bind received.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.negotiations.R;
import com.galvoto.views.components.AvatarImageView;

/**
 * Holds the views of R.layout.recyclerview_message_item.
 */
public final class RecyclerviewMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView messageItemImageView;

  @NonNull
  public final TextView messageItemTitleTextView;

  @NonNull
  public final TextView messageItemDescriptionTextView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton arrowButton;

  private RecyclerviewMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView messageItemImageView,
      @NonNull TextView messageItemTitleTextView,
      @NonNull TextView messageItemDescriptionTextView,
      @NonNull ImageButton deleteButton,
      @NonNull ImageButton arrowButton) {
    this.rootView = rootView;
    this.messageItemImageView = messageItemImageView;
    this.messageItemTitleTextView = messageItemTitleTextView;
    this.messageItemDescriptionTextView = messageItemDescriptionTextView;
    this.deleteButton = deleteButton;
    this.arrowButton = arrowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate only uses parent for LayoutParams; the root joins parent
    // just through addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.recyclerview_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run image, title, description, delete, arrow: if the title and arrow were both
      // missing, the block would break at the title and the exception would name
      // messageItemTitleTextView, never reaching arrowButton.
      id = R.id.messageItemImageView;
      AvatarImageView messageItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageItemImageView == null) {
        break missingId;
      }

      id = R.id.messageItemTitleTextView;
      TextView messageItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.messageItemDescriptionTextView;
      TextView messageItemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.arrowButton;
      ImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; the arguments follow the
      // constructor's order, which matches the lookup order here.
      return new RecyclerviewMessageItemBinding((LinearLayout) rootView, messageItemImageView, messageItemTitleTextView, messageItemDescriptionTextView, deleteButton, arrowButton);
    }
    // id is assigned before every lookup, so it always holds the id of the lookup that failed when
    // control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
