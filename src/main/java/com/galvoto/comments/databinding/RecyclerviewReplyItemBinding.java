/*
 * Binds one reply row: a ConstraintLayout root with five required children for the message, the
 * options button, the author image and name, and the like button. Callers inflate through either
 * overload or pass an existing root to bind. bind looks each child up by id in field order before
 * calling the private constructor, and throws NullPointerException with the resource name of the
 * first absent one. There is no public field for the root, only getRoot.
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
import com.galvoto.comments.views.CommentMusicianTextView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianSimpleTextView;
import com.galvoto.views.components.SocialButton;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class RecyclerviewReplyItemBinding implements ViewBinding {
  /**
   * Sole holder of the row root. Callers get it from getRoot to hand to a list holder or a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicianSimpleTextView replyMessageTextView;

  @NonNull
  public final GalvoToImageButton replyMoreOptionsButton;

  @NonNull
  public final MusicianImageView replyMusicianImageView;

  @NonNull
  public final CommentMusicianTextView replyMusicianNameTextView;

  @NonNull
  public final SocialButton replySocialLikeButton;

  private RecyclerviewReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MusicianSimpleTextView replyMessageTextView,
      @NonNull GalvoToImageButton replyMoreOptionsButton,
      @NonNull MusicianImageView replyMusicianImageView,
      @NonNull CommentMusicianTextView replyMusicianNameTextView,
      @NonNull SocialButton replySocialLikeButton) {
    this.rootView = rootView;
    this.replyMessageTextView = replyMessageTextView;
    this.replyMoreOptionsButton = replyMoreOptionsButton;
    this.replyMusicianImageView = replyMusicianImageView;
    this.replyMusicianNameTextView = replyMusicianNameTextView;
    this.replySocialLikeButton = replySocialLikeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give an unattached root without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation. Attaching is done
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewReplyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Five lookups in field order, each setting id before searching. With both the options button
    // and the like button absent, the second check breaks first and only the options button is
    // reported.
    missingId: {
      id = R.id.replyMessageTextView;
      // A view of a different class under this id causes ClassCastException at this assignment,
      // not the missing-view error.
      MusicianSimpleTextView replyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageTextView == null) {
        break missingId;
      }

      id = R.id.replyMoreOptionsButton;
      GalvoToImageButton replyMoreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (replyMoreOptionsButton == null) {
        break missingId;
      }

      id = R.id.replyMusicianImageView;
      MusicianImageView replyMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyMusicianImageView == null) {
        break missingId;
      }

      id = R.id.replyMusicianNameTextView;
      CommentMusicianTextView replyMusicianNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyMusicianNameTextView == null) {
        break missingId;
      }

      id = R.id.replySocialLikeButton;
      SocialButton replySocialLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (replySocialLikeButton == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new RecyclerviewReplyItemBinding((ConstraintLayout) rootView,
          replyMessageTextView, replyMoreOptionsButton, replyMusicianImageView,
          replyMusicianNameTextView, replySocialLikeButton);
    }
    // Runs only after a break. The message carries the full resource name of the id that was being
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
