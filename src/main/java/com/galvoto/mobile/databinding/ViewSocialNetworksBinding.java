/*
 * Wraps the social-networks layout, giving typed access to its root ConstraintLayout and seven
 * image buttons. Callers either inflate the layout through one of the inflate overloads, which
 * hand the new root to bind, or pass an existing root straight to bind. bind looks up every button
 * by id and builds an instance only when all seven are found, so each public field is non-null
 * once an instance exists. If any button is absent it throws instead, naming the first id that was
 * not found.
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
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class ViewSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton facebookButton;

  @NonNull
  public final GalvoToImageButton instagramButton;

  @NonNull
  public final GalvoToImageButton soundCloudButton;

  @NonNull
  public final GalvoToImageButton tiktokButton;

  @NonNull
  public final GalvoToImageButton twitchButton;

  @NonNull
  public final GalvoToImageButton twitterButton;

  @NonNull
  public final GalvoToImageButton youTubeButton;

  private ViewSocialNetworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton facebookButton, @NonNull GalvoToImageButton instagramButton,
      @NonNull GalvoToImageButton soundCloudButton, @NonNull GalvoToImageButton tiktokButton,
      @NonNull GalvoToImageButton twitchButton, @NonNull GalvoToImageButton twitterButton,
      @NonNull GalvoToImageButton youTubeButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.soundCloudButton = soundCloudButton;
    this.tiktokButton = tiktokButton;
    this.twitchButton = twitchButton;
    this.twitterButton = twitterButton;
    this.youTubeButton = youTubeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root, while attaching is
    // done separately below so that bind receives the inflated root rather than the parent; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialNetworksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the failed lookup; lookups run in field order, so if both
    // instagramButton and tiktokButton are absent the error names instagramButton.
    missingId: {
      id = R.id.facebookButton;
      GalvoToImageButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagramButton;
      GalvoToImageButton instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.soundCloudButton;
      GalvoToImageButton soundCloudButton = ViewBindings.findChildViewById(rootView, id);
      if (soundCloudButton == null) {
        break missingId;
      }

      id = R.id.tiktokButton;
      GalvoToImageButton tiktokButton = ViewBindings.findChildViewById(rootView, id);
      if (tiktokButton == null) {
        break missingId;
      }

      id = R.id.twitchButton;
      GalvoToImageButton twitchButton = ViewBindings.findChildViewById(rootView, id);
      if (twitchButton == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      GalvoToImageButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.youTubeButton;
      GalvoToImageButton youTubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youTubeButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ViewSocialNetworksBinding((ConstraintLayout) rootView, facebookButton,
          instagramButton, soundCloudButton, tiktokButton, twitchButton, twitterButton,
          youTubeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // can itself throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
