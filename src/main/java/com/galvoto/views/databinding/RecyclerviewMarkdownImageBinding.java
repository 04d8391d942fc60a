/*
 * Wraps the markdown image row layout, a FrameLayout root that holds one ImageView. inflate
 * creates the tree and delegates to bind, which finds the image by id and either returns the
 * holder or throws an exception that names the missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_markdown_image.
 */
public final class RecyclerviewMarkdownImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView markdownImageView;

  private RecyclerviewMarkdownImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView markdownImageView) {
    this.rootView = rootView;
    this.markdownImageView = markdownImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for detached inflation: no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static RecyclerviewMarkdownImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMarkdownImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; the optional attach happens
    // afterwards so bind still gets the row root.
    View root = inflater.inflate(R.layout.recyclerview_markdown_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMarkdownImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any failure reports markdownImageView.
    missingId: {
      id = R.id.markdownImageView;
      ImageView markdownImageView = ViewBindings.findChildViewById(rootView, id);
      if (markdownImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new RecyclerviewMarkdownImageBinding((FrameLayout) rootView, markdownImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
