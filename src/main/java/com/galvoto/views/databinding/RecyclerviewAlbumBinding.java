/*
 * Binds an album list row made of an outer container, the album view and a plain view named
 * quantityFormatter. inflate creates the row and resolves it through bind. bind checks the three
 * ids in order and throws for the first one with no matching child. A returned binding has all
 * three fields non-null.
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
import com.galvoto.views.components.figma.media.AlbumView;

/**
 * Holds the views of R.layout.recyclerview_album.
 */
public final class RecyclerviewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumContainer;

  @NonNull
  public final AlbumView albumView;

  /**
   * The field is typed as a plain View, so subclass methods need a cast at the call site.
   */
  @NonNull
  public final View quantityFormatter;

  private RecyclerviewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumContainer,
      @NonNull AlbumView albumView,
      @NonNull View quantityFormatter) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.albumView = albumView;
    this.quantityFormatter = quantityFormatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.recyclerview_album, parent, false);
    if (attachToParent) {
      // This throws when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.albumContainer;
      ConstraintLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.albumView;
      AlbumView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.quantityFormatter;
      View quantityFormatter = ViewBindings.findChildViewById(rootView, id);
      if (quantityFormatter == null) {
        break missingId;
      }

      // This is reached only when all lookups found a view, and the cast expects a
      // ConstraintLayout root.
      return new RecyclerviewAlbumBinding((ConstraintLayout) rootView, albumContainer, albumView, quantityFormatter);
    }
    // id keeps the value of the failed lookup, because each lookup sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
