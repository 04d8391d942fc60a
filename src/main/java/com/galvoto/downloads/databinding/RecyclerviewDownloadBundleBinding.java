/*
 * Binds the recyclerview_download_bundle row layout. inflate builds the tree and calls bind, which
 * finds the title, subtitle and status text views by id and stores them with the root. The root
 * ConstraintLayout is kept twice: as the private rootView that getRoot returns, and as the public
 * downloadBundleItemContainer, so callers reach the container without another lookup. bind throws
 * if any of the three ids is missing.
 */
package com.galvoto.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.downloads.views.DownloadBundleStatusTextView;
import com.galvoto.downloads.views.DownloadBundleSubtitleTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.downloads.R;

/**
 * Holds the views of R.layout.recyclerview_download_bundle.
 */
public final class RecyclerviewDownloadBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both fields from the one root view.
   */
  @NonNull
  public final ConstraintLayout downloadBundleItemContainer;

  @NonNull
  public final GalvoToTextView downloadBundleTitleTextView;

  @NonNull
  public final DownloadBundleSubtitleTextView downloadBundleSubtitleTextView;

  @NonNull
  public final DownloadBundleStatusTextView downloadBundleStatusTextView;

  private RecyclerviewDownloadBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadBundleItemContainer,
      @NonNull GalvoToTextView downloadBundleTitleTextView,
      @NonNull DownloadBundleSubtitleTextView downloadBundleSubtitleTextView,
      @NonNull DownloadBundleStatusTextView downloadBundleStatusTextView) {
    this.rootView = rootView;
    this.downloadBundleItemContainer = downloadBundleItemContainer;
    this.downloadBundleTitleTextView = downloadBundleTitleTextView;
    this.downloadBundleSubtitleTextView = downloadBundleSubtitleTextView;
    this.downloadBundleStatusTextView = downloadBundleStatusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root's XML layout params are not applied by
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, because inflate with true returns the parent
    // rather than the row root that bind needs. Attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_download_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadBundleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looks the views up in order: title, subtitle, status. id keeps the last one tried, so a
      // layout lacking only the status view fails at the third check and reports that id.
      id = R.id.downloadBundleTitleTextView;
      GalvoToTextView downloadBundleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadBundleTitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadBundleSubtitleTextView;
      DownloadBundleSubtitleTextView downloadBundleSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadBundleSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadBundleStatusTextView;
      DownloadBundleStatusTextView downloadBundleStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadBundleStatusTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for both rootView and downloadBundleItemContainer; a
      // root of another type throws ClassCastException.
      return new RecyclerviewDownloadBundleBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, downloadBundleTitleTextView, downloadBundleSubtitleTextView, downloadBundleStatusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than return null, so a caller gets either a binding with every view set or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
