/*
 * A base dialog with a single text field, whose behaviour subclasses set through open properties
 * and confirmAction. onCreateView inflates the shared layout. onViewCreated finds the views,
 * configures the field from maxLength, inputType, imeOptions and the two drawable ids, and
 * attaches the click listeners. The confirm button or the IME Done action passes the field's text
 * to confirmAction, and cancel dismisses the dialog. The view references stay null until
 * onViewCreated runs, so setupEditTextToFullWidth has an effect only after that point.
 */
package com.galvoto.dialogs

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.components.LoadingView
import com.galvoto.views.components.basic.GalvoToEditText

abstract class InputActionDialogFragment: SuperDialogFragment(), View.OnClickListener {

    /**
     * When this is null, confirming does nothing. Confirming never dismisses the dialog by itself,
     * so closing on success is left to the action.
     */
    abstract val confirmAction: ((String) -> Unit)?

    var container: CoordinatorLayout? = null
    /**
     * Like the other view references below, this is null until onViewCreated looks it up.
     */
    var titleTextView: AppCompatTextView? = null
    var descriptionTextView: AppCompatTextView? = null
    var confirmButtonDivider: View? = null

    var cancelButton: AppCompatButton? = null
    var confirmButton: AppCompatButton? = null

    var valueEditText: GalvoToEditText? = null
    var loadingView: LoadingView? = null

    /**
     * Both drawable ids are read only once, in onViewCreated, so changing them afterwards has no
     * effect on the field's icons.
     */
    open var startDrawableRes: Int? = null
    open var endDrawableRes: Int? = null

    /**
     * Null means no length limit is added.
     */
    open val maxLength: Int? = null
    open val inputType: Int = InputType.TYPE_CLASS_TEXT
    /**
     * The editor listener reacts only to IME_ACTION_DONE, so a subclass that picks a different
     * action here will not confirm from the keyboard.
     */
    open val imeOptions: Int = EditorInfo.IME_ACTION_DONE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return idToLayout(R.layout.fragment_input_action, inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If an id is missing from the layout, its field stays null and every later ?.let step
        // that uses it is skipped.
        container = view.findViewById(R.id.dialogInputActionContainer)

        titleTextView = view.findViewById(R.id.dialogInputTitleTextView)
        descriptionTextView = view.findViewById(R.id.dialogInputDescriptionTextView)

        valueEditText = view.findViewById(R.id.dialogInputValueEditText)
        loadingView = view.findViewById(R.id.dialogInputLoadingView)

        confirmButton = view.findViewById(R.id.dialogInputConfirmButton)
        cancelButton = view.findViewById(R.id.dialogInputCancelButton)

        confirmButtonDivider = view.findViewById(R.id.dialogInputDivider1View)


        valueEditText?.let { etInput ->
            maxLength?.let { lengthInput ->
                etInput.filters += InputFilter.LengthFilter(lengthInput)
            }

            etInput.imeOptions = imeOptions
            etInput.inputType = inputType
            // If the id is null or no drawable resolves, this slot gets null and the field has no
            // start icon.
            val startIcon = startDrawableRes?.let {
                idToDrawable(it, etInput.context)
                    ?.let { drawable ->
                        drawable.tintColor(
                            idToColor(R.color.appTertiaryColor, etInput.context)
                        )
                    }
            }
            val endIcon = endDrawableRes?.let {
                idToDrawable(it, etInput.context)
                    ?.let { drawable ->
                        drawable.tintColor(
                            idToColor(R.color.appTertiaryColor, etInput.context)
                        )
                    }
            }
            // The relative variant puts the start and end icons by layout direction, so they swap
            // sides in right-to-left layouts.
            etInput.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)

            etInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity?.let {
                        // The keyboard is hidden before the action runs.
                        it.hideKeyboard(valueEditText)
                    }

                    confirmAction?.invoke(valueEditText?.text.toString())
                }
                // Returning true consumes every editor action, including ones that are not Done,
                // so the default IME handling never runs.
                true
            }
        }

        cancelButton?.let { btnCancel ->
            btnCancel.setOnClickListener(this)
        }

        confirmButton?.let { btnConfirm ->
            btnConfirm.setOnClickListener(this)
        }
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.dialogInputCancelButton -> {
                dismiss()
            }
            R.id.dialogInputConfirmButton -> {
                confirmAction?.invoke(valueEditText?.text.toString())
            }
        }
    }

    /**
     * Stretches the field across the container at a fixed dimen height, constrained between the
     * description and the divider. It also removes the field's icons and sets plain text input,
     * overriding startDrawableRes, endDrawableRes and inputType. It returns without doing anything
     * if any of the three views it anchors to is still null.
     */
    fun setupEditTextToFullWidth() {
        val container = this.container ?: return
        val confirmButtonDivider = this.confirmButtonDivider ?: return
        val descriptionTextView = this.descriptionTextView ?: return


        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            idToDimen(R.dimen.dialogInputHeight, context)
        ).also {
            it.setMargins(
                idToDimen(R.dimen.appDefaultMargins, context),
                idToDimen(R.dimen.dialogInputTopBottomMargin, context),
                idToDimen(R.dimen.appDefaultMargins, context),
                idToDimen(R.dimen.dialogInputTopBottomMargin, context)
            )
            it.topToBottom = descriptionTextView.id
            it.bottomToTop = confirmButtonDivider.id
            it.startToStart = container.id
            it.endToEnd = container.id
        }

        valueEditText?.let {
            // Clears the icons that were set in onViewCreated.
            it.setCompoundDrawables(null, null, null, null)
            it.inputType = InputType.TYPE_CLASS_TEXT
            it.layoutParams = params
        }
    }

}
