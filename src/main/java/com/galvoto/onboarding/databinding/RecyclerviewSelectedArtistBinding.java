/*
 * Ties the recyclerview_selected_artist layout to typed fields: the root ConstraintLayout, the
 * artist image, the artist name text and the remove button. Both inflate overloads end in bind.
 * bind looks up each child by id and builds the object only when all three are found, so a built
 * instance has every field set. SelectedArtistHolder calls bind on the row view it receives
 * instead of inflating a new tree.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_selected_artist.
 */
public final class RecyclerviewSelectedArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView artistImageView;

  @NonNull
  public final GalvoToTextView artistNameTextView;

  @NonNull
  public final GalvoToImageButton removeArtistImageButton;

  private RecyclerviewSelectedArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView artistImageView,
      @NonNull GalvoToTextView artistNameTextView,
      @NonNull GalvoToImageButton removeArtistImageButton) {
    this.rootView = rootView;
    this.artistImageView = artistImageView;
    this.artistNameTextView = artistNameTextView;
    this.removeArtistImageButton = removeArtistImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSelectedArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSelectedArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params from it. Attaching
    // is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_selected_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSelectedArtistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is named.
    // For example, if artistImageView is found but artistNameTextView is not, id still holds
    // R.id.artistNameTextView at the break.
    missingId: {
      id = R.id.artistImageView;
      GalvoToImageView artistImageView = ViewBindings.findChildViewById(rootView, id);
      if (artistImageView == null) {
        break missingId;
      }

      id = R.id.artistNameTextView;
      GalvoToTextView artistNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (artistNameTextView == null) {
        break missingId;
      }

      id = R.id.removeArtistImageButton;
      GalvoToImageButton removeArtistImageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeArtistImageButton == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new RecyclerviewSelectedArtistBinding((ConstraintLayout) rootView, artistImageView, artistNameTextView, removeArtistImageButton);
    }
    // getResourceName gives the package:type/entry form, so a missing name view produces a message
    // ending in id/artistNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
