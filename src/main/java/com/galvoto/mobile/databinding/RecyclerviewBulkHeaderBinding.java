/*
 * Binds the recyclerview_bulk_header layout, a LinearLayout whose one required child is a header
 * text view. The inflate overloads inflate the layout and pass its root to bind. bind finds that
 * child by ID and throws an exception naming the ID if it is absent.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewBulkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToTextView BulkHeaderTextView;

  private RecyclerviewBulkHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView BulkHeaderTextView) {
    this.rootView = rootView;
    this.BulkHeaderTextView = BulkHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBulkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBulkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only supplies layout params, and
    // attachToParent true then needs that parent for addView.
    View root = inflater.inflate(R.layout.recyclerview_bulk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBulkHeaderBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // There is only one lookup, so on failure id can only be R.id.BulkHeaderTextView and the
    // message always names it.
    missingId: {
      id = R.id.BulkHeaderTextView;
      GalvoToTextView BulkHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (BulkHeaderTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerviewBulkHeaderBinding((LinearLayout) rootView, BulkHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
