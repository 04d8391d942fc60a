/*
 * Binds the fragment_create_playlist layout to typed fields: a cover image view, a name field, a
 * privacy RadioGroup with private, public and unlisted buttons, two text labels and a save button.
 * inflate builds the tree and hands its root to bind, which casts the root, checks every required
 * child in a fixed order and constructs the instance only when all are present. The root
 * ConstraintLayout is exposed both through getRoot() and as playlistCreateContainer. Any missing
 * child ends binding with a NullPointerException carrying the resource name of the first id not
 * found.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.UploadPlaylistImageView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToRadioButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playlistCreateContainer;

  @NonNull
  public final UploadPlaylistImageView playlistCreateImageView;

  @NonNull
  public final GalvoToEditText playlistCreateNameEditText;

  /**
   * The group and its three radio buttons are bound as separate fields; bind checks each id for
   * existence but not which button sits inside the group.
   */
  @NonNull
  public final RadioGroup playlistCreatePrivacyRadioGroup;

  @NonNull
  public final GalvoToRadioButton playlistCreatePrivateRadioButton;

  @NonNull
  public final GalvoToRadioButton playlistCreatePublicRadioButton;

  @NonNull
  public final GalvoToButton playlistCreateSaveButton;

  @NonNull
  public final GalvoToTextView playlistCreateTitleTextView;

  @NonNull
  public final GalvoToRadioButton playlistCreateUnlistedRadioButton;

  @NonNull
  public final GalvoToTextView playlistCreateVisibilityTextView;

  /**
   * Called only from bind with non-null views; rootView and playlistCreateContainer receive the
   * same ConstraintLayout.
   */
  private FragmentCreatePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playlistCreateContainer,
      @NonNull UploadPlaylistImageView playlistCreateImageView,
      @NonNull GalvoToEditText playlistCreateNameEditText,
      @NonNull RadioGroup playlistCreatePrivacyRadioGroup,
      @NonNull GalvoToRadioButton playlistCreatePrivateRadioButton,
      @NonNull GalvoToRadioButton playlistCreatePublicRadioButton,
      @NonNull GalvoToButton playlistCreateSaveButton,
      @NonNull GalvoToTextView playlistCreateTitleTextView,
      @NonNull GalvoToRadioButton playlistCreateUnlistedRadioButton,
      @NonNull GalvoToTextView playlistCreateVisibilityTextView) {
    this.rootView = rootView;
    this.playlistCreateContainer = playlistCreateContainer;
    this.playlistCreateImageView = playlistCreateImageView;
    this.playlistCreateNameEditText = playlistCreateNameEditText;
    this.playlistCreatePrivacyRadioGroup = playlistCreatePrivacyRadioGroup;
    this.playlistCreatePrivateRadioButton = playlistCreatePrivateRadioButton;
    this.playlistCreatePublicRadioButton = playlistCreatePublicRadioButton;
    this.playlistCreateSaveButton = playlistCreateSaveButton;
    this.playlistCreateTitleTextView = playlistCreateTitleTextView;
    this.playlistCreateUnlistedRadioButton = playlistCreateUnlistedRadioButton;
    this.playlistCreateVisibilityTextView = playlistCreateVisibilityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; attachToParent
    // then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before any
      // child lookup.
      ConstraintLayout playlistCreateContainer = (ConstraintLayout) rootView;

      id = R.id.playlistCreateImageView;
      // Each found view is assigned straight to its declared field type, so a child whose id
      // matches but whose class differs would fail at this assignment rather than be reported as
      // missing.
      UploadPlaylistImageView playlistCreateImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateImageView == null) {
        break missingId;
      }

      id = R.id.playlistCreateNameEditText;
      GalvoToEditText playlistCreateNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateNameEditText == null) {
        break missingId;
      }

      id = R.id.playlistCreatePrivacyRadioGroup;
      // As with every lookup, id is set before the search so the failure message can name it.
      RadioGroup playlistCreatePrivacyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreatePrivacyRadioGroup == null) {
        break missingId;
      }

      id = R.id.playlistCreatePrivateRadioButton;
      GalvoToRadioButton playlistCreatePrivateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreatePrivateRadioButton == null) {
        break missingId;
      }

      id = R.id.playlistCreatePublicRadioButton;
      GalvoToRadioButton playlistCreatePublicRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreatePublicRadioButton == null) {
        break missingId;
      }

      id = R.id.playlistCreateSaveButton;
      GalvoToButton playlistCreateSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateSaveButton == null) {
        break missingId;
      }

      id = R.id.playlistCreateTitleTextView;
      GalvoToTextView playlistCreateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateTitleTextView == null) {
        break missingId;
      }

      id = R.id.playlistCreateUnlistedRadioButton;
      GalvoToRadioButton playlistCreateUnlistedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateUnlistedRadioButton == null) {
        break missingId;
      }

      id = R.id.playlistCreateVisibilityTextView;
      GalvoToTextView playlistCreateVisibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreateVisibilityTextView == null) {
        break missingId;
      }

      // The argument order must match the constructor; several buttons and text views share types,
      // so a swap would not be caught by type checks.
      return new FragmentCreatePlaylistBinding((ConstraintLayout) rootView,
          playlistCreateContainer, playlistCreateImageView, playlistCreateNameEditText,
          playlistCreatePrivacyRadioGroup, playlistCreatePrivateRadioButton,
          playlistCreatePublicRadioButton, playlistCreateSaveButton, playlistCreateTitleTextView,
          playlistCreateUnlistedRadioButton, playlistCreateVisibilityTextView);
    }
    // Only a break reaches here, so id is the failed lookup; for instance, a layout without the
    // unlisted option stops at R.id.playlistCreateUnlistedRadioButton and the message names that
    // id, with later ids never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
