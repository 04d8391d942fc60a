/*
 * Binds the recyclerview_bulk_license layout, a LinearLayout with one required text view for a
 * description. The inflate overloads inflate and forward the root to bind. bind finds the text
 * view by ID and returns the binding, or throws an exception naming the ID when the view is
 * absent.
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

public final class RecyclerviewBulkLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToTextView bulkDescriptionTextView;

  private RecyclerviewBulkLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView bulkDescriptionTextView) {
    this.rootView = rootView;
    this.bulkDescriptionTextView = bulkDescriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBulkLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBulkLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView does it only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.recyclerview_bulk_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBulkLicenseBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // With a single lookup, a break here always leaves id as R.id.bulkDescriptionTextView for the
    // error message.
    missingId: {
      id = R.id.bulkDescriptionTextView;
      GalvoToTextView bulkDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulkDescriptionTextView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout raises
      // ClassCastException only once the text view has been found.
      return new RecyclerviewBulkLicenseBinding((LinearLayout) rootView, bulkDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
