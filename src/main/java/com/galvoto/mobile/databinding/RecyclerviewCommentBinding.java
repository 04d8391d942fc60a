/*
 * Binds a comment row layout to ten typed child views: message text, author image and name, like,
 * reply, more-options, toggle and retry controls, and a text container. inflate builds the layout
 * and passes its root to bind, which looks the children up one by one inside a labeled block. The
 * first missing child breaks out of the block, and the code after it throws with that child's
 * resource name. Success returns from inside the block. No separate container field aliases the
 * root.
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

import com.galvoto.mobile.R;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.SocialButton;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialButton likesButton;

  @NonNull
  public final GalvoToTextView messageTextView;

  @NonNull
  public final GalvoToImageButton moreOptionsButton;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final GalvoToButton replyBigButton;

  @NonNull
  public final SocialButton replyButton;

  @NonNull
  public final LoadingButtonView retryButton;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View textContainer;

  @NonNull
  public final GalvoToButton toggleButton;

  private RecyclerviewCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialButton likesButton, @NonNull GalvoToTextView messageTextView,
      @NonNull GalvoToImageButton moreOptionsButton, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView, @NonNull GalvoToButton replyBigButton,
      @NonNull SocialButton replyButton, @NonNull LoadingButtonView retryButton,
      @NonNull View textContainer, @NonNull GalvoToButton toggleButton) {
    this.rootView = rootView;
    this.likesButton = likesButton;
    this.messageTextView = messageTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.replyBigButton = replyBigButton;
    this.replyButton = replyButton;
    this.retryButton = retryButton;
    this.textContainer = textContainer;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent. Attachment is done by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Locals declared inside this block are out of scope after it, so the statements after the
    // block can use only id. Those statements run only when a break fires, because a complete
    // lookup returns from within the block.
    missingId: {
      id = R.id.likesButton;
      // A null result means no view under the root carries this id.
      SocialButton likesButton = ViewBindings.findChildViewById(rootView, id);
      if (likesButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      GalvoToTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      // Example: likesButton through musicianImageView are found but musicianTextView is not. id
      // still holds R.id.musicianTextView at the break, so the exception names that id even if
      // later views are missing too.
      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.replyBigButton;
      GalvoToButton replyBigButton = ViewBindings.findChildViewById(rootView, id);
      if (replyBigButton == null) {
        break missingId;
      }

      id = R.id.replyButton;
      SocialButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      LoadingButtonView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      GalvoToButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all ten lookups succeeded.
      return new RecyclerviewCommentBinding((ConstraintLayout) rootView, likesButton, messageTextView,
          moreOptionsButton, musicianImageView, musicianTextView, replyBigButton, replyButton,
          retryButton, textContainer, toggleButton);
    }
    // id is the last value assigned before the break, which is the first missing view in lookup
    // order. getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
