/*
 * Builds the confirm dialog from fragment_action_dialog. onCreateView inflates the layout.
 * onViewCreated caches the title, description, both buttons and the loading view, colours the
 * buttons from actionType and routes their clicks to onClick. onDestroyView clears the cached
 * references. Subclasses must call super.onViewCreated before touching these views, since the
 * views are null until then and again after onDestroyView.
 */
package com.galvoto.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToLayout
import com.galvoto.views.components.LoadingView

/**
 * Dialog that asks to confirm one action: a title, a description, a confirm and a cancel button.
 * Subclasses set the texts in onViewCreated and supply confirmAction; actionType colours the
 * buttons. Cancelling dismisses unless cancelAction says otherwise.
 */
abstract class ActionDialogFragment : SuperDialogFragment(), View.OnClickListener {

    abstract val confirmAction: () -> Unit
    /**
     * A getter rather than a stored value, so it is read on each click; an override can return any
     * action, and the default closes the dialog.
     */
    open val cancelAction: () -> Unit
        get() = { dismiss() }
    open val actionType: ActionDialogType = ActionDialogType.MAIN_ACTION

    var titleTextView: AppCompatTextView? = null
    var descriptionTextView: AppCompatTextView? = null
    var confirmButton: AppCompatButton? = null
    var cancelButton: AppCompatButton? = null
    var loadingView: LoadingView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return idToLayout(R.layout.fragment_action_dialog, inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.dialogActionTitleTextView)
        descriptionTextView = view.findViewById(R.id.dialogActionDescriptionTextView)
        confirmButton = view.findViewById(R.id.dialogActionConfirmButton)
        cancelButton = view.findViewById(R.id.dialogActionCancelButton)
        loadingView = view.findViewById(R.id.dialogActionLoadingView)

        // Each button's text colour is a resource id taken from actionType and resolved against
        // the current context; without an override, MAIN_ACTION's colours are used.
        confirmButton?.setTextColor(idToColor(actionType.confirmLabelValue, context))
        cancelButton?.setTextColor(idToColor(actionType.cancelLabelValue, context))
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Drops every cached view so the fragment, which can outlive its view, holds nothing from
        // a destroyed layout.
        titleTextView = null
        descriptionTextView = null
        confirmButton = null
        cancelButton = null
        loadingView = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Dispatches on the clicked view's id; a null view or any other id does nothing.
        when (v?.id) {
            R.id.dialogActionConfirmButton -> confirmAction.invoke()
            R.id.dialogActionCancelButton -> cancelAction.invoke()
        }
    }
}
