/*
 * Turns the recyclerview_download_media_cover layout into one holder with typed references to its
 * four child views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. If all four are found, bind builds the holder; otherwise it throws, naming the first id
 * that was missing. The constructor is private, so bind is the only way to get an instance, and
 * every child field is already non-null by then.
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
import com.galvoto.mobile.common.views.TrackLockedImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewDownloadMediaCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView downloadFreeMessageTextView;

  @NonNull
  public final MusicianTextView downloadFreeMusicianTextView;

  @NonNull
  public final GalvoToTextView downloadFreeTitleTextView;

  @NonNull
  public final TrackLockedImageView downloadFreeTrackLockedImageView;

  private RecyclerviewDownloadMediaCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView downloadFreeMessageTextView,
      @NonNull MusicianTextView downloadFreeMusicianTextView,
      @NonNull GalvoToTextView downloadFreeTitleTextView,
      @NonNull TrackLockedImageView downloadFreeTrackLockedImageView) {
    this.rootView = rootView;
    this.downloadFreeMessageTextView = downloadFreeMessageTextView;
    this.downloadFreeMusicianTextView = downloadFreeMusicianTextView;
    this.downloadFreeTitleTextView = downloadFreeTitleTextView;
    this.downloadFreeTrackLockedImageView = downloadFreeTrackLockedImageView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadMediaCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadMediaCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent rather than the layout root, and bind needs the root. The parent still supplies
    // layout params, and the root is added by hand afterwards. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_download_media_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadMediaCoverBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a break it holds exactly the id that
      // failed. If several children are missing, only the first one in this order is reported.
      id = R.id.downloadFreeMessageTextView;
      GalvoToTextView downloadFreeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeMessageTextView == null) {
        break missingId;
      }

      id = R.id.downloadFreeMusicianTextView;
      MusicianTextView downloadFreeMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeMusicianTextView == null) {
        break missingId;
      }

      id = R.id.downloadFreeTitleTextView;
      GalvoToTextView downloadFreeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeTitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadFreeTrackLockedImageView;
      TrackLockedImageView downloadFreeTrackLockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeTrackLockedImageView == null) {
        break missingId;
      }

      return new RecyclerviewDownloadMediaCoverBinding((ConstraintLayout) rootView,
          downloadFreeMessageTextView, downloadFreeMusicianTextView, downloadFreeTitleTextView,
          downloadFreeTrackLockedImageView);
    }
    // For example, if downloadFreeTitleTextView is absent, id still holds its value here, and the
    // message ends with a name of the form package:id/downloadFreeTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
