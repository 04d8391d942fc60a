/*
 * Shows one DataInputForm as an edit box with its title, note and error, and keeps the form's
 * value in step with what is typed. updateView fills the views from the form and only then stores
 * the form and the listener. From that point, afterTextChanged writes each edit into the form,
 * passes the new value to the listener and redraws the note and error. Before the first
 * updateView, typing changes no form.
 */
package com.galvoto.payments.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvoto.forms.databinding.RecyclerviewFormInputBinding
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.setTextAndVisibility

/**
 * A form input outside a form list: it shows dataInputForm (title, text, note and error), writes
 * what is typed into it and hands each change to onTypeInputListener.
 */
class ServiceFeeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextWatcher {

    private val binding = RecyclerviewFormInputBinding.inflate(context.layoutInflater, this, true)
    private var dataInputForm: DataInputForm? = null
    private var onTypeInputListener: ((String) -> Boolean)? = null

    init {
        binding.formInputEditText.addTextChangedListener(this)
    }

    fun updateView(dataInputForm: DataInputForm, onTypeInputListener: (String) -> Boolean) {
        // Cleared first so that the setText below reaches afterTextChanged with no form and
        // returns there, instead of writing into the previous form or calling the previous
        // listener.
        this.dataInputForm = null
        val edit = dataInputForm.dataInputEditForm
        binding.formInputTitleTextView.setTextAndVisibility(dataInputForm.titleMessage.getLabelBasic(context))
        binding.formInputRequiredTextView.changeVisibility(false)
        binding.formInputEditText.apply {
            inputType = edit.inputType
            imeOptions = edit.imeOptions
            hint = edit.hint.getLabelBasic(context)
            // A null icon becomes 0, which leaves the start drawable empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(edit.icon ?: 0, 0, 0, 0)
            // Text is set only when it differs, so refreshing the view with its current value
            // keeps the cursor and causes no text change.
            if (text.toString() != dataInputForm.value) setText(dataInputForm.value)
        }
        this.dataInputForm = dataInputForm
        this.onTypeInputListener = onTypeInputListener
        updateFootNote()
    }

    /** Redraws the note and the error under the input from the form. */
    fun updateFootNote() {
        val form = dataInputForm ?: return
        binding.formInputNoteTextView.setTextAndVisibility(form.footMessage.getLabelBasic(context))
        if (form.errorMessage.isToShowErrorMessage) {
            binding.formInputErrorTextView.setTextAndVisibility(form.errorMessage.getMessage(context))
        } else {
            binding.formInputErrorTextView.changeVisibility(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val form = dataInputForm ?: return
        // A null Editable is stored as the empty string.
        form.value = s?.toString() ?: ""
        onTypeInputListener?.invoke(form.value)
        // Runs after the listener, so the note and error show the form as the listener left it.
        updateFootNote()
    }
}
