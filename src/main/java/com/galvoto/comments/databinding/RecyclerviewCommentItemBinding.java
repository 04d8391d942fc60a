/*
 * Binds one comment row whose ConstraintLayout root holds seven required children, including the
 * message text, the author image and name, and the reply, show-replies, like and options controls.
 * Both inflate overloads funnel into bind, which looks up each child by id in field order. It
 * either builds the binding through the private constructor or throws NullPointerException naming
 * the first absent id. Unlike some sibling bindings, it has no public field for the root, which is
 * reachable only through getRoot.
 */
package com.galvoto.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.comments.R;
import com.galvoto.comments.views.CommentMusicianTextView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.SocialButton;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class RecyclerviewCommentItemBinding implements ViewBinding {
  /**
   * The only reference to the row's root, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentMessageTextView;

  @NonNull
  public final GalvoToImageButton commentMoreOptionsButton;

  @NonNull
  public final MusicianImageView commentMusicianImageView;

  @NonNull
  public final CommentMusicianTextView commentMusicianNameTextView;

  @NonNull
  public final GalvoToButton commentReplyButton;

  @NonNull
  public final GalvoToButton commentShowReplyButton;

  @NonNull
  public final SocialButton commentSocialLikeButton;

  /**
   * Parameters arrive in the same order as the lookups in bind. Reordering them here means
   * matching the call at the end of bind.
   */
  private RecyclerviewCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentMessageTextView,
      @NonNull GalvoToImageButton commentMoreOptionsButton,
      @NonNull MusicianImageView commentMusicianImageView,
      @NonNull CommentMusicianTextView commentMusicianNameTextView,
      @NonNull GalvoToButton commentReplyButton, @NonNull GalvoToButton commentShowReplyButton,
      @NonNull SocialButton commentSocialLikeButton) {
    this.rootView = rootView;
    this.commentMessageTextView = commentMessageTextView;
    this.commentMoreOptionsButton = commentMoreOptionsButton;
    this.commentMusicianImageView = commentMusicianImageView;
    this.commentMusicianNameTextView = commentMusicianNameTextView;
    this.commentReplyButton = commentReplyButton;
    this.commentShowReplyButton = commentShowReplyButton;
    this.commentSocialLikeButton = commentSocialLikeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here. It is added to separately and must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Seven lookups, each setting id first so that a break carries the failing id out of the
    // block. Example: if only commentReplyButton is absent, the first four checks pass and the
    // message names commentReplyButton.
    missingId: {
      id = R.id.commentMessageTextView;
      // A child of another class under this id throws ClassCastException at this assignment
      // instead of reaching the null check.
      AppCompatTextView commentMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentMessageTextView == null) {
        break missingId;
      }

      id = R.id.commentMoreOptionsButton;
      GalvoToImageButton commentMoreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreOptionsButton == null) {
        break missingId;
      }

      id = R.id.commentMusicianImageView;
      MusicianImageView commentMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentMusicianImageView == null) {
        break missingId;
      }

      id = R.id.commentMusicianNameTextView;
      CommentMusicianTextView commentMusicianNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentMusicianNameTextView == null) {
        break missingId;
      }

      id = R.id.commentReplyButton;
      GalvoToButton commentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyButton == null) {
        break missingId;
      }

      id = R.id.commentShowReplyButton;
      GalvoToButton commentShowReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (commentShowReplyButton == null) {
        break missingId;
      }

      id = R.id.commentSocialLikeButton;
      SocialButton commentSocialLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSocialLikeButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes all seven
      // lookups and then fails with ClassCastException.
      return new RecyclerviewCommentItemBinding((ConstraintLayout) rootView,
          commentMessageTextView, commentMoreOptionsButton, commentMusicianImageView,
          commentMusicianNameTextView, commentReplyButton, commentShowReplyButton,
          commentSocialLikeButton);
    }
    // Runs only after a break. getResourceName yields the full resource name of id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
