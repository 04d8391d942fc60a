/*
 * Gives typed access to the views of the recyclerview_form_group_item layout: an icon image, a
 * title text and an error image inside a LinearLayout root. Both inflate methods build the view
 * tree and then hand it to bind, and callers can also call bind on a view they inflated
 * themselves. bind looks up the three children by id in a fixed order and throws as soon as one is
 * absent. The container field is not looked up at all; it is the cast root, so it and rootView are
 * one object.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_group_item.
 */
public final class RecyclerviewFormGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns it from the cast root rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout formGroupItemContainer;

  @NonNull
  public final ImageView formGroupItemIconImageView;

  @NonNull
  public final TextView formGroupItemTitleTextView;

  @NonNull
  public final ImageView formGroupItemErrorImageView;

  private RecyclerviewFormGroupItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formGroupItemContainer, @NonNull ImageView formGroupItemIconImageView, @NonNull TextView formGroupItemTitleTextView, @NonNull ImageView formGroupItemErrorImageView) {
    this.rootView = rootView;
    this.formGroupItemContainer = formGroupItemContainer;
    this.formGroupItemIconImageView = formGroupItemIconImageView;
    this.formGroupItemTitleTextView = formGroupItemTitleTextView;
    this.formGroupItemErrorImageView = formGroupItemErrorImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that suit it, and
    // attaching is left to the step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found. For example, if the title is missing, id stays at
    // R.id.formGroupItemTitleTextView and the error image is never searched.
    missingId: {
      id = R.id.formGroupItemIconImageView;
      ImageView formGroupItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (formGroupItemIconImageView == null) {
        break missingId;
      }

      id = R.id.formGroupItemTitleTextView;
      TextView formGroupItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formGroupItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.formGroupItemErrorImageView;
      ImageView formGroupItemErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (formGroupItemErrorImageView == null) {
        break missingId;
      }

      LinearLayout formGroupItemContainer = (LinearLayout) rootView;

      return new RecyclerviewFormGroupItemBinding((LinearLayout) rootView, formGroupItemContainer, formGroupItemIconImageView, formGroupItemTitleTextView, formGroupItemErrorImageView);
    }
    // getResources().getResourceName turns the int id into its readable package:type/entry name
    // for the message. The label and this local share a name without clashing, since Java keeps
    // labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
