/*
 * Wraps a FrameLayout root that contains one required text view and exposes it as a final field.
 * inflate creates the layout and calls bind, which resolves the text view by id and throws, naming
 * its id, when it is absent.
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
 * Holds the views of R.layout.recyclerview_details_view_more.
 */
public final class RecyclerviewDetailsViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailsViewMoreTextView;

  /**
   * Private, so instances come only from bind, which passes the child only after checking that it
   * is non-null.
   */
  private RecyclerviewDetailsViewMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView detailsViewMoreTextView) {
    this.rootView = rootView;
    this.detailsViewMoreTextView = detailsViewMoreTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, whatever parent is given; the flag only decides whether addView
    // runs afterward. Calling with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_details_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsViewMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before the lookup so that the code after the block can name it if the result is
      // null.
      id = R.id.detailsViewMoreTextView;
      TextView detailsViewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsViewMoreTextView == null) {
        break missingId;
      }

      return new RecyclerviewDetailsViewMoreBinding((FrameLayout) rootView, detailsViewMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: the fixed prefix followed by the package-qualified name ending in
    // id/detailsViewMoreTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
