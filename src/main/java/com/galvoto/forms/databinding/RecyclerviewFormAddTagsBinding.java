/*
 * Binds the add-tags form row, a LinearLayout holding a title, an edit text, a button, an error
 * text and a flexbox layout. inflate builds the tree and hands its root to bind, which finds the
 * five views below the root in that order and keeps them in final fields beside the root. A
 * missing view stops bind with a NullPointerException naming its id, and a root of any other type
 * fails the cast with a ClassCastException.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for recyclerview_form_add_tags.
 */
public final class RecyclerviewFormAddTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formAddTagsTitleTextView;

  @NonNull
  public final EditText formAddTagsEditText;

  @NonNull
  public final ImageButton formAddTagsButton;

  @NonNull
  public final TextView formAddTagsErrorTextView;

  @NonNull
  public final FlexboxLayout formAddTagsFlexboxLayout;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private RecyclerviewFormAddTagsBinding(@NonNull LinearLayout rootView, @NonNull TextView formAddTagsTitleTextView, @NonNull EditText formAddTagsEditText, @NonNull ImageButton formAddTagsButton, @NonNull TextView formAddTagsErrorTextView, @NonNull FlexboxLayout formAddTagsFlexboxLayout) {
    this.rootView = rootView;
    this.formAddTagsTitleTextView = formAddTagsTitleTextView;
    this.formAddTagsEditText = formAddTagsEditText;
    this.formAddTagsButton = formAddTagsButton;
    this.formAddTagsErrorTextView = formAddTagsErrorTextView;
    this.formAddTagsFlexboxLayout = formAddTagsFlexboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormAddTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root then has no layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. Attaching
    // is done separately below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recyclerview_form_add_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormAddTagsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.formAddTagsTitleTextView;
      TextView formAddTagsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formAddTagsTitleTextView == null) {
        break missingId;
      }

      id = R.id.formAddTagsEditText;
      EditText formAddTagsEditText = ViewBindings.findChildViewById(rootView, id);
      if (formAddTagsEditText == null) {
        break missingId;
      }

      id = R.id.formAddTagsButton;
      ImageButton formAddTagsButton = ViewBindings.findChildViewById(rootView, id);
      if (formAddTagsButton == null) {
        break missingId;
      }

      id = R.id.formAddTagsErrorTextView;
      TextView formAddTagsErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (formAddTagsErrorTextView == null) {
        break missingId;
      }

      id = R.id.formAddTagsFlexboxLayout;
      FlexboxLayout formAddTagsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (formAddTagsFlexboxLayout == null) {
        break missingId;
      }

      return new RecyclerviewFormAddTagsBinding((LinearLayout) rootView, formAddTagsTitleTextView, formAddTagsEditText, formAddTagsButton, formAddTagsErrorTextView, formAddTagsFlexboxLayout);
    }
    // getResourceName gives the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
