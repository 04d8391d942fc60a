/*
 * Binds the recyclerview_download_header layout, a LinearLayout with a title and a subtitle
 * TextView. inflate builds the tree and passes it to bind, which looks both views up by id, title
 * first, and returns a binding holding them with the root. getRoot returns that LinearLayout. If
 * either id is absent, bind throws a NullPointerException naming the first missing one.
 */
package com.galvoto.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.downloads.R;

/**
 * Holds the views of R.layout.recyclerview_download_header.
 */
public final class RecyclerviewDownloadHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadHeaderTitleTextView;

  @NonNull
  public final TextView downloadHeaderSubtitleTextView;

  private RecyclerviewDownloadHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadHeaderTitleTextView,
      @NonNull TextView downloadHeaderSubtitleTextView) {
    this.rootView = rootView;
    this.downloadHeaderTitleTextView = downloadHeaderTitleTextView;
    this.downloadHeaderSubtitleTextView = downloadHeaderSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the view is attached by addView below, so bind
    // always receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.recyclerview_download_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.downloadHeaderTitleTextView;
      TextView downloadHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadHeaderSubtitleTextView;
      TextView downloadHeaderSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadHeaderSubtitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecyclerviewDownloadHeaderBinding((LinearLayout) rootView, downloadHeaderTitleTextView, downloadHeaderSubtitleTextView);
    }
    // Reached only by a break, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
