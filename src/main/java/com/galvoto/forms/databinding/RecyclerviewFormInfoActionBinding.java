/*
 * Wraps R.layout.recyclerview_form_info_action, giving typed access to a label text view and a
 * value text view, and exposing the root as formInfoActionBoxViewContainer as well. inflate builds
 * the tree and always routes it through bind. bind checks both text views by id, label first, and
 * throws a NullPointerException naming the first one missing.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewFormInfoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout formInfoActionBoxViewContainer;

  @NonNull
  public final GalvoToTextView labelTextView;

  @NonNull
  public final GalvoToTextView valueTextView;

  private RecyclerviewFormInfoActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout formInfoActionBoxViewContainer,
      @NonNull GalvoToTextView labelTextView, @NonNull GalvoToTextView valueTextView) {
    this.rootView = rootView;
    this.formInfoActionBoxViewContainer = formInfoActionBoxViewContainer;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_form_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormInfoActionBinding bind(@NonNull View rootView) {
    // The cast precedes the lookups, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any id is checked.
    ConstraintLayout formInfoActionBoxViewContainer = (ConstraintLayout) rootView;

    int id;
    // If both text views are missing, only labelTextView is reported, because the first break
    // skips the second lookup.
    missingId: {
      id = R.id.labelTextView;
      GalvoToTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      GalvoToTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new RecyclerviewFormInfoActionBinding((ConstraintLayout) rootView,
          formInfoActionBoxViewContainer, labelTextView, valueTextView);
    }
    // The message carries the resource name of the id that failed, for example the valueTextView
    // entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
