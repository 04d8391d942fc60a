/*
 * Binds the fragment_connect_voloco_account layout, exposing its two loading buttons, a checkbox,
 * four text views and an information container as fields. inflate builds the layout and passes its
 * root to bind. bind looks up all eight children by id in a fixed order and returns an instance
 * only when every one is present; otherwise it throws with the resource name of the first missing
 * id. The root ConstraintLayout is kept separately and returned by getRoot.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.LoadingSimpleButtonView;
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * The private constructor means instances come only from bind, so no field is null in a live
 * object.
 */
public final class FragmentConnectVolocoAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * connectVolocoButton and disconnectVolocoButton share a type and are told apart only by id, so
   * the layout's ids alone decide which view lands in which field.
   */
  @NonNull
  public final LoadingSimpleButtonView connectVolocoButton;

  @NonNull
  public final GalvoToTextView connectVolocoDescriptionTextView;

  @NonNull
  public final LinearLayout connectVolocoInformationContainer;

  @NonNull
  public final GalvoToTextView connectVolocoSuccessTextView;

  @NonNull
  public final GalvoToCheckBox connectVolocoTermsCheckbox;

  @NonNull
  public final GalvoToTextView connectVolocoTermsTextView;

  @NonNull
  public final GalvoToTextView connectVolocoTitleTextView;

  @NonNull
  public final LoadingSimpleButtonView disconnectVolocoButton;

  /**
   * Takes the views in the order bind resolves them, root first. Parameters of the same type could
   * be passed in the wrong order without a compile error, so keep the call in bind aligned with
   * this list.
   */
  private FragmentConnectVolocoAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingSimpleButtonView connectVolocoButton,
      @NonNull GalvoToTextView connectVolocoDescriptionTextView,
      @NonNull LinearLayout connectVolocoInformationContainer,
      @NonNull GalvoToTextView connectVolocoSuccessTextView,
      @NonNull GalvoToCheckBox connectVolocoTermsCheckbox,
      @NonNull GalvoToTextView connectVolocoTermsTextView,
      @NonNull GalvoToTextView connectVolocoTitleTextView,
      @NonNull LoadingSimpleButtonView disconnectVolocoButton) {
    this.rootView = rootView;
    this.connectVolocoButton = connectVolocoButton;
    this.connectVolocoDescriptionTextView = connectVolocoDescriptionTextView;
    this.connectVolocoInformationContainer = connectVolocoInformationContainer;
    this.connectVolocoSuccessTextView = connectVolocoSuccessTextView;
    this.connectVolocoTermsCheckbox = connectVolocoTermsCheckbox;
    this.connectVolocoTermsTextView = connectVolocoTermsTextView;
    this.connectVolocoTitleTextView = connectVolocoTitleTextView;
    this.disconnectVolocoButton = disconnectVolocoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectVolocoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root takes no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectVolocoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; attaching happens below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_connect_voloco_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field mirrors the root here, so all eight public fields come from id lookups, and rootView
   * is cast only when the instance is built.
   */
  @NonNull
  public static FragmentConnectVolocoAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order. With the checkbox missing, the first four succeed, id is
    // R.id.connectVolocoTermsCheckbox at the break, and the last three are never looked up.
    missingId: {
      id = R.id.connectVolocoButton;
      // A view with this id but another type throws ClassCastException on assignment rather than
      // breaking out.
      LoadingSimpleButtonView connectVolocoButton = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoButton == null) {
        break missingId;
      }

      id = R.id.connectVolocoDescriptionTextView;
      GalvoToTextView connectVolocoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.connectVolocoInformationContainer;
      LinearLayout connectVolocoInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoInformationContainer == null) {
        break missingId;
      }

      id = R.id.connectVolocoSuccessTextView;
      GalvoToTextView connectVolocoSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoSuccessTextView == null) {
        break missingId;
      }

      id = R.id.connectVolocoTermsCheckbox;
      GalvoToCheckBox connectVolocoTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.connectVolocoTermsTextView;
      GalvoToTextView connectVolocoTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoTermsTextView == null) {
        break missingId;
      }

      id = R.id.connectVolocoTitleTextView;
      GalvoToTextView connectVolocoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectVolocoTitleTextView == null) {
        break missingId;
      }

      id = R.id.disconnectVolocoButton;
      LoadingSimpleButtonView disconnectVolocoButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectVolocoButton == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new FragmentConnectVolocoAccountBinding((ConstraintLayout) rootView,
          connectVolocoButton, connectVolocoDescriptionTextView, connectVolocoInformationContainer,
          connectVolocoSuccessTextView, connectVolocoTermsCheckbox, connectVolocoTermsTextView,
          connectVolocoTitleTextView, disconnectVolocoButton);
    }
    // id still holds the value assigned just before the failing check; getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
