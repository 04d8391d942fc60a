/*
 * Binds one inflated download-cover item layout to typed references for its four child views: a
 * message text, a musician text, a title text and a locked-track image. Both inflate overloads end
 * in bind, and bind can also be called directly on a view that already exists. bind checks every
 * child before it builds anything, so a constructed instance holds only non-null references, and
 * getRoot returns the root typed as a ConstraintLayout.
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

public final class RecyclerviewDownloadTrackCoverBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after each reference has been checked.
   */
  private RecyclerviewDownloadTrackCoverBinding(@NonNull ConstraintLayout rootView,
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadTrackCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadTrackCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, and attaching is done by hand below while parent still
    // supplies layout params. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_download_track_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadTrackCoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, and id still holds the
    // identifier that failed. For example, if only the title view is absent, the break runs with
    // id equal to R.id.downloadFreeTitleTextView.
    missingId: {
      id = R.id.downloadFreeMessageTextView;
      // The result is cast to the declared type on assignment, so a child of another class throws
      // ClassCastException rather than being reported as missing.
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

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // and it is reached only after all four lookups succeed.
      return new RecyclerviewDownloadTrackCoverBinding((ConstraintLayout) rootView,
          downloadFreeMessageTextView, downloadFreeMusicianTextView, downloadFreeTitleTextView,
          downloadFreeTrackLockedImageView);
    }
    // This is reached only through a break, so when several children are absent, the first one in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
