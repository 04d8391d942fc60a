/*
 * Wraps the recyclerview_form_select_multi_box layout: a LinearLayout root holding a FlexboxLayout
 * and a SelectView. inflate creates the tree and passes it to bind. bind finds both children by id
 * in a fixed order and builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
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
import com.galvoto.forms.views.SelectView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of R.layout.recyclerview_form_select_multi_box.
 */
public final class RecyclerviewFormSelectMultiBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout formSelectMultiBoxFlexboxLayout;

  @NonNull
  public final SelectView formSelectMultiBoxView;

  private RecyclerviewFormSelectMultiBoxBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout formSelectMultiBoxFlexboxLayout,
      @NonNull SelectView formSelectMultiBoxView) {
    this.rootView = rootView;
    this.formSelectMultiBoxFlexboxLayout = formSelectMultiBoxFlexboxLayout;
    this.formSelectMultiBoxView = formSelectMultiBoxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSelectMultiBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSelectMultiBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. Adding to parent
    // happens below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_select_multi_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSelectMultiBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The flexbox is looked up first, so if both views are absent the error names
      // formSelectMultiBoxFlexboxLayout.
      id = R.id.formSelectMultiBoxFlexboxLayout;
      FlexboxLayout formSelectMultiBoxFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (formSelectMultiBoxFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.formSelectMultiBoxView;
      SelectView formSelectMultiBoxView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectMultiBoxView == null) {
        break missingId;
      }

      // Both children are known to be non-null here; the root must be a LinearLayout or the cast
      // throws.
      return new RecyclerviewFormSelectMultiBoxBinding((LinearLayout) rootView, formSelectMultiBoxFlexboxLayout, formSelectMultiBoxView);
    }
    // id still holds the id whose lookup failed, so its resource name, in the package:type/entry
    // form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
