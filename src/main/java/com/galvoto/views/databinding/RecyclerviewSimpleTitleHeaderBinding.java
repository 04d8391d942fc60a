/*
 * Binds the single title text view of the title header layout, whose root is cast to FrameLayout.
 * inflate builds the layout from the inflater and passes its root to bind, which looks up the text
 * view among the root's children and either wraps both in a new instance or throws a
 * NullPointerException naming the missing id.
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
 * Holds the views of R.layout.recyclerview_simple_title_header.
 */
public final class RecyclerviewSimpleTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView simpleTitleTextView;

  private RecyclerviewSimpleTitleHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView simpleTitleTextView) {
    this.rootView = rootView;
    this.simpleTitleTextView = simpleTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSimpleTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSimpleTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_simple_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSimpleTitleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.simpleTitleTextView;
      // ViewBindings.findChildViewById searches the root's children, so the root itself is never
      // matched even if it carries this id.
      TextView simpleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewSimpleTitleHeaderBinding((FrameLayout) rootView, simpleTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/simpleTitleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
