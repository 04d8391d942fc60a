/*
 * Abstract bottom sheet that inflates the full information layout and keeps its binding;
 * subclasses supply an optional primary button action.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvoto.sheets.databinding.FragmentInformationFullSheetBinding

abstract class InformationFullSheetFragment : SuperBottomSheetDialogFragment() {

  abstract val buttonActionPrimary : (() -> Unit)?

  var binding : FragmentInformationFullSheetBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching to the container; the returned root becomes the fragment's view.
    binding = FragmentInformationFullSheetBinding.inflate(inflater, container, false)
    return binding?.root
  }

}
