/*
 * Binds the notification settings view: a root ConstraintLayout holding an avatar image and title
 * and subtitle text views. inflate creates the layout and passes its root to bind, which casts it
 * and resolves the three children by id. All fields are non-null in any instance, because bind
 * throws, naming the first missing id, instead of returning a partial binding.
 */
package com.galvoto.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.notifications.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarImageView imageView;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private ViewNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AvatarImageView imageView,
      @NonNull GalvoToTextView subtitleTextView, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the layout root instead of parent; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type throws ClassCastException ahead of any
      // missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run image, subtitle, title; a layout lacking only subtitleTextView and
      // titleTextView reports subtitleTextView.
      id = R.id.imageView;
      AvatarImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      GalvoToTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewNotificationSettingsBinding((ConstraintLayout) rootView, container, imageView,
          subtitleTextView, titleTextView);
    }
    // id still holds the failed lookup, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
