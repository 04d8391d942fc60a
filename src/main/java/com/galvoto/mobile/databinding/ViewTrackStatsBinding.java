/*
 * Wraps the track-stats layout, exposing its root LinearLayout and four text views for BPM, date,
 * key note and plays. inflate creates the layout and passes its root to bind, which resolves each
 * text view by id. An instance is built only when all four are found; otherwise bind throws naming
 * the first missing id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewTrackStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToTextView trackBpmTextView;

  @NonNull
  public final GalvoToTextView trackDateTextView;

  @NonNull
  public final GalvoToTextView trackKeyNoteTextView;

  @NonNull
  public final GalvoToTextView trackPlaysTextView;

  private ViewTrackStatsBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView trackBpmTextView, @NonNull GalvoToTextView trackDateTextView,
      @NonNull GalvoToTextView trackKeyNoteTextView,
      @NonNull GalvoToTextView trackPlaysTextView) {
    this.rootView = rootView;
    this.trackBpmTextView = trackBpmTextView;
    this.trackDateTextView = trackDateTextView;
    this.trackKeyNoteTextView = trackKeyNoteTextView;
    this.trackPlaysTextView = trackPlaysTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_track_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the throw, and id then holds the lookup that failed; with
    // the order below, a layout missing both trackDateTextView and trackPlaysTextView reports
    // trackDateTextView.
    missingId: {
      id = R.id.trackBpmTextView;
      GalvoToTextView trackBpmTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackBpmTextView == null) {
        break missingId;
      }

      id = R.id.trackDateTextView;
      GalvoToTextView trackDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackDateTextView == null) {
        break missingId;
      }

      id = R.id.trackKeyNoteTextView;
      GalvoToTextView trackKeyNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackKeyNoteTextView == null) {
        break missingId;
      }

      id = R.id.trackPlaysTextView;
      GalvoToTextView trackPlaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackPlaysTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewTrackStatsBinding((LinearLayout) rootView, trackBpmTextView, trackDateTextView,
          trackKeyNoteTextView, trackPlaysTextView);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
