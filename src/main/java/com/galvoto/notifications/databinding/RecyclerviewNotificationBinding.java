/*
 * Gives typed access to the seven child views of a notification row. inflate creates the layout
 * and passes it to bind. bind looks up each view by id in a fixed order, then either builds the
 * binding or throws an exception naming the first id it could not find. The constructor only
 * stores what bind found, so every public field is set and not null once a binding exists.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_notification.
 */
public final class RecyclerviewNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView backgroundIcon;

  @NonNull
  public final ConstraintLayout notificationHolderConstraintLayout;

  @NonNull
  public final GalvoToButton notificationMoreOptionButton;

  @NonNull
  public final AvatarImageView notificationMusicianAvatarImageView;

  @NonNull
  public final GalvoToTextView notificationSubtitleTextView;

  @NonNull
  public final GalvoToTextView notificationTextView;

  @NonNull
  public final GalvoToImageView notificationTypeImageView;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private RecyclerviewNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView backgroundIcon,
      @NonNull ConstraintLayout notificationHolderConstraintLayout,
      @NonNull GalvoToButton notificationMoreOptionButton,
      @NonNull AvatarImageView notificationMusicianAvatarImageView,
      @NonNull GalvoToTextView notificationSubtitleTextView,
      @NonNull GalvoToTextView notificationTextView,
      @NonNull GalvoToImageView notificationTypeImageView) {
    this.rootView = rootView;
    this.backgroundIcon = backgroundIcon;
    this.notificationHolderConstraintLayout = notificationHolderConstraintLayout;
    this.notificationMoreOptionButton = notificationMoreOptionButton;
    this.notificationMusicianAvatarImageView = notificationMusicianAvatarImageView;
    this.notificationSubtitleTextView = notificationSubtitleTextView;
    this.notificationTextView = notificationTextView;
    this.notificationTypeImageView = notificationTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without a parent, so layout_ attributes on its root are not turned into
   * layout params.
   */
  @NonNull
  public static RecyclerviewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. When attaching, the view is added by
    // hand, so bind still gets the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.recyclerview_notification, parent, false);
    // A non-null parent is required here, and only in this case is the row added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the layout lacks notificationMoreOptionButton, the first two lookups succeed,
      // id is left at that button's id, and the exception names it.
      id = R.id.backgroundIcon;
      // findChildViewById looks for the id below rootView and yields null when nothing matches.
      GalvoToImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.notificationHolderConstraintLayout;
      ConstraintLayout notificationHolderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationHolderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.notificationMoreOptionButton;
      GalvoToButton notificationMoreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationMoreOptionButton == null) {
        break missingId;
      }

      id = R.id.notificationMusicianAvatarImageView;
      AvatarImageView notificationMusicianAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMusicianAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notificationSubtitleTextView;
      GalvoToTextView notificationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      GalvoToTextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.notificationTypeImageView;
      GalvoToImageView notificationTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeImageView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new RecyclerviewNotificationBinding((ConstraintLayout) rootView, backgroundIcon, notificationHolderConstraintLayout, notificationMoreOptionButton, notificationMusicianAvatarImageView, notificationSubtitleTextView, notificationTextView, notificationTypeImageView);
    }
    // getResourceName gives the full name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
