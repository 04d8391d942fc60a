/*
 * Binds recyclerview_seller_info, which holds three SimpleInfoView rows (email, name, profile), an
 * ItemAvatarHeaderView header and a GalvoToTextView title under one ConstraintLayout root. inflate
 * creates the tree and calls bind. bind finds all five children by id and passes them, with the
 * root cast to ConstraintLayout, to the private constructor. Callers use the public final fields
 * to fill the header, the title and the rows.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.transactions.views.ItemAvatarHeaderView;
import com.galvoto.transactions.views.SimpleInfoView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSellerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleInfoView emailInfoView;

  /**
   * This field is typed ItemAvatarHeaderView, so bind's generic findChildViewById call infers that
   * type. A view with this id but a different class fails with ClassCastException at that
   * assignment.
   */
  @NonNull
  public final ItemAvatarHeaderView itemHeaderView;

  @NonNull
  public final SimpleInfoView nameInfoView;

  @NonNull
  public final SimpleInfoView profileInfoView;

  @NonNull
  public final GalvoToTextView titleInformationTextView;

  private RecyclerviewSellerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleInfoView emailInfoView, @NonNull ItemAvatarHeaderView itemHeaderView,
      @NonNull SimpleInfoView nameInfoView, @NonNull SimpleInfoView profileInfoView,
      @NonNull GalvoToTextView titleInformationTextView) {
    this.rootView = rootView;
    this.emailInfoView = emailInfoView;
    this.itemHeaderView = itemHeaderView;
    this.nameInfoView = nameInfoView;
    this.profileInfoView = profileInfoView;
    this.titleInformationTextView = titleInformationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is a separate addView, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.recyclerview_seller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSellerInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run email, header, name, profile, title, and a break leaves id on the first one
    // missing. Example: if both profileInfoView and titleInformationTextView are absent, only
    // profileInfoView is reported, since the title is never checked.
    missingId: {
      id = R.id.emailInfoView;
      SimpleInfoView emailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoView == null) {
        break missingId;
      }

      id = R.id.itemHeaderView;
      ItemAvatarHeaderView itemHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderView == null) {
        break missingId;
      }

      id = R.id.nameInfoView;
      SimpleInfoView nameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (nameInfoView == null) {
        break missingId;
      }

      id = R.id.profileInfoView;
      SimpleInfoView profileInfoView = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoView == null) {
        break missingId;
      }

      id = R.id.titleInformationTextView;
      GalvoToTextView titleInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleInformationTextView == null) {
        break missingId;
      }

      return new RecyclerviewSellerInfoBinding((ConstraintLayout) rootView, emailInfoView,
          itemHeaderView, nameInfoView, profileInfoView, titleInformationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
