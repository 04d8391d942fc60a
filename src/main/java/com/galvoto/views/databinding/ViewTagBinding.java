/*
 * Binds the view_tag layout, a ConstraintLayout root holding one title text view, to a holder with
 * that view as a public field. The inflate overloads inflate without attaching, optionally add the
 * root to the parent, and defer to bind. bind either returns a complete holder or throws a
 * NullPointerException naming the missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_tag.
 */
public final class ViewTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView tagTitleTextView;

  private ViewTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView tagTitleTextView) {
    this.rootView = rootView;
    this.tagTitleTextView = tagTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the tag's root; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tagTitleTextView;
      GalvoToTextView tagTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleTextView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; the view returned by inflate is what
      // reaches here.
      return new ViewTagBinding((ConstraintLayout) rootView, tagTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
