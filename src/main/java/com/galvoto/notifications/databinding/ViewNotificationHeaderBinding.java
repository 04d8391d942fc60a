/*
 * Holds the description text, avatar and type icon of a notification header, found in one pass
 * over the inflated layout. The inflate variants create the layout and pass its root to bind. bind
 * returns a holder only when all three ids resolve, and otherwise throws with the name of the
 * first one missing. getRoot gives back the layout's root so it can be placed in a parent or
 * returned as a view.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_notification_header.
 */
public final class ViewNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView notificationHeaderDescriptionTextView;

  /**
   * An AvatarImageView, unlike the GalvoToImageView used for the type icon. Callers must use its
   * own type, not the basic image view.
   */
  @NonNull
  public final AvatarImageView notificationHeaderMusicianAvatarImageView;

  @NonNull
  public final GalvoToImageView notificationHeaderTypeImageView;

  private ViewNotificationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView notificationHeaderDescriptionTextView,
      @NonNull AvatarImageView notificationHeaderMusicianAvatarImageView,
      @NonNull GalvoToImageView notificationHeaderTypeImageView) {
    this.rootView = rootView;
    this.notificationHeaderDescriptionTextView = notificationHeaderDescriptionTextView;
    this.notificationHeaderMusicianAvatarImageView = notificationHeaderMusicianAvatarImageView;
    this.notificationHeaderTypeImageView = notificationHeaderTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is passed attachToRoot false so it returns this layout's root instead of parent.
    // That root is the view bind expects.
    View root = inflater.inflate(R.layout.view_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break hands the failing id to the code after the
    // block. A view that reaches the return has passed all three checks.
    missingId: {
      id = R.id.notificationHeaderDescriptionTextView;
      GalvoToTextView notificationHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderDescriptionTextView == null) {
        break missingId;
      }

      // Checked second, so this id is reported only when the description text view was found but
      // the avatar was not.
      id = R.id.notificationHeaderMusicianAvatarImageView;
      AvatarImageView notificationHeaderMusicianAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderMusicianAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notificationHeaderTypeImageView;
      GalvoToImageView notificationHeaderTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderTypeImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot. A root of another type throws
      // ClassCastException, even though all children were found.
      return new ViewNotificationHeaderBinding((ConstraintLayout) rootView, notificationHeaderDescriptionTextView, notificationHeaderMusicianAvatarImageView, notificationHeaderTypeImageView);
    }
    // getResourceName gives the id as package:type/name, so the message points at the exact view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
