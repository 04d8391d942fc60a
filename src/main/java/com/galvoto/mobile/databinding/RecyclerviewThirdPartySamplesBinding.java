/*
 * Binds the recyclerview_third_party_samples layout, a ConstraintLayout holding one required
 * header text view. Callers either inflate or bind. Either way, bind checks that the header exists
 * before wrapping it, and otherwise throws a NullPointerException that names the id.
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

public final class RecyclerviewThirdPartySamplesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView headerTextView;

  private RecyclerviewThirdPartySamplesBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewThirdPartySamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewThirdPartySamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_third_party_samples, parent, false);
    // Attachment is a separate addView call after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewThirdPartySamplesBinding bind(@NonNull View rootView) {
    int id;
    // A single null check guards the only child, so the error path always names headerTextView.
    missingId: {
      id = R.id.headerTextView;
      GalvoToTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // Because the root is cast here, a top element that is not a ConstraintLayout fails with a
      // ClassCastException, not the missing-view error.
      return new RecyclerviewThirdPartySamplesBinding((ConstraintLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
