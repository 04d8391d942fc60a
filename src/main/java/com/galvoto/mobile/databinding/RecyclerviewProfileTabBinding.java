/*
 * Binds the recyclerview_profile_tab layout, whose root is a LinearLayout, to its single
 * ProfileTabView child. inflate builds the layout and hands its root to bind. bind finds the child
 * by id and either returns the binding or throws an exception naming the missing id.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.profile.views.ProfileTabView;

/**
 * Holds only non-null references, because bind throws before construction when the child is
 * absent.
 */
public final class RecyclerviewProfileTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileTabView profileTabView;

  private RecyclerviewProfileTabBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileTabView profileTabView) {
    this.rootView = rootView;
    this.profileTabView = profileTabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewProfileTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.profileTabView;
      ProfileTabView profileTabView = ViewBindings.findChildViewById(rootView, id);
      if (profileTabView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, only after the child lookup has succeeded.
      return new RecyclerviewProfileTabBinding((LinearLayout) rootView, profileTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
