/*
 * Shows a leave-form prompt whose buttons publish the user's choice as `SAVE` or `DISCARD` on a
 * shared RxJava subject, then close the dialog. `newInstance` stores whether the form is published
 * in the arguments. `onViewCreated` reads that flag to choose the confirm label, and fills in the
 * title, the description and the discard button styling.
 */
package com.galvoto.forms.dialogs

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.galvoto.dialogs.MultipleActionDialogFragment
import com.galvoto.forms.R
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString

import io.reactivex.rxjava3.subjects.PublishSubject

class ConfirmCancelDialogFragment : MultipleActionDialogFragment() {

    enum class ConfirmCancelAction {
        DISCARD,
        SAVE
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Emits before `dismiss`, so subscribers receive the choice even though the dialog then
     * closes.
     */
    override val confirmAction: () -> Unit = {
        onConfirmCancelAction.onNext(ConfirmCancelAction.SAVE)
        dismiss()
    }

    override val secondaryAction: () -> Unit = {
        onConfirmCancelAction.onNext(ConfirmCancelAction.DISCARD)
        dismiss()
    }

    companion object {
        private const val TAG = "CONFIRM_CANCEL_FRAG"
        private const val NAME = "ConfirmCancelPopup"

        private const val KEY_IS_PUBLISHED = "IS_PUBLISHED_KEY"

        /**
         * Lives in the companion, so one subject serves every instance. A `PublishSubject`
         * delivers only to observers subscribed at emission time and never completes here.
         */
        val onConfirmCancelAction = PublishSubject.create<ConfirmCancelAction>()

        /**
         * Unless told otherwise, the confirm button offers save-and-publish.
         */
        fun newInstance(isPublished: Boolean = true) = ConfirmCancelDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_PUBLISHED, isPublished)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the flag reads false, so the draft label is shown, unlike the
        // `newInstance` default.
        val isPublished = arguments?.getBoolean(KEY_IS_PUBLISHED) ?: false

        titleTextView?.text = R.string.lb_wait.idToString(context)
        descriptionTextView?.text = R.string.txt_error_data_will_be_lost.idToString(context)
        confirmButton?.text = if (isPublished)
            R.string.lb_save_and_publish.idToString(context)
        else
            R.string.lb_save_draft.idToString(context)
        // The cancel text colour comes from the base class's `actionType`, resolved with the
        // button's own context.
        cancelButton?.let { it.setTextColor(actionType.cancelLabelValue.idToColor(it.context)) }
        secondaryActionButton?.apply {
            text = R.string.lb_discard_changes.idToString(context)
            setTextColor(R.color.appNegativeColor.idToColor(context))
        }
    }
}
