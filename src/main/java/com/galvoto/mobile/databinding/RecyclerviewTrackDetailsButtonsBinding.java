/*
 * Binds the recyclerview_track_details_buttons layout, a ConstraintLayout holding two
 * LoadingSimpleButtonView buttons. The inflate overloads create the views and pass the root to
 * bind. bind finds the download button and then the second button by id. It either constructs the
 * binding with both or throws, naming the first id it could not find.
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
import com.galvoto.views.components.LoadingSimpleButtonView;

public final class RecyclerviewTrackDetailsButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both button fields share the type LoadingSimpleButtonView, so they are told apart only by the
   * id each was looked up with in bind.
   */
  @NonNull
  public final LoadingSimpleButtonView trackDetailsDownloadButton;

  @NonNull
  public final LoadingSimpleButtonView trackDetailsVolocoButton;

  private RecyclerviewTrackDetailsButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingSimpleButtonView trackDetailsDownloadButton,
      @NonNull LoadingSimpleButtonView trackDetailsVolocoButton) {
    this.rootView = rootView;
    this.trackDetailsDownloadButton = trackDetailsDownloadButton;
    this.trackDetailsVolocoButton = trackDetailsVolocoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackDetailsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent layout params apply and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackDetailsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches manually; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_track_details_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackDetailsButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The download button is checked first. If both buttons are missing, the message names
      // trackDetailsDownloadButton and the second lookup never runs.
      LoadingSimpleButtonView trackDetailsDownloadButton = ViewBindings.findChildViewById(rootView, R.id.trackDetailsDownloadButton);
      if (trackDetailsDownloadButton == null) {
        id = R.id.trackDetailsDownloadButton;
        break missingId;
      }
      LoadingSimpleButtonView trackDetailsVolocoButton = ViewBindings.findChildViewById(rootView, R.id.trackDetailsVolocoButton);
      if (trackDetailsVolocoButton == null) {
        id = R.id.trackDetailsVolocoButton;
        break missingId;
      }
      // Order matters here: both arguments are the same type, so swapping them would compile but
      // bind each field to the other button.
      return new RecyclerviewTrackDetailsButtonsBinding((ConstraintLayout) rootView,
          trackDetailsDownloadButton, trackDetailsVolocoButton);
    }
    // Only reached through a break, so id holds the missing button's resource id, turned into its
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
