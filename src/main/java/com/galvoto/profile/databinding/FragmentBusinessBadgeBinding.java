/*
 * Gives typed access to the single action button of the business badge layout. Both inflate
 * methods build the view tree and end in bind, which finds the button under the root and throws if
 * it is absent. Because the constructor is private and is called only from there, a binding never
 * exists with its field unset.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.fragment_business_badge.
 */
public final class FragmentBusinessBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton businessBadgeActionButton;

  private FragmentBusinessBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton businessBadgeActionButton) {
    this.rootView = rootView;
    this.businessBadgeActionButton = businessBadgeActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent,
    // while attaching stays under the attachToParent flag. When that flag is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_business_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.businessBadgeActionButton;
      GalvoToButton businessBadgeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (businessBadgeActionButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentBusinessBadgeBinding((ConstraintLayout) rootView, businessBadgeActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
