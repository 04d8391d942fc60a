/*
 * Binds the view_display_medium_extra_large layout into typed fields: inflate builds the view tree
 * from the layout resource and passes its root to bind, which finds an avatar image and two text
 * views by id and wraps them with the root. The root must be a ConstraintLayout, and it is exposed
 * twice, through getRoot and as mediumExtraLargeViewContainer. Inflating fresh and binding an
 * existing tree end in the same lookups and the same exception when a view is missing.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewDisplayMediumExtraLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImageView;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mediumExtraLargeViewContainer;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private ViewDisplayMediumExtraLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImageView,
      @NonNull ConstraintLayout mediumExtraLargeViewContainer,
      @NonNull GalvoToTextView subtitleTextView, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.mediumExtraLargeViewContainer = mediumExtraLargeViewContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayMediumExtraLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayMediumExtraLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from
    // parent without adding it; adding happens below only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_display_medium_extra_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisplayMediumExtraLargeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      AvatarImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      // The container is the root itself, so no id lookup or missing-view check applies here; a
      // root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout mediumExtraLargeViewContainer = (ConstraintLayout) rootView;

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

      return new ViewDisplayMediumExtraLargeBinding((ConstraintLayout) rootView, avatarImageView,
          mediumExtraLargeViewContainer, subtitleTextView, titleTextView);
    }
    // Example: with the avatar found but subtitleTextView absent, id still holds
    // R.id.subtitleTextView, and the message ends in its full resource name in
    // package:id/subtitleTextView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
