/*
 * Holds typed references to the title and value text views of the view_medial_details_information
 * layout, whose root must be a ConstraintLayout. inflate builds the layout and passes the root to
 * bind. bind looks up both text views in order and either returns a fully set binding or throws a
 * NullPointerException naming the missing id.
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

public final class ViewMedialDetailsInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewMediaDetailsTitleTextView;

  @NonNull
  public final GalvoToTextView viewMediaDetailsValueTextView;

  private ViewMedialDetailsInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewMediaDetailsTitleTextView,
      @NonNull GalvoToTextView viewMediaDetailsValueTextView) {
    this.rootView = rootView;
    this.viewMediaDetailsTitleTextView = viewMediaDetailsTitleTextView;
    this.viewMediaDetailsValueTextView = viewMediaDetailsValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedialDetailsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedialDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params. The
    // explicit addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_medial_details_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedialDetailsInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title is checked first, so when both text views are absent the message names only
      // viewMediaDetailsTitleTextView.
      id = R.id.viewMediaDetailsTitleTextView;
      GalvoToTextView viewMediaDetailsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMediaDetailsTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewMediaDetailsValueTextView;
      GalvoToTextView viewMediaDetailsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMediaDetailsValueTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new ViewMedialDetailsInformationBinding((ConstraintLayout) rootView,
          viewMediaDetailsTitleTextView, viewMediaDetailsValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
