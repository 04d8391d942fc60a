/*
 * Binds the currency selector layout to its code text view and flag image view. Its LinearLayout
 * root also serves as the container field. inflate always delegates to bind, which returns a
 * binding only when both children are present and otherwise throws a NullPointerException naming
 * the absent id.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewCurrencySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalvoToTextView viewSelectCurrencyCodeTextView;

  @NonNull
  public final LinearLayout viewSelectCurrencyContainer;

  @NonNull
  public final AvatarImageView viewSelectCurrencyFlagImageView;

  private ViewCurrencySelectBinding(@NonNull LinearLayout rootView,
      @NonNull GalvoToTextView viewSelectCurrencyCodeTextView,
      @NonNull LinearLayout viewSelectCurrencyContainer,
      @NonNull AvatarImageView viewSelectCurrencyFlagImageView) {
    this.rootView = rootView;
    this.viewSelectCurrencyCodeTextView = viewSelectCurrencyCodeTextView;
    this.viewSelectCurrencyContainer = viewSelectCurrencyContainer;
    this.viewSelectCurrencyFlagImageView = viewSelectCurrencyFlagImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrencySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurrencySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Adding the root happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_currency_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurrencySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewSelectCurrencyCodeTextView;
      GalvoToTextView viewSelectCurrencyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCurrencyCodeTextView == null) {
        break missingId;
      }

      // The container is rootView itself, not a looked-up child, so viewSelectCurrencyContainer
      // and getRoot() return the same object. This cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout viewSelectCurrencyContainer = (LinearLayout) rootView;

      id = R.id.viewSelectCurrencyFlagImageView;
      AvatarImageView viewSelectCurrencyFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCurrencyFlagImageView == null) {
        break missingId;
      }

      return new ViewCurrencySelectBinding((LinearLayout) rootView, viewSelectCurrencyCodeTextView,
          viewSelectCurrencyContainer, viewSelectCurrencyFlagImageView);
    }
    // This line is reached only through a break, so id is the lookup that returned null. For
    // example, when only the flag is missing, id is R.id.viewSelectCurrencyFlagImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
