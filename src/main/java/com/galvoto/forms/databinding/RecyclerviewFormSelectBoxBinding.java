/*
 * Wraps the recyclerview_form_select_box layout, whose root is a FrameLayout holding one
 * SelectView. inflate builds the view tree and hands it to bind. bind looks up the child by id and
 * either returns a binding or throws naming the missing id. getRoot returns the root that was
 * passed to bind.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import com.galvoto.forms.views.SelectView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_select_box.
 */
public final class RecyclerviewFormSelectBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectView formSelectBoxView;

  private RecyclerviewFormSelectBoxBinding(@NonNull FrameLayout rootView, @NonNull SelectView formSelectBoxView) {
    this.rootView = rootView;
    this.formSelectBoxView = formSelectBoxView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSelectBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSelectBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params. The view is attached below only
    // when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.recyclerview_form_select_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSelectBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formSelectBoxView;
      SelectView formSelectBoxView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectBoxView == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a FrameLayout; calling bind on any
      // other view type throws ClassCastException.
      return new RecyclerviewFormSelectBoxBinding((FrameLayout) rootView, formSelectBoxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
