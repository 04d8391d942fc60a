/*
 * Binds the recyclerview_queue_track layout to typed references for a track image, a subtitle text
 * view, a title view and the root container. inflate creates the tree and hands its root to bind.
 * bind checks the three children by id and returns a binding only when all are present. Otherwise
 * it throws an exception that names the first id it could not find.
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
import com.galvoto.mobile.player.views.QueueSubtitleTextView;
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.AvatarImageView;

public final class RecyclerviewQueueTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind assigns it from rootView rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarImageView trackImageView;

  @NonNull
  public final QueueSubtitleTextView trackSubtitleTextView;

  @NonNull
  public final TrackTitleView trackTitleTextView;

  private RecyclerviewQueueTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AvatarImageView trackImageView,
      @NonNull QueueSubtitleTextView trackSubtitleTextView,
      @NonNull TrackTitleView trackTitleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.trackImageView = trackImageView;
    this.trackSubtitleTextView = trackSubtitleTextView;
    this.trackTitleTextView = trackTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewQueueTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewQueueTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root. Attaching to parent, when
    // asked, is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_queue_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, so a root that is not a ConstraintLayout throws ClassCastException
   * before any child lookup. Lookups then go image, subtitle, title. For example, with only the
   * title missing, the first two succeed and id is left at R.id.trackTitleView.
   */
  @NonNull
  public static RecyclerviewQueueTrackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.trackImageView;
      AvatarImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      id = R.id.trackSubtitleTextView;
      QueueSubtitleTextView trackSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.trackTitleTextView;
      TrackTitleView trackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewQueueTrackBinding((ConstraintLayout) rootView, container,
          trackImageView, trackSubtitleTextView, trackTitleTextView);
    }
    // Reachable only by a break, so id names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
