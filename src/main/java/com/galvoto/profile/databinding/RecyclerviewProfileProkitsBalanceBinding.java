/*
 * Binds the pro kits balance row layout and exposes profileProKitBalanceContainer,
 * profileProKitBalanceTextView and profileProKitShimmerViewContainer as non-null fields. inflate
 * creates the tree from the layout resource and passes it to bind. bind resolves the three
 * children in that order and constructs the binding only once all are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent view.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_profile_prokits_balance.
 */
public final class RecyclerviewProfileProkitsBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout profileProKitBalanceContainer;

  @NonNull
  public final GalvoToTextView profileProKitBalanceTextView;

  @NonNull
  public final ConstraintLayout profileProKitShimmerViewContainer;

  private RecyclerviewProfileProkitsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileProKitBalanceContainer,
      @NonNull GalvoToTextView profileProKitBalanceTextView,
      @NonNull ConstraintLayout profileProKitShimmerViewContainer) {
    this.rootView = rootView;
    this.profileProKitBalanceContainer = profileProKitBalanceContainer;
    this.profileProKitBalanceTextView = profileProKitBalanceTextView;
    this.profileProKitShimmerViewContainer = profileProKitShimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewProfileProkitsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way is detached and its root carries no layout parameters; the caller
    // decides where and how it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewProfileProkitsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_profile_prokits_balance, parent, false);
    if (attachToParent) {
      // parent may be null only while attachToParent is false; attaching to a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewProfileProkitsBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profileProKitBalanceContainer;
      // findChildViewById searches the views below rootView, not rootView itself, so an id placed
      // on the root would still count as missing.
      ConstraintLayout profileProKitBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileProKitBalanceContainer == null) {
        break missingId;
      }

      id = R.id.profileProKitBalanceTextView;
      GalvoToTextView profileProKitBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileProKitBalanceTextView == null) {
        break missingId;
      }

      id = R.id.profileProKitShimmerViewContainer;
      ConstraintLayout profileProKitShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileProKitShimmerViewContainer == null) {
        break missingId;
      }

      return new RecyclerviewProfileProkitsBalanceBinding((ConstraintLayout) rootView, profileProKitBalanceContainer, profileProKitBalanceTextView, profileProKitShimmerViewContainer);
    }
    // Resolving the name can itself fail with Resources.NotFoundException if id is not in
    // rootView's resources. Otherwise the message ends with the full name, for example one ending
    // in id/profileProKitShimmerViewContainer when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
