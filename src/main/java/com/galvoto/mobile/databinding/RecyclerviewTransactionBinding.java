/*
 * Binds the recyclerview_transaction layout, exposing a transaction row's date, musician image and
 * name, price, status icon and number views. The root doubles as the public container field. bind
 * resolves the six children in a fixed order, recording each id before its lookup, and throws for
 * the first one absent. inflate only creates the hierarchy and optionally attaches it before
 * delegating to bind.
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
import com.galvoto.mobile.common.views.SimpleMusicianImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind passes the cast root for
   * both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView dateTextView;

  @NonNull
  public final SimpleMusicianImageView musicianImageView;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final GalvoToTextView priceTextView;

  @NonNull
  public final GalvoToImageView statusIconImageView;

  @NonNull
  public final GalvoToTextView transactionNumberTextView;

  private RecyclerviewTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView dateTextView,
      @NonNull SimpleMusicianImageView musicianImageView,
      @NonNull MusicianTextView musicianTextView, @NonNull GalvoToTextView priceTextView,
      @NonNull GalvoToImageView statusIconImageView,
      @NonNull GalvoToTextView transactionNumberTextView) {
    this.rootView = rootView;
    this.container = container;
    this.dateTextView = dateTextView;
    this.musicianImageView = musicianImageView;
    this.musicianTextView = musicianTextView;
    this.priceTextView = priceTextView;
    this.statusIconImageView = statusIconImageView;
    this.transactionNumberTextView = transactionNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done separately by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, obtained by cast rather than lookup, so it can
      // never be reported missing. The cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Here id is set before each lookup rather than inside the null branch, so when a break
      // fires id already names the view just searched. Example: if priceTextView is absent, the
      // three earlier lookups succeed, id is R.id.priceTextView at the break, and the message
      // names it.
      id = R.id.dateTextView;
      GalvoToTextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.musicianImageView;
      SimpleMusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, R.id.musicianImageView);
      if (musicianImageView == null) {
        break missingId;
      }

      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, R.id.musicianTextView);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      GalvoToTextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.priceTextView);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.statusIconImageView;
      GalvoToImageView statusIconImageView = ViewBindings.findChildViewById(rootView, R.id.statusIconImageView);
      if (statusIconImageView == null) {
        break missingId;
      }

      id = R.id.transactionNumberTextView;
      // Last of the six lookups; reaching the return below means every child was found.
      GalvoToTextView transactionNumberTextView = ViewBindings.findChildViewById(rootView, R.id.transactionNumberTextView);
      if (transactionNumberTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, while container carries the
      // first cast of the same object.
      return new RecyclerviewTransactionBinding((ConstraintLayout) rootView, container, dateTextView,
          musicianImageView, musicianTextView, priceTextView, statusIconImageView,
          transactionNumberTextView);
    }
    // The break always follows an assignment to id, so id is definitely assigned here and names
    // the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
