/*
 * Wraps a FrameLayout root around one required sticky header filter view and exposes it as
 * headerCompleteFilterView. inflate produces the layout and optionally attaches it. bind then
 * finds the filter view by id and either returns the binding or throws naming that id.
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
import com.galvoto.views.components.StickyHeaderFilterView;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_header_complete_filter.
 */
public final class RecyclerviewHeaderCompleteFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field name and id agree, but the type is StickyHeaderFilterView, so callers get that
   * component's methods directly.
   */
  @NonNull
  public final StickyHeaderFilterView headerCompleteFilterView;

  private RecyclerviewHeaderCompleteFilterBinding(@NonNull FrameLayout rootView, @NonNull StickyHeaderFilterView headerCompleteFilterView) {
    this.rootView = rootView;
    this.headerCompleteFilterView = headerCompleteFilterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderCompleteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned with no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderCompleteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so root is the FrameLayout itself. addView attaches it
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_header_complete_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderCompleteFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required child, the only failure leaves id equal to
    // R.id.headerCompleteFilterView.
    missingId: {
      id = R.id.headerCompleteFilterView;
      StickyHeaderFilterView headerCompleteFilterView = ViewBindings.findChildViewById(rootView, id);
      if (headerCompleteFilterView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new RecyclerviewHeaderCompleteFilterBinding((FrameLayout) rootView, headerCompleteFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
