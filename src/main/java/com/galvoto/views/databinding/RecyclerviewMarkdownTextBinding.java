/*
 * Wraps the markdown text row layout, a FrameLayout root around one TextView. Either inflate path
 * produces the root and passes it to bind, which resolves the text view by id and returns the
 * holder or throws an exception that names the id it could not find.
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
import android.widget.TextView;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_markdown_text.
 */
public final class RecyclerviewMarkdownTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView markdownTextView;

  private RecyclerviewMarkdownTextBinding(@NonNull FrameLayout rootView, @NonNull TextView markdownTextView) {
    this.rootView = rootView;
    this.markdownTextView = markdownTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout
   * params are not taken from any container.
   */
  @NonNull
  public static RecyclerviewMarkdownTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMarkdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the view handed to bind is always the inflated root,
    // whatever the flag says.
    View root = inflater.inflate(R.layout.recyclerview_markdown_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMarkdownTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // One lookup only, so a failed bind always names markdownTextView.
    missingId: {
      id = R.id.markdownTextView;
      TextView markdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (markdownTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child lookup
      // has already succeeded.
      return new RecyclerviewMarkdownTextBinding((FrameLayout) rootView, markdownTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
