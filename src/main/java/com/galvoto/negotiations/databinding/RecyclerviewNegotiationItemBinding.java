/*
 * Binds one negotiation row: a LinearLayout root containing a NegotiationHeaderView and a status
 * TextView. inflate builds the row and hands the root to bind, which resolves the header and then
 * the status view by id; any miss throws a NullPointerException with the resource name, so a
 * returned binding always has both views.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.negotiations.R;
import com.galvoto.negotiations.views.NegotiationHeaderView;

/**
 * Holds the views of R.layout.recyclerview_negotiation_item.
 */
public final class RecyclerviewNegotiationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NegotiationHeaderView negotiationItemHeaderView;

  @NonNull
  public final TextView negotiationItemStatusTextView;

  private RecyclerviewNegotiationItemBinding(@NonNull LinearLayout rootView,
      @NonNull NegotiationHeaderView negotiationItemHeaderView,
      @NonNull TextView negotiationItemStatusTextView) {
    this.rootView = rootView;
    this.negotiationItemHeaderView = negotiationItemHeaderView;
    this.negotiationItemStatusTextView = negotiationItemStatusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewNegotiationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without a
    // parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewNegotiationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_negotiation_item, parent, false);
    // inflate never attaches; the root joins parent only here, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewNegotiationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.negotiationItemHeaderView;
      NegotiationHeaderView negotiationItemHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationItemHeaderView == null) {
        break missingId;
      }

      id = R.id.negotiationItemStatusTextView;
      TextView negotiationItemStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationItemStatusTextView == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is one; both children are
      // known non-null at this point.
      return new RecyclerviewNegotiationItemBinding((LinearLayout) rootView, negotiationItemHeaderView, negotiationItemStatusTextView);
    }
    // For example, a layout lacking the status view ends with id set to
    // R.id.negotiationItemStatusTextView, and this line turns it into that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
