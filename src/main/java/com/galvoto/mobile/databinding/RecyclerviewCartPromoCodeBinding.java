/*
 * Binds a promo-code row layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the one required child text view and fails
 * fast if it is absent. The root is held twice, privately for getRoot and publicly as the
 * container field, and both are the same ConstraintLayout instance.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView promoTextView;

  private RecyclerviewCartPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView promoTextView) {
    this.rootView = rootView;
    this.container = container;
    this.promoTextView = promoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recyclerview_cart_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartPromoCodeBinding bind(@NonNull View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    GalvoToTextView promoTextView = ViewBindings.findChildViewById(rootView, R.id.promoTextView);
    // A missing child ends binding with an exception that names the id's resource name.
    if (promoTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.promoTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerviewCartPromoCodeBinding((ConstraintLayout) rootView, container,
        promoTextView);
  }
}
