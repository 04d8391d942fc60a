/*
 * Gives typed access to the six views of one download row: an action button, an inner item
 * container, status, subtitle, title and a type icon, all under a ConstraintLayout root. inflate
 * always finishes in bind. bind looks up every view by id in a fixed order and stops at the first
 * one that is absent. On success it builds the binding through the private constructor. Otherwise
 * it throws an exception carrying that view's resource name.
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
import com.galvoto.downloads.views.DownloadSingleActionButton;
import com.galvoto.downloads.views.DownloadSingleStatusTextView;
import com.galvoto.downloads.views.DownloadSingleSubtitleTextView;
import com.galvoto.downloads.views.DownloadSingleTypeImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.downloads.R;

/**
 * Holds the views of R.layout.recyclerview_download_single.
 */
public final class RecyclerviewDownloadSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadSingleActionButton downloadSingleActionButton;

  /**
   * This container is found by id under the root, so it is a different view from rootView even
   * though both share the type.
   */
  @NonNull
  public final ConstraintLayout downloadSingleItemContainer;

  @NonNull
  public final DownloadSingleStatusTextView downloadSingleStatusTextView;

  @NonNull
  public final DownloadSingleSubtitleTextView downloadSingleSubtitleTextView;

  @NonNull
  public final GalvoToTextView downloadSingleTitleTextView;

  @NonNull
  public final DownloadSingleTypeImageView downloadTypeImageView;

  private RecyclerviewDownloadSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadSingleActionButton downloadSingleActionButton,
      @NonNull ConstraintLayout downloadSingleItemContainer,
      @NonNull DownloadSingleStatusTextView downloadSingleStatusTextView,
      @NonNull DownloadSingleSubtitleTextView downloadSingleSubtitleTextView,
      @NonNull GalvoToTextView downloadSingleTitleTextView,
      @NonNull DownloadSingleTypeImageView downloadTypeImageView) {
    this.rootView = rootView;
    this.downloadSingleActionButton = downloadSingleActionButton;
    this.downloadSingleItemContainer = downloadSingleItemContainer;
    this.downloadSingleStatusTextView = downloadSingleStatusTextView;
    this.downloadSingleSubtitleTextView = downloadSingleSubtitleTextView;
    this.downloadSingleTitleTextView = downloadSingleTitleTextView;
    this.downloadTypeImageView = downloadTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row's own root rather than parent, while still taking
    // layout params from parent. The root is attached by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_download_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is action button, item container, status, subtitle, title, type icon. Only the
    // first missing view is reported: for example, a layout lacking both subtitle and title
    // reports downloadSingleSubtitleTextView, and the title is never checked.
    missingId: {
      id = R.id.downloadSingleActionButton;
      DownloadSingleActionButton downloadSingleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadSingleActionButton == null) {
        break missingId;
      }

      id = R.id.downloadSingleItemContainer;
      ConstraintLayout downloadSingleItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadSingleItemContainer == null) {
        break missingId;
      }

      id = R.id.downloadSingleStatusTextView;
      DownloadSingleStatusTextView downloadSingleStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadSingleStatusTextView == null) {
        break missingId;
      }

      id = R.id.downloadSingleSubtitleTextView;
      DownloadSingleSubtitleTextView downloadSingleSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadSingleSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadSingleTitleTextView;
      GalvoToTextView downloadSingleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadSingleTitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadTypeImageView;
      DownloadSingleTypeImageView downloadTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTypeImageView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new RecyclerviewDownloadSingleBinding((ConstraintLayout) rootView, downloadSingleActionButton, downloadSingleItemContainer, downloadSingleStatusTextView, downloadSingleSubtitleTextView, downloadSingleTitleTextView, downloadTypeImageView);
    }
    // The exception message carries the package:type/name form from getResourceName instead of the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
