/*
 * Wraps the authentication header row layout and gives direct fields for its title and description
 * text views. Either inflate method produces the view tree and hands it to bind, which resolves
 * both views before the private constructor runs. A caller holding a binding can therefore use
 * every field without null checks.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;

/**
 * Binding for recyclerview_authentication_header.
 */
public final class RecyclerviewAuthenticationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authHeaderTitleTextView;

  @NonNull
  public final TextView authHeaderDescriptionTextView;

  private RecyclerviewAuthenticationHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView authHeaderTitleTextView, @NonNull TextView authHeaderDescriptionTextView) {
    this.rootView = rootView;
    this.authHeaderTitleTextView = authHeaderTitleTextView;
    this.authHeaderDescriptionTextView = authHeaderDescriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAuthenticationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout parameters, so whatever container adds it
    // later applies its own default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAuthenticationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_authentication_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAuthenticationHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up. After a break it names the first view
    // found missing, in the order title then description.
    int id;
    missingId: {
      id = R.id.authHeaderTitleTextView;
      TextView authHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.authHeaderDescriptionTextView;
      TextView authHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (authHeaderDescriptionTextView == null) {
        break missingId;
      }

      return new RecyclerviewAuthenticationHeaderBinding((LinearLayout) rootView, authHeaderTitleTextView, authHeaderDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
