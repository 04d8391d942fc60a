/*
 * Inflates or binds the message thread layout and keeps direct references to its six required
 * child views, so callers skip repeated lookups. Both inflate overloads end in bind. bind looks up
 * each view by id in a fixed order and builds the binding only when all six are found; the first
 * missing one raises a NullPointerException that names its resource. getRoot returns the layout's
 * ConstraintLayout root.
 */
package com.galvoto.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvoto.messages.views.MentionsRecyclerView;
import com.galvoto.views.components.PlaceholderView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.messages.R;

/**
 * Holds the views of R.layout.fragment_message_thread.
 */
public final class FragmentMessageThreadBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout. bind throws ClassCastException when
   * the layout's root is a different type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaceholderView fragmentPlaceholderView;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final GalvoToEditText inputEditText;

  @NonNull
  public final MentionsRecyclerView mentionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final GalvoToButton sendButton;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentMessageThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceholderView fragmentPlaceholderView,
      @NonNull RecyclerView fragmentRecyclerView,
      @NonNull GalvoToEditText inputEditText,
      @NonNull MentionsRecyclerView mentionsRecyclerView,
      @NonNull SwipeRefreshLayout pullRefresh,
      @NonNull GalvoToButton sendButton) {
    this.rootView = rootView;
    this.fragmentPlaceholderView = fragmentPlaceholderView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.inputEditText = inputEditText;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.pullRefresh = pullRefresh;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, so the inflated root gets no
    // LayoutParams generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attachToRoot, and the view is added to the parent
    // separately, so the parent still supplies LayoutParams. Passing attachToParent true requires
    // a non-null parent; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageThreadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // In this labelled block, each failed lookup breaks out with id still holding that view's id.
    // Reaching the return statement means all six views were found.
    missingId: {
      id = R.id.fragmentPlaceholderView;
      // findChildViewById searches the descendants of rootView, so it also finds views nested
      // inside inner layouts.
      PlaceholderView fragmentPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholderView == null) {
        break missingId;
      }

      id = R.id.fragmentRecyclerView;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      GalvoToEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      MentionsRecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pullRefresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.sendButton;
      GalvoToButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. The cast fails when the layout
      // root is not a ConstraintLayout.
      return new FragmentMessageThreadBinding((ConstraintLayout) rootView, fragmentPlaceholderView, fragmentRecyclerView, inputEditText, mentionsRecyclerView, pullRefresh, sendButton);
    }
    // getResourceName turns the numeric id into text such as com.galvoto.messages:id/sendButton,
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
