/*
 * Renders a form field that shows either a selection or a date value, using an inflated layout
 * with a title, a value text, a foot note and an error label. updateView fills it from a selection
 * model and updateDateView fills it from a date picker model. Both set the title and foot note,
 * style the value text, then apply the error state through handleError. Each styling path replaces
 * all four compound drawables of the value text, so the model applied last decides which icon
 * shows. Taps on the foot note go to a callback set through updateFootNoteAction.
 */
package com.galvoto.forms.views

import android.content.Context
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.forms.R
import com.galvoto.forms.databinding.ViewInputSelectBinding
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.dateselectors.models.DateTypePresentation
import com.galvoto.forms.inputs.ErrorMessageLabel
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.dateTimePickerFormat
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.pickerFormat
import com.galvoto.global.extensions.setTextAndVisibility

class SelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "SelectView"
    }

    /**
     * Callback for foot note taps; until updateFootNoteAction sets it, onClick does nothing.
     */
    private var footNoteAction: ((action: String) -> Unit)? = null

    /**
     * Inflated and attached to this layout during construction, so the init block and every update
     * method can reach the child views.
     */
    val binding: ViewInputSelectBinding =
        ViewInputSelectBinding.inflate(context.layoutInflater, this, true)

    init {
        // Only the foot note gets this listener, so onClick receives no other view from this
        // class.
        binding.formSelectTextNoteTextView.setOnClickListener(this)
    }

    fun updateView(dataSelectForm: DataSelectItemForm<Parcelable>?) {
        // A null model leaves the view showing whatever was applied before.
        if (dataSelectForm == null) return

        with(binding) {


            // Titulo
            formSelectTextTitleTextView.apply {
                setTextAndVisibility(dataSelectForm.titleMessage.getLabelBasic(context))

                // The title icon goes at the start; a null icon falls back to 0, which Android
                // treats as no drawable.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    dataSelectForm.titleMessage.drawableIcon ?: 0, 0, 0, 0
                )
            }

            // Nota de Texto del Pie
            formSelectTextNoteTextView.apply {
                setTextAndVisibility(dataSelectForm.footMessage.getLabelBasic(root.context))
            }

            setFormSelectTextFieldTextView(dataSelectForm)
            handleError(dataSelectForm.errorMessage)
        }
    }

    fun updateFootNoteAction(footNoteAction: ((action: String) -> Unit)? = null) {
        this.footNoteAction = footNoteAction
    }


    private fun setFormSelectTextFieldTextView(dataSelectForm: DataSelectItemForm<Parcelable>) {
        // A disabled field shows a lock instead of the drop-down arrow.
        val drawableEnd =
            if (!dataSelectForm.isEnabled) R.drawable.ic_lock_01_solid_24
            else R.drawable.ic_direction_bottom_24

        // The primary colour is used only for a single-selection field with at least one selected
        // index; an empty selection or any multi-selection field gets the tertiary colour. E.g.
        // single selection with indexes [2] is primary, while multi-selection with [0, 3] is still
        // tertiary.
        val textColor =
            if (dataSelectForm.selectedIndexes.isEmpty() ||
                !dataSelectForm.isSingleSelection
            ) R.color.appTertiaryColor else R.color.appPrimaryColor

        with(binding.formSelectTextFieldTextView) {
            // Disabled fields are dimmed to 30% opacity rather than hidden.
            alpha = if (dataSelectForm.isEnabled) 1.0f else 0.3f

            setTextColor(idToColor(textColor, context))

            // Passing null for start, top and bottom clears any calendar icon left by
            // setDatePickerText.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                // Drawable de Fin
                idToDrawable(drawableEnd, context)?.apply {
                    // Tints the end icon with the primary colour, drawn only over the drawable's
                    // opaque pixels.
                    setColorFilter(
                        idToColor(R.color.appPrimaryColor, context),
                        PorterDuff.Mode.SRC_ATOP
                    )
                },
                null
            )

            // Single selection shows the first selected item's label, or the hint when nothing is
            // selected; multi-selection always shows the hint, so chosen items are not listed
            // here.
            text = if (dataSelectForm.isSingleSelection) {
                dataSelectForm.selected.firstOrNull()?.let { itemSelected ->
                    itemSelected.getLabel(context)
                }
                    ?: dataSelectForm.hint.getLabelBasic(context)
            } else {
                dataSelectForm.hint.getLabelBasic(context)
            }
        }
    }

    /**
     * Date counterpart of updateView; it takes a non-null model and sets no title icon.
     */
    fun updateDateView(dataDatePickerForm: DataDatePickerForm) {
        with(binding) {
            // Titulo
            formSelectTextTitleTextView.setTextAndVisibility(
                dataDatePickerForm.title.getLabelBasic(
                    context
                )
            )
            // Texto del Pie
            formSelectTextNoteTextView.setTextAndVisibility(
                dataDatePickerForm.footNote.getLabelBasic(
                    root.context
                )
            )

            setDatePickerText(dataDatePickerForm)
            handleError(dataDatePickerForm.errorMessage)
        }
    }

    /**
     * Set date text depending on the presentation type of the dataDatePickerForm:
     * date and time for BOTH, date only otherwise
     */
    fun setDatePickerText(dataDatePickerForm: DataDatePickerForm) {
        // Primary colour once a date is set, tertiary while the hint shows.
        val textColor =
            if (dataDatePickerForm.dataDateSelectorForm.currentDate != null
            ) R.color.appPrimaryColor else R.color.appTertiaryColor

        with(binding.formSelectTextFieldTextView) {
            setTextColor(idToColor(textColor, context))

            // Puts the calendar icon at the start and nulls the other sides, removing the arrow or
            // lock set by the selection path.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                // Drawable del Inicio
                idToDrawable(R.drawable.ic_calendar_date_line_24, context)
                    ?.apply {
                        setColorFilter(
                            idToColor(R.color.appPrimaryColor, context),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    },
                null,
                null,
                null
            )

            text = if (dataDatePickerForm.dataDateSelectorForm.dateTypePresentation
                == DateTypePresentation.BOTH
            ) {
                dataDatePickerForm.dataDateSelectorForm.currentDate
                    ?.let {
                        // Both branches format according to the model's isUTC flag.
                        it.dateTimePickerFormat(dataDatePickerForm.dataDateSelectorForm.isUTC())
                    } ?: dataDatePickerForm.hint.getLabelBasic(context)
            } else {
                // only date, or the hint when no date is set
                dataDatePickerForm.dataDateSelectorForm.currentDate
                    ?.let {
                        it.pickerFormat(dataDatePickerForm.dataDateSelectorForm.isUTC())
                    } ?: dataDatePickerForm.hint.getLabelBasic(context)
            }
        }
    }

    /**
     * When the error is shown, the label gets its text and the value text gets the error
     * background with isSelected true; otherwise the label is hidden and the default background
     * with isSelected false is restored.
     */
    private fun handleError(errorMessage: ErrorMessageLabel) {
        with(binding) {

            if (errorMessage.isToShowErrorMessage) {
                formSelectTextErrorMessageTextView.setTextAndVisibility(
                    errorMessage.getMessage(context),
                    true
                )

                formSelectTextFieldTextView.apply {
                    setBackgroundResource(R.drawable.bg_edit_text_error)
                    isSelected = true
                }
            } else {
                formSelectTextErrorMessageTextView.changeVisibility(false)

                formSelectTextFieldTextView.apply {
                    setBackgroundResource(R.drawable.bg_edit_text_default)
                    isSelected = false
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.formSelectTextNoteTextView -> {
                // The callback receives an empty string; with no callback set, the tap is ignored.
                footNoteAction?.invoke("")
            }

            else -> {

            }
        }
    }
}
