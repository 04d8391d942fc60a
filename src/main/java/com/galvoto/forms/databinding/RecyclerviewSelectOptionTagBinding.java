/*
 * Wraps the recyclerview_select_option_tag layout: a LinearLayout root holding a GalvoToTextView.
 * bind looks up only the text view by id. The constructor stores the root twice, as rootView and
 * as selectOptionTagContainer, so both fields and getRoot give the same view.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_select_option_tag.
 */
public final class RecyclerviewSelectOptionTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectOptionTagContainer;

  @NonNull
  public final GalvoToTextView selectOptionTagTextView;

  private RecyclerviewSelectOptionTagBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView selectOptionTagTextView) {
    this.rootView = rootView;
    // The container is the root itself, which findChildViewById would not match, so it is assigned
    // here instead of being looked up in bind.
    this.selectOptionTagContainer = rootView;
    this.selectOptionTagTextView = selectOptionTagTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSelectOptionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSelectOptionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. Attaching to parent happens only
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_select_option_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSelectOptionTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text view is the only required child, so a failure always reports
      // selectOptionTagTextView.
      id = R.id.selectOptionTagTextView;
      GalvoToTextView selectOptionTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionTagTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RecyclerviewSelectOptionTagBinding((LinearLayout) rootView, selectOptionTagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
