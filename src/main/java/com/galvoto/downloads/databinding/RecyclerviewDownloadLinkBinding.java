/*
 * Gives typed access to the four views of one row for picking a file: a check button, a type icon,
 * a title and a status, all under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks the views up by id in a fixed order. It either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.galvoto.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.downloads.R;
import com.galvoto.downloads.views.DownloadSingleStatusTextView;
import com.galvoto.downloads.views.DownloadSingleTypeImageView;

/**
 * Holds the views of R.layout.recyclerview_download_link.
 */
public final class RecyclerviewDownloadLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox downloadOptionCheckButton;

  @NonNull
  public final DownloadSingleTypeImageView downloadLinkTypeImageView;

  @NonNull
  public final TextView downloadLinkTitleTextView;

  @NonNull
  public final DownloadSingleStatusTextView downloadLinkStatusTextView;

  private RecyclerviewDownloadLinkBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downloadOptionCheckButton,
      @NonNull DownloadSingleTypeImageView downloadLinkTypeImageView,
      @NonNull TextView downloadLinkTitleTextView,
      @NonNull DownloadSingleStatusTextView downloadLinkStatusTextView) {
    this.rootView = rootView;
    this.downloadOptionCheckButton = downloadOptionCheckButton;
    this.downloadLinkTypeImageView = downloadLinkTypeImageView;
    this.downloadLinkTitleTextView = downloadLinkTitleTextView;
    this.downloadLinkStatusTextView = downloadLinkStatusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent, which is what
    // bind expects. When attaching is asked for, the next step adds the root to parent by hand.
    View root = inflater.inflate(R.layout.recyclerview_download_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before testing the result, so a break leaves id on the missing
    // view. For example, if the title is absent, id holds downloadLinkTitleTextView when the block
    // ends, even though the status view after it was never checked.
    missingId: {
      id = R.id.downloadOptionCheckButton;
      CheckBox downloadOptionCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptionCheckButton == null) {
        break missingId;
      }

      id = R.id.downloadLinkTypeImageView;
      DownloadSingleTypeImageView downloadLinkTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinkTypeImageView == null) {
        break missingId;
      }

      id = R.id.downloadLinkTitleTextView;
      TextView downloadLinkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinkTitleTextView == null) {
        break missingId;
      }

      id = R.id.downloadLinkStatusTextView;
      DownloadSingleStatusTextView downloadLinkStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinkStatusTextView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast assumes the layout's
      // root is a LinearLayout and fails with ClassCastException otherwise.
      return new RecyclerviewDownloadLinkBinding((LinearLayout) rootView, downloadOptionCheckButton, downloadLinkTypeImageView, downloadLinkTitleTextView, downloadLinkStatusTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
