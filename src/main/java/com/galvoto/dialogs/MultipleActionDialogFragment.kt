/*
 * Extends the action dialog by showing the layout's secondary button, if there is one, after the
 * base setup has run. It sends that button's clicks to secondaryAction and drops the reference
 * with the view.
 */
package com.galvoto.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton

/**
 * An ActionDialogFragment with a second action beside the confirm one.
 */
abstract class MultipleActionDialogFragment : ActionDialogFragment() {

    abstract val secondaryAction: () -> Unit

    var secondaryActionButton: AppCompatButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        secondaryActionButton = view.findViewById<AppCompatButton>(R.id.dialogActionSecondaryButton)?.also {
            it.visibility = View.VISIBLE
            // Copies the confirm button's colour, which super.onViewCreated has already set from
            // actionType; the button keeps its own colour if there is no confirm button.
            it.setTextColor(confirmButton?.currentTextColor ?: it.currentTextColor)
            it.setOnClickListener { secondaryAction.invoke() }
        }
    }

    override fun onDestroyView() {
        secondaryActionButton = null
        super.onDestroyView()
    }
}
