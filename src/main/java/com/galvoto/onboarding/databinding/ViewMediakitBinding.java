/*
 * Ties the view_mediakit layout to typed fields for a FrameLayout root and ten children. The
 * children are six GalvoToTextView, one GalvoToImageView, a nested ConstraintLayout and two
 * LinearLayoutCompat groups. Both inflate overloads end in bind, which looks up all ten children
 * by id in one labelled block and builds the object only if every lookup succeeds. A missing child
 * throws a NullPointerException naming the first missing id in lookup order. The binding only
 * exposes the views; it sets no text, images or visibility.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_mediakit.
 */
public final class ViewMediakitBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the ConstraintLayout roots of the other bindings, so
   * getRoot returns FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalvoToTextView publishingMediaKitAuthorMediaTagTextView;

  @NonNull
  public final GalvoToTextView publishingMediaKitAuthorOneTextView;

  @NonNull
  public final GalvoToTextView publishingMediaKitAuthorTextView;

  @NonNull
  public final GalvoToTextView publishingMediaKitAuthorThreeTextView;

  @NonNull
  public final GalvoToTextView publishingMediaKitAuthorTwoTextView;

  @NonNull
  public final GalvoToImageView publishingMediaKitAvatarImageView;

  /**
   * This ConstraintLayout is a child found by id, not the root, so it needs its own field and
   * lookup.
   */
  @NonNull
  public final ConstraintLayout publishingMediaKitContainer;

  /**
   * Two LinearLayoutCompat groups are bound, one named for placeholder texts and one for texts.
   * Nothing here decides which one is shown.
   */
  @NonNull
  public final LinearLayoutCompat publishingMediaKitPlaceholderTextsContainer;

  @NonNull
  public final LinearLayoutCompat publishingMediaKitTextsContainer;

  @NonNull
  public final GalvoToTextView publishingMediaKitTitleTextView;

  private ViewMediakitBinding(@NonNull FrameLayout rootView,
      @NonNull GalvoToTextView publishingMediaKitAuthorMediaTagTextView,
      @NonNull GalvoToTextView publishingMediaKitAuthorOneTextView,
      @NonNull GalvoToTextView publishingMediaKitAuthorTextView,
      @NonNull GalvoToTextView publishingMediaKitAuthorThreeTextView,
      @NonNull GalvoToTextView publishingMediaKitAuthorTwoTextView,
      @NonNull GalvoToImageView publishingMediaKitAvatarImageView,
      @NonNull ConstraintLayout publishingMediaKitContainer,
      @NonNull LinearLayoutCompat publishingMediaKitPlaceholderTextsContainer,
      @NonNull LinearLayoutCompat publishingMediaKitTextsContainer,
      @NonNull GalvoToTextView publishingMediaKitTitleTextView) {
    this.rootView = rootView;
    this.publishingMediaKitAuthorMediaTagTextView = publishingMediaKitAuthorMediaTagTextView;
    this.publishingMediaKitAuthorOneTextView = publishingMediaKitAuthorOneTextView;
    this.publishingMediaKitAuthorTextView = publishingMediaKitAuthorTextView;
    this.publishingMediaKitAuthorThreeTextView = publishingMediaKitAuthorThreeTextView;
    this.publishingMediaKitAuthorTwoTextView = publishingMediaKitAuthorTwoTextView;
    this.publishingMediaKitAvatarImageView = publishingMediaKitAvatarImageView;
    this.publishingMediaKitContainer = publishingMediaKitContainer;
    this.publishingMediaKitPlaceholderTextsContainer = publishingMediaKitPlaceholderTextsContainer;
    this.publishingMediaKitTextsContainer = publishingMediaKitTextsContainer;
    this.publishingMediaKitTitleTextView = publishingMediaKitTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediakitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediakitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent set to true adds the root by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mediakit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediakitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fields and lookups follow the alphabetical order of the ids, not their place in the layout.
    // For example, if both publishingMediaKitAvatarImageView and publishingMediaKitTitleTextView
    // are missing, the message names the avatar view because it is checked sixth and the title
    // tenth.
    missingId: {
      id = R.id.publishingMediaKitAuthorMediaTagTextView;
      GalvoToTextView publishingMediaKitAuthorMediaTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAuthorMediaTagTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitAuthorOneTextView;
      GalvoToTextView publishingMediaKitAuthorOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAuthorOneTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitAuthorTextView;
      GalvoToTextView publishingMediaKitAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAuthorTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitAuthorThreeTextView;
      GalvoToTextView publishingMediaKitAuthorThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAuthorThreeTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitAuthorTwoTextView;
      GalvoToTextView publishingMediaKitAuthorTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAuthorTwoTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitAvatarImageView;
      GalvoToImageView publishingMediaKitAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitAvatarImageView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitContainer;
      ConstraintLayout publishingMediaKitContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitContainer == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitPlaceholderTextsContainer;
      LinearLayoutCompat publishingMediaKitPlaceholderTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitPlaceholderTextsContainer == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitTextsContainer;
      LinearLayoutCompat publishingMediaKitTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitTextsContainer == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitTitleTextView;
      GalvoToTextView publishingMediaKitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitTitleTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Eight of the ten children
      // share a type with another (six text views and two LinearLayoutCompat), so a swap still
      // compiles but binds the wrong view to a field. The FrameLayout cast runs only after all ten
      // lookups succeed.
      return new ViewMediakitBinding((FrameLayout) rootView, publishingMediaKitAuthorMediaTagTextView, publishingMediaKitAuthorOneTextView, publishingMediaKitAuthorTextView, publishingMediaKitAuthorThreeTextView, publishingMediaKitAuthorTwoTextView, publishingMediaKitAvatarImageView, publishingMediaKitContainer, publishingMediaKitPlaceholderTextsContainer, publishingMediaKitTextsContainer, publishingMediaKitTitleTextView);
    }
    // The exception text carries the resource name of the one id that stopped the block, not a
    // list of every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
