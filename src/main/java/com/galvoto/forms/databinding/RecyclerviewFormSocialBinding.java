/*
 * Wraps the recyclerview_form_social layout: a LinearLayout root with a title TextView and an
 * EditText. bind looks up the two children by id and reuses the root itself as
 * formSocialContainer, so the container and getRoot return the same view. inflate creates the tree
 * and delegates to bind.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_social.
 */
public final class RecyclerviewFormSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formSocialContainer;

  @NonNull
  public final TextView formSocialTitleTextView;

  @NonNull
  public final EditText formSocialEditText;

  private RecyclerviewFormSocialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formSocialContainer, @NonNull TextView formSocialTitleTextView, @NonNull EditText formSocialEditText) {
    this.rootView = rootView;
    this.formSocialContainer = formSocialContainer;
    this.formSocialTitleTextView = formSocialTitleTextView;
    this.formSocialEditText = formSocialEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout's own root; attaching to parent,
    // when asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSocialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the two children are looked up by id. The title is checked first, so it is the one
      // named when both are absent.
      id = R.id.formSocialTitleTextView;
      TextView formSocialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSocialTitleTextView == null) {
        break missingId;
      }

      id = R.id.formSocialEditText;
      EditText formSocialEditText = ViewBindings.findChildViewById(rootView, id);
      if (formSocialEditText == null) {
        break missingId;
      }

      // The container is the root, and findChildViewById searches under the root rather than
      // matching it, so the container is taken by cast instead of by id. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout formSocialContainer = (LinearLayout) rootView;

      // rootView and formSocialContainer are the same object, passed twice.
      return new RecyclerviewFormSocialBinding((LinearLayout) rootView, formSocialContainer, formSocialTitleTextView, formSocialEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
