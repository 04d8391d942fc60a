/*
 * Base class for bottom sheets with an information layout and action buttons; subclasses supply
 * buttonActionPrimary. onCreateView inflates the layout and sends secondary-button clicks to
 * onClick, which runs buttonActionSecondary.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.FragmentInformationActionSheetBinding

abstract class InformationWithActionSheetFragment : SuperBottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * By default this closes the sheet. A subclass may override it, and setting it to null makes
     * the click do nothing.
     */
    open val buttonActionSecondary: (() -> Unit)? = {
        dismiss()
    }

    abstract val buttonActionPrimary: () -> Unit

    var binding: FragmentInformationActionSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentInformationActionSheetBinding.inflate(inflater, container, false)

        binding?.informationActionSecondaryButton?.setOnClickListener(this)

        return binding?.root
    }

    override fun onClick(view: View?) {

        // Only the secondary button's id is handled; clicks from any other view are ignored.
        when (view?.id) {
            R.id.informationActionSecondaryButton -> buttonActionSecondary?.invoke()
        }
    }
}
