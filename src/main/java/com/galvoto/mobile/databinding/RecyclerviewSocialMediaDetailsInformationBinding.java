/*
 * Binds the recyclerview_social_media_details_information layout: a LinearLayout root with one
 * SocialMediaInformationView child. Inflation and binding are split so callers can inflate fresh
 * views or bind to an existing hierarchy through the same bind path. That path either returns a
 * fully populated binding or throws for the missing child.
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
import com.galvoto.mobile.common.views.details.SocialMediaInformationView;

public final class RecyclerviewSocialMediaDetailsInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SocialMediaInformationView socialMediaInformationView;

  private RecyclerviewSocialMediaDetailsInformationBinding(@NonNull LinearLayout rootView,
      @NonNull SocialMediaInformationView socialMediaInformationView) {
    this.rootView = rootView;
    this.socialMediaInformationView = socialMediaInformationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSocialMediaDetailsInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the inflated root is not yet part
    // of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSocialMediaDetailsInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, whatever attachToParent says; the flag only
    // decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.recyclerview_social_media_details_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSocialMediaDetailsInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so the root itself never satisfies this
      // lookup even if it carried the same id.
      SocialMediaInformationView socialMediaInformationView = ViewBindings.findChildViewById(rootView, R.id.socialMediaInformationView);
      if (socialMediaInformationView == null) {
        id = R.id.socialMediaInformationView;
        break missingId;
      }
      return new RecyclerviewSocialMediaDetailsInformationBinding((LinearLayout) rootView,
          socialMediaInformationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name in package:type/entry form, giving
    // one exception type for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
