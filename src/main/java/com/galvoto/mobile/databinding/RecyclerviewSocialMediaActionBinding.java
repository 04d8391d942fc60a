/*
 * Binds the recyclerview_social_media_action layout, whose root is a LinearLayout holding one
 * SocialMedialDetailsActionsView. The inflate overloads build the hierarchy and delegate to bind.
 * bind can also be called on an already inflated view, and throws a NullPointerException if the
 * child id is absent.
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
import com.galvoto.mobile.common.views.details.SocialMedialDetailsActionsView;

public final class RecyclerviewSocialMediaActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction, because bind refuses to build the binding when the lookup returns
   * null.
   */
  @NonNull
  public final SocialMedialDetailsActionsView socialMediaDetailsView;

  private RecyclerviewSocialMediaActionBinding(@NonNull LinearLayout rootView,
      @NonNull SocialMedialDetailsActionsView socialMediaDetailsView) {
    this.rootView = rootView;
    this.socialMediaDetailsView = socialMediaDetailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSocialMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSocialMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so a
    // true value with a null parent fails at that call.
    View root = inflater.inflate(R.layout.recyclerview_social_media_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSocialMediaActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SocialMedialDetailsActionsView socialMediaDetailsView = ViewBindings.findChildViewById(rootView, R.id.socialMediaDetailsView);
      if (socialMediaDetailsView == null) {
        id = R.id.socialMediaDetailsView;
        break missingId;
      }
      // The root must be a LinearLayout, matching the type getRoot returns; another root type
      // fails here with a ClassCastException.
      return new RecyclerviewSocialMediaActionBinding((LinearLayout) rootView,
          socialMediaDetailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
