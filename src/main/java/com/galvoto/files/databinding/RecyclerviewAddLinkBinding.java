/*
 * A binding for a layout whose root is a lone TextView. inflate always ends in bind, and bind does
 * no id lookup: it casts the root and uses that single view for both rootView and
 * addLinkViewContainer.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_add_link.
 */
public final class RecyclerviewAddLinkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addLinkViewContainer;

  private RecyclerviewAddLinkBinding(@NonNull TextView rootView, @NonNull TextView addLinkViewContainer) {
    this.rootView = rootView;
    this.addLinkViewContainer = addLinkViewContainer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own TextView rather than parent. Attaching, when
    // asked for, is done by hand just after.
    View root = inflater.inflate(R.layout.recyclerview_add_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddLinkBinding bind(@NonNull View rootView) {
    // There is no lookup and no missing-view check. The cast throws ClassCastException if the root
    // is not a TextView, and addLinkViewContainer is the root itself.
    TextView addLinkViewContainer = (TextView) rootView;

    return new RecyclerviewAddLinkBinding((TextView) rootView, addLinkViewContainer);
  }
}
