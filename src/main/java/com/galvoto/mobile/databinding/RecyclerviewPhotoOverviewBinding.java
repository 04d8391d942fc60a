/*
 * Binds the photo-overview item layout to typed references for seven child views: caption, date
 * and comment-count texts, a musician image and name, the photo and a social-actions view. Both
 * inflate overloads end in bind, which looks the seven children up in a fixed order. It builds the
 * object only when all are found; otherwise it throws, naming the first absent one. Every public
 * field is therefore non-null on any instance, and getRoot returns the root as a ConstraintLayout.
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
import com.galvoto.mobile.common.views.CommentsTextView;
import com.galvoto.mobile.common.views.SocialDetailsActionsView;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewPhotoOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView captionExpandableTextView;

  @NonNull
  public final GalvoToTextView dateTextView;

  @NonNull
  public final MusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final CommentsTextView numOfCommentsTextView;

  @NonNull
  public final GalvoToImageView photoImageView;

  @NonNull
  public final SocialDetailsActionsView socialActionsView;

  /**
   * Private, so instances exist only after bind has checked all seven children.
   */
  private RecyclerviewPhotoOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView captionExpandableTextView,
      @NonNull GalvoToTextView dateTextView, @NonNull MusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView, @NonNull CommentsTextView numOfCommentsTextView,
      @NonNull GalvoToImageView photoImageView,
      @NonNull SocialDetailsActionsView socialActionsView) {
    this.rootView = rootView;
    this.captionExpandableTextView = captionExpandableTextView;
    this.dateTextView = dateTextView;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.numOfCommentsTextView = numOfCommentsTextView;
    this.photoImageView = photoImageView;
    this.socialActionsView = socialActionsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the view unattached, and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens by hand below. A true
    // attachToParent with a null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_photo_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPhotoOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // On any failed lookup the break skips the return and lands on the throw, with id still set to
    // the identifier that was not found.
    missingId: {
      id = R.id.captionExpandableTextView;
      GalvoToTextView captionExpandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionExpandableTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      GalvoToTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      // The lookup result is cast to the declared type on assignment, so a child of another class
      // throws ClassCastException instead of the missing-view exception.
      MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.numOfCommentsTextView;
      CommentsTextView numOfCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numOfCommentsTextView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      GalvoToImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The seventh and last check; only when it passes are all seven references non-null.
      id = R.id.socialActionsView;
      SocialDetailsActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, and it throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new RecyclerviewPhotoOverviewBinding((ConstraintLayout) rootView,
          captionExpandableTextView, dateTextView, musicianImageView, musicianTextView,
          numOfCommentsTextView, photoImageView, socialActionsView);
    }
    // For example, if dateTextView and photoImageView are both absent, the date view is named,
    // because it comes second in lookup order and the photo comes sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
