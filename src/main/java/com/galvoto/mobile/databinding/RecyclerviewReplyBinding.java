/*
 * Binds the recyclerview_reply layout to typed references, so callers reach its seven child views
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands the
 * root to bind, or call bind directly on a view that is already inflated. Both paths end in a
 * single bind pass, so a layout missing any required id fails when the binding is created rather
 * than when a view is first used. An instance holds only final references and does not change
 * after construction.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * The private constructor makes inflate and bind the only ways to obtain an instance.
 */
public final class RecyclerviewReplyBinding implements ViewBinding {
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
  public final LoadingButtonView retryButton;

  /**
   * It is typed only as View, so callers get no layout-specific methods without a cast.
   */
  @NonNull
  public final View textContainer;

  private RecyclerviewReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialButton likesButton, @NonNull GalvoToTextView messageTextView,
      @NonNull GalvoToImageButton moreOptionsButton,
      @NonNull MusicianImageView musicianImageView, @NonNull MusicianTextView musicianTextView,
      @NonNull LoadingButtonView retryButton, @NonNull View textContainer) {
    this.rootView = rootView;
    this.likesButton = likesButton;
    this.messageTextView = messageTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.retryButton = retryButton;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards, so parent is used only to build
    // LayoutParams. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching never skips the id
    // checks.
    return bind(root);
  }

  @NonNull
  public static RecyclerviewReplyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on null, and the checks run in field order. If both
    // likesButton and retryButton are absent, the error names likesButton and retryButton is never
    // searched.
    missingId: {
      id = R.id.likesButton;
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

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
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

      // Reached only when all seven lookups succeed. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecyclerviewReplyBinding((ConstraintLayout) rootView, likesButton, messageTextView,
          moreOptionsButton, musicianImageView, musicianTextView, retryButton, textContainer);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends with
    // something like id/messageTextView. An id with no resource name would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
