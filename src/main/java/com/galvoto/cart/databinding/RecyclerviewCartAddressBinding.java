/*
 * Gives typed access to the cart address row layout, whose LinearLayoutCompat root holds a single
 * AddressView. Bind looks that view up by id and either returns a binding or throws.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.AddressView;

public final class RecyclerviewCartAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AddressView viewAddressIcon;

  private RecyclerviewCartAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddressView viewAddressIcon) {
    this.rootView = rootView;
    this.viewAddressIcon = viewAddressIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; addView below attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cart_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.viewAddressIcon;
      AddressView viewAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressIcon == null) {
        break missingId;
      }

      // The root cast needs a LinearLayoutCompat root; any other root type throws
      // ClassCastException at this point, after the child was found.
      return new RecyclerviewCartAddressBinding((LinearLayoutCompat) rootView, viewAddressIcon);
    }
    // With only one lookup, a failure here always names viewAddressIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
