/*
 * Shows a bottom sheet dialog with a close button and a description text built from string and
 * color resources. The view binding is inflated in onCreateView and wired up in onViewCreated, the
 * dialog is forced fully expanded each time it is shown, and taps on the close button route
 * through onClick to dismiss.
 */
package com.galvoto.mobile.player.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setColorCombiningStrings
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentVolocoSheetBinding
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog

class VolocoBottomSheetFragment: SuperBottomSheetDialogFragment(), View.OnClickListener {
    override val propertyName = NAME
    override val tagName = TAG
    override val isPrivate = false

    /**
     * Set in onCreateView; because it is nullable, the apply block in onViewCreated is skipped if
     * it is absent.
     */
    private var binding: FragmentVolocoSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVolocoSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast assumes the superclass builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        val bottomSheet = dialog as BottomSheetDialog
        // Open the sheet fully expanded and skip the collapsed state
        bottomSheet.setOnShowListener{
                dialog ->
            val bottomSheetDialog: BottomSheetDialog? = dialog as BottomSheetDialog
            // design_bottom_sheet is the material library's container for the sheet content, and
            // its BottomSheetBehavior controls the expand state.
            val bottomSheetInternal: FrameLayout? = bottomSheetDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheetInternal?.let {
                    // skipCollapsed makes the sheet bypass the collapsed state when it is dragged
                    // down from expanded.
                    BottomSheetBehavior.from(it).skipCollapsed = true;
                    BottomSheetBehavior.from(it).state = STATE_EXPANDED
                }
        }

        return bottomSheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            volocoSheetCloseButton.setOnClickListener(this@VolocoBottomSheetFragment)

            // Inserts the record label string into the description text, passing white as the
            // color resource.
            volocoSheetDescriptionTextView.text = R.string.txt_voloco_sheet_description.setColorCombiningStrings(
                    context,
                    R.string.lb_record.idToString(context), R.color.white)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.volocoSheetCloseButton -> dismiss()
        }
    }

    companion object {
        private const val NAME = "VolocoSheet"
        private const val TAG = "VOLOCO_SHEET_FRAGMENT"

        /**
         * Takes no arguments, so the fragment carries no Bundle state that it would need to
         * recreate itself.
         */
        fun newInstance(): VolocoBottomSheetFragment {
            return VolocoBottomSheetFragment()
        }
    }
}
