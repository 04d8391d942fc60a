/*
 * Gives typed access to the option-row layout: a title and a subtitle text view inside a
 * LinearLayout root. inflate creates the view tree and passes it to bind, which resolves both text
 * views by id before building the binding. A caller therefore gets either both views or an
 * exception. OptionSheetHolder's view holder calls bind on each row view it is given.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.recyclerview_sheet_option_item.
 */
public final class RecyclerviewSheetOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sheetOptionItemTitleTextView;

  @NonNull
  public final TextView sheetOptionItemSubtitleTextView;

  private RecyclerviewSheetOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sheetOptionItemTitleTextView,
      @NonNull TextView sheetOptionItemSubtitleTextView) {
    this.rootView = rootView;
    this.sheetOptionItemTitleTextView = sheetOptionItemTitleTextView;
    this.sheetOptionItemSubtitleTextView = sheetOptionItemSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_sheet_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetOptionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in field order, title then subtitle. id always holds the one just looked up,
    // so after a break it names the first missing view; for example, it holds the subtitle id when
    // only the title was found.
    missingId: {
      id = R.id.sheetOptionItemTitleTextView;
      TextView sheetOptionItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.sheetOptionItemSubtitleTextView;
      TextView sheetOptionItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionItemSubtitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewSheetOptionItemBinding((LinearLayout) rootView, sheetOptionItemTitleTextView, sheetOptionItemSubtitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
