/*
 * Binds the recyclerview_sample_text layout, whose single required child is a text view under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind throws a
 * NullPointerException naming the id when the child is absent, so every instance holds a non-null
 * contentTextView.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSampleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView contentTextView;

  private RecyclerviewSampleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSampleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies LayoutParams during inflation. Attaching happens separately
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static RecyclerviewSampleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_sample_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSampleTextBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the id in the error message can only be contentTextView's.
    missingId: {
      id = R.id.contentTextView;
      GalvoToTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top element is not a
      // ConstraintLayout, not the missing-view error.
      return new RecyclerviewSampleTextBinding((ConstraintLayout) rootView, contentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
