/*
 * Binds the text view of the text-icon layout, whose root is cast to FrameLayout. inflate builds
 * the layout, attaches it to parent only on request, and passes the root to bind. bind finds the
 * text view or throws a NullPointerException naming its id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_text_icon.
 */
public final class RecyclerviewTextIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textIconTextView;

  private RecyclerviewTextIconBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textIconTextView) {
    this.rootView = rootView;
    this.textIconTextView = textIconTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTextIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root since attachToRoot is false, and bind needs exactly
    // that view.
    View root = inflater.inflate(R.layout.recyclerview_text_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTextIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textIconTextView;
      TextView textIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (textIconTextView == null) {
        break missingId;
      }

      // Casts after the lookup succeeds; a non-FrameLayout root throws ClassCastException.
      return new RecyclerviewTextIconBinding((FrameLayout) rootView, textIconTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
