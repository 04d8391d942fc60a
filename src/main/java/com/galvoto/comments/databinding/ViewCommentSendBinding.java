/*
 * Binds the comment-send bar: a root ConstraintLayout holding an input container, an edit text, a
 * musician image, a reply-to text and a send button. Callers inflate it through either overload or
 * bind an existing view. Both paths end in bind, which resolves all five children by id and
 * returns a binding whose fields are all non-null. If any child is missing, bind throws a
 * NullPointerException naming the first absent id, and no partial binding is produced.
 */
package com.galvoto.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvoto.comments.R;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_comment_send.
 */
public final class ViewCommentSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentDetailsInputContainer;

  @NonNull
  public final GalvoToEditText commentDetailsInputEditText;

  @NonNull
  public final MusicianImageView commentDetailsMusicianImageView;

  @NonNull
  public final GalvoToTextView commentDetailsReplyToTextView;

  @NonNull
  public final GalvoToButton commentDetailsSendButton;

  private ViewCommentSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentDetailsInputContainer,
      @NonNull GalvoToEditText commentDetailsInputEditText,
      @NonNull MusicianImageView commentDetailsMusicianImageView,
      @NonNull GalvoToTextView commentDetailsReplyToTextView,
      @NonNull GalvoToButton commentDetailsSendButton) {
    this.rootView = rootView;
    this.commentDetailsInputContainer = commentDetailsInputContainer;
    this.commentDetailsInputEditText = commentDetailsInputEditText;
    this.commentDetailsMusicianImageView = commentDetailsMusicianImageView;
    this.commentDetailsReplyToTextView = commentDetailsReplyToTextView;
    this.commentDetailsSendButton = commentDetailsSendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent false, the root comes back
    // unattached and the caller must add it.
    View root = inflater.inflate(R.layout.view_comment_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Five lookups run in this order: container, edit text, musician image, reply-to text, send
      // button. Each failure breaks out with id left at that view. For example, a missing musician
      // image ends the search before the reply-to text and send button are checked.
      id = R.id.commentDetailsInputContainer;
      ConstraintLayout commentDetailsInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsInputContainer == null) {
        break missingId;
      }

      id = R.id.commentDetailsInputEditText;
      GalvoToEditText commentDetailsInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsInputEditText == null) {
        break missingId;
      }

      id = R.id.commentDetailsMusicianImageView;
      MusicianImageView commentDetailsMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsMusicianImageView == null) {
        break missingId;
      }

      id = R.id.commentDetailsReplyToTextView;
      GalvoToTextView commentDetailsReplyToTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsReplyToTextView == null) {
        break missingId;
      }

      id = R.id.commentDetailsSendButton;
      GalvoToButton commentDetailsSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsSendButton == null) {
        break missingId;
      }

      // All five views were found; the root cast needs a ConstraintLayout root, otherwise it
      // throws ClassCastException.
      return new ViewCommentSendBinding((ConstraintLayout) rootView, commentDetailsInputContainer, commentDetailsInputEditText, commentDetailsMusicianImageView, commentDetailsReplyToTextView, commentDetailsSendButton);
    }
    // id here is the last value assigned, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
