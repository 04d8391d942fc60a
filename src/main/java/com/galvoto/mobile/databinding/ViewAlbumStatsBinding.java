/*
 * Binds the three text views of the view_album_stats layout (date, fans and tracks) to its
 * ConstraintLayout root. inflate builds the layout and passes it to bind, which finds each child
 * by id and either returns the binding or throws, naming the first id it could not find.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewAlbumStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView dateTextView;

  @NonNull
  public final GalvoToTextView fansTextView;

  @NonNull
  public final GalvoToTextView tracksTextView;

  /**
   * Private: instances come only from bind, so the three fields are never null.
   */
  private ViewAlbumStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView dateTextView, @NonNull GalvoToTextView fansTextView,
      @NonNull GalvoToTextView tracksTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.fansTextView = fansTextView;
    this.tracksTextView = tracksTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the optional
    // attach happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_album_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumStatsBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the lookup that failed, and the code after the block reports it;
    // a full run returns from inside.
    missingId: {
      id = R.id.dateTextView;
      GalvoToTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.fansTextView;
      GalvoToTextView fansTextView = ViewBindings.findChildViewById(rootView, id);
      if (fansTextView == null) {
        break missingId;
      }

      id = R.id.tracksTextView;
      GalvoToTextView tracksTextView = ViewBindings.findChildViewById(rootView, id);
      if (tracksTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewAlbumStatsBinding((ConstraintLayout) rootView, dateTextView, fansTextView,
          tracksTextView);
    }
    // Converts the failing numeric id into its full resource name, so the message below identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
