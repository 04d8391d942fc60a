/*
 * Binds the recyclerview_bulk_musician layout: a ConstraintLayout root that also serves as the
 * container field, a musician image view and a text view. The inflate overloads inflate and call
 * bind. bind casts the root, finds the two children by ID, and throws an exception naming the
 * first ID it cannot find.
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
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewBulkMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, filled in bind by a cast and not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout bulkDealContainer;

  @NonNull
  public final MusicianImageView bulkDealImageView;

  @NonNull
  public final GalvoToTextView bulkDealsMusicianTextView;

  private RecyclerviewBulkMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bulkDealContainer, @NonNull MusicianImageView bulkDealImageView,
      @NonNull GalvoToTextView bulkDealsMusicianTextView) {
    this.rootView = rootView;
    this.bulkDealContainer = bulkDealContainer;
    this.bulkDealImageView = bulkDealImageView;
    this.bulkDealsMusicianTextView = bulkDealsMusicianTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBulkMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBulkMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView attaches the root.
    View root = inflater.inflate(R.layout.recyclerview_bulk_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBulkMusicianBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Only the two child lookups can reach the error path. The container comes from the root and
    // never sets id.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is looked up.
      ConstraintLayout bulkDealContainer = (ConstraintLayout) rootView;

      id = R.id.bulkDealImageView;
      MusicianImageView bulkDealImageView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDealImageView == null) {
        break missingId;
      }

      id = R.id.bulkDealsMusicianTextView;
      GalvoToTextView bulkDealsMusicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDealsMusicianTextView == null) {
        break missingId;
      }

      return new RecyclerviewBulkMusicianBinding((ConstraintLayout) rootView, bulkDealContainer,
          bulkDealImageView, bulkDealsMusicianTextView);
    }
    // Example: if bulkDealImageView is found and bulkDealsMusicianTextView is not, id is
    // R.id.bulkDealsMusicianTextView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
