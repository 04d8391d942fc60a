package com.galvoto.forms.enums

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import androidx.fragment.app.FragmentManager
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.dateselectors.DatePickerHolder
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.holders.CheckboxHolder
import com.galvoto.forms.holders.InfoButtonHolder
import com.galvoto.forms.holders.InfoHeaderHolder
import com.galvoto.forms.holders.GroupItemHolder
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.holders.SocialCheckboxHolder
import com.galvoto.forms.holders.SelectMultiBoxHolder
import com.galvoto.forms.holders.SocialFieldHolder
import com.galvoto.forms.holders.StepSectionHolder
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.inputs.InputMaterialFieldHolder
import com.galvoto.forms.inputs.PhoneNumberInputHolder
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.forms.models.DataGroupForm
import com.galvoto.forms.models.DataInfoButtonForm
import com.galvoto.forms.models.DataInfoHeaderForm
import com.galvoto.forms.models.DataLabelFieldForm
import com.galvoto.forms.models.DataPhoneNumberInputForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataSocialCheckboxForm
import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.forms.models.DataTitleFieldForm
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.forms.radioselectors.OptionBoxHolder
import com.galvoto.forms.radioselectors.OptionBoxLeftHolder
import com.galvoto.forms.sections.SectionCaptionHolder
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.forms.sections.SectionSpaceHolder
import com.galvoto.forms.sections.TitleFieldHolder
import com.galvoto.models.SectionOld
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.forms.Section
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.holders.cards.CardListHolder
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One field of a FormFragment: the adapter item (holder) that shows it, and whether it is a row
 * when the form opens (isInitiallyLoaded) or waits in the fields map until a show call adds it.
 * Each subclass builds its holder from the field's model and callbacks. Screens written at
 * different times name the same arguments differently; each name sets the same thing.
 */
abstract class FormField<T : IFlexible<*>>(val holder: T, val isInitiallyLoaded: Boolean = true) {

    /**
     * Any ready-made adapter item; enabled false keeps it out of the list until shown.
     */
    class StaticField<H : IFlexible<*>>(holder: H, initiallyLoaded: Boolean = true, enabled: Boolean = true, isVisibleField: Boolean = true) :
        FormField<H>(holder, initiallyLoaded && enabled && isVisibleField)

    /**
     * A text input. action checks each text typed; the other callbacks run after every change.
     */
    class InputField(
        dataInputForm: DataInputForm,
        action: ((String) -> Boolean)? = null,
        actionResult: (() -> Unit)? = null,
        footNoteAction: ((String) -> Unit)? = null,
        isVisible: Boolean = true,
        initiallyLoaded: Boolean = true,
        enabled: Boolean = true,
        isRequired: Boolean? = null,
        onTextChangedCallback: (() -> Unit)? = null,
        onFieldTypeClick: (() -> Unit)? = null,
        textWatcher: (() -> Unit)? = null,
        onValueChanged: (() -> Unit)? = null,
        callback: (() -> Unit)? = null,
        bindingActions: ((String) -> Boolean)? = null,
        eventListener: (() -> Unit)? = null,
        isVisibleField: Boolean = true,
        typeCheck: ((String) -> Boolean)? = null,
    ) : FormField<InputFieldHolder>(
        InputFieldHolder(
            dataInputForm.also { form -> isRequired?.let { form.isRequired = it } },
            listOfNotNull(action, bindingActions, typeCheck).let { checks ->
                if (checks.isEmpty()) null else { text: String -> checks.map { it(text) }.all { it } }
            },
            listOfNotNull(actionResult, onTextChangedCallback, onFieldTypeClick, textWatcher, onValueChanged, callback, eventListener).let { calls ->
                if (calls.isEmpty()) null else { -> calls.forEach { it() } }
            },
            footNoteAction,
            enabled,
        ),
        isVisible && isVisibleField && initiallyLoaded
    ) {
        /**
         * (form, check, enabled): an input that may start disabled.
         */
        constructor(dataInputForm: DataInputForm, action: ((String) -> Boolean)?, enabled: Boolean) :
                this(dataInputForm, action, actionResult = null, enabled = enabled)
    }

    /**
     * A text input of the older input model.
     */
    class InputFieldOld(dataInputForm: DataInputFormOld, initiallyLoaded: Boolean = true) :
        FormField<InputMaterialFieldHolder>(InputMaterialFieldHolder(dataInputForm), initiallyLoaded)

    /**
     * A text input of the older input model whose text is checked by checkAction.
     */
    class MaterialInputField(
        dataInputForm: DataInputFormOld,
        checkAction: ((String) -> Boolean)? = null,
        initiallyLoaded: Boolean = true,
    ) : FormField<InputMaterialFieldHolder>(InputMaterialFieldHolder(dataInputForm, checkAction), initiallyLoaded)

    /**
     * A section caption; with no section, an empty space.
     */
    class SectionField(key: Int, holder: IFlexible<*>, initiallyLoaded: Boolean = true) :
        FormField<IFlexible<*>>(holder, initiallyLoaded) {

        constructor(key: Int) : this(key, SectionSpaceHolder())

        constructor(key: Int, section: Section, initiallyLoaded: Boolean = true) :
                this(key, SectionHolder(section), initiallyLoaded)

        constructor(key: Int, section: SectionOld, initiallyLoaded: Boolean = true) :
                this(key, SectionHolder(Section(LabelData(section.titleRes, section.title))), initiallyLoaded)
    }

    /**
     * A select box (its holder works on the options as Parcelable; the casts only widen them); onClick gets the chosen indexes and the options (it opens the picker).
     */
    @Suppress("UNCHECKED_CAST")
    class SelectBoxField<A : Parcelable>(
        context: Context?,
        dataSelectForm: DataSelectItemForm<A>,
        onClick: ((MutableList<Int>, MutableList<Selectable<A>>) -> Unit)? = null,
        onFootnoteClicked: ((String) -> Unit)? = null,
        initiallyLoaded: Boolean = true,
        onSelect: ((MutableList<Int>, MutableList<Selectable<A>>) -> Unit)? = null,
    ) : FormField<SelectBoxHolder>(SelectBoxHolder(
        dataSelectForm as DataSelectItemForm<Parcelable>,
        (onClick ?: onSelect) as ((MutableList<Int>, MutableList<Selectable<Parcelable>>) -> Unit)?,
        onFootnoteClicked
    ), initiallyLoaded) {

        constructor(
            dataSelectItemForm: DataSelectItemForm<A>,
            onClick: ((MutableList<Int>, MutableList<Selectable<A>>) -> Unit)? = null,
        ) : this(null, dataSelectItemForm, onClick)
    }

    /**
     * A select box of several choices, listed under it: eventListener gets the chosen indexes and
     * the options (it opens the picker); eventSelectTapped runs when a listed choice is taken out.
     */
    @Suppress("UNCHECKED_CAST")
    class SelectMultiBoxFormField<A : Parcelable>(
        context: Context?,
        dataSelectForm: DataSelectItemForm<A>,
        eventListener: ((List<Int>, List<Selectable<A>>) -> Unit)? = null,
        isVisibleField: Boolean = true,
        eventSelectTapped: (() -> Unit)? = null,
    ) : FormField<SelectMultiBoxHolder>(SelectMultiBoxHolder(
        dataSelectForm as DataSelectItemForm<Parcelable>,
        eventListener as ((List<Int>, List<Selectable<Parcelable>>) -> Unit)?,
        eventSelectTapped
    ), isVisibleField)

    /**
     * One option of a radio group; action gets the option id when it is chosen.
     */
    class OptionBoxField<A : Parcelable>(
        dataForm: DataRadioOptionForm<A>,
        action: ((Int) -> Unit)? = null,
        initiallyLoaded: Boolean = true,
        onSelected: ((Int) -> Unit)? = null,
        enabled: Boolean = true,
    ) : FormField<OptionBoxHolder<A>>(OptionBoxHolder(dataForm.apply { setEnabled(enabled) }, action ?: onSelected), initiallyLoaded)

    class OptionBoxLeftField<A : Parcelable>(
        dataForm: DataRadioOptionForm<A>,
        action: ((Int) -> Unit)? = null,
        initiallyLoaded: Boolean = true,
        eventListener: ((Int) -> Unit)? = null,
        isVisibleField: Boolean = true,
    ) : FormField<OptionBoxLeftHolder<A>>(OptionBoxLeftHolder(dataForm, action ?: eventListener), initiallyLoaded && isVisibleField)

    /**
     * A checkbox; action gets the new state.
     */
    class CheckboxField(
        dataForm: DataCheckboxForm,
        action: ((Boolean) -> Unit)? = null,
        addToAdapter: Boolean = true,
        enabled: Boolean = true,
    ) : FormField<CheckboxHolder>(CheckboxHolder(dataForm, action), addToAdapter && enabled)

    /**
     * A checkbox whose title is a text with links.
     */
    class SpannableCheckboxField(
        spannableString: SpannableString,
        dataForm: DataCheckboxForm,
        action: ((Boolean) -> Unit)? = null,
        enabled: Boolean = true,
    ) : FormField<CheckboxHolder>(CheckboxHolder(dataForm.also { it.spannableTitle = spannableString }, action), enabled)

    class ToggleField(dataToggleForm: DataToggleForm, initiallyLoaded: Boolean = true) :
        FormField<ToggleFieldHolder>(ToggleFieldHolder(dataToggleForm), initiallyLoaded)

    /**
     * A row that opens a sub-form.
     */
    class GroupItemField<A : ModelForm>(dataGroupForm: DataGroupForm<A>, action: () -> Unit, initiallyLoaded: Boolean = true) :
        FormField<GroupItemHolder<A>>(GroupItemHolder(dataGroupForm, action), initiallyLoaded)

    class StepSectionField(dataStepSectionForm: DataStepSectionForm, initiallyLoaded: Boolean = true) :
        FormField<StepSectionHolder>(StepSectionHolder(dataStepSectionForm), initiallyLoaded)

    /**
     * A title line; enabled false keeps it out of the list until shown.
     */
    class TitleField(titleId: Int, dataForm: DataTitleFieldForm, enabled: Boolean = true) :
        FormField<TitleFieldHolder>(TitleFieldHolder(titleId, dataForm), enabled)

    /**
     * A caption text; shown false keeps it out of the list until shown.
     */
    class TextCaptionField(dataLabelFieldForm: DataLabelFieldForm, initiallyLoaded: Boolean = true) :
        FormField<SectionCaptionHolder>(SectionCaptionHolder(dataLabelFieldForm.id, Section(dataLabelFieldForm.labelData, false)), initiallyLoaded)

    /**
     * The link of one social network.
     */
    class SocialField(dataSocialMediaForm: DataSocialMediaForm, initiallyLoaded: Boolean = true) :
        FormField<SocialFieldHolder>(SocialFieldHolder(dataSocialMediaForm), initiallyLoaded)

    /**
     * A social network to follow; checkAction runs when it is checked or unchecked, connectAction
     * (given the form's label) connects the account to it. isEnabled false keeps it out of the list
     * until shown.
     */
    class SocialCheckboxField(
        dataSocialCheckboxForm: DataSocialCheckboxForm,
        checkAction: (() -> Unit)? = null,
        connectAction: ((Int) -> Unit)? = null,
        isEnabled: Boolean = true,
    ) : FormField<SocialCheckboxHolder>(SocialCheckboxHolder(dataSocialCheckboxForm, checkAction, connectAction), isEnabled)

    /**
     * A phone number: the country (onCountryClick gets its iso code) and the number.
     */
    class PhoneNumberInputFieldHolder(
        dataForm: DataPhoneNumberInputForm,
        onCountryClick: (String) -> Unit,
        onChanged: (() -> Unit)? = null,
        initiallyLoaded: Boolean = true,
    ) : FormField<PhoneNumberInputHolder>(PhoneNumberInputHolder(dataForm, onCountryClick, onChanged), initiallyLoaded)

    /**
     * An information text at the top of a form.
     */
    class InfoHeaderField(dataInfoHeaderForm: DataInfoHeaderForm, initiallyLoaded: Boolean = true) :
        FormField<InfoHeaderHolder>(InfoHeaderHolder(dataInfoHeaderForm), initiallyLoaded)

    /**
     * A help link that opens its web page.
     */
    class InfoButtonField(dataInfoButtonForm: DataInfoButtonForm, initiallyLoaded: Boolean = true) :
        FormField<InfoButtonHolder>(InfoButtonHolder(dataInfoButtonForm), initiallyLoaded)

    /**
     * A card that folds out its elements under a title.
     */
    class CardBoxField(title: LabelData, elements: List<IFlexible<*>>?, initiallyLoaded: Boolean = true) :
        FormField<CardListHolder>(CardListHolder(title, elements), initiallyLoaded)

    /**
     * A date; a tap runs onClick, or opens the date picker on fragmentManager and runs actionResult
     * once a date is chosen.
     */
    class DatePickerField(
        dataDatePickerForm: DataDatePickerForm,
        onClick: ((DataDatePickerForm) -> Unit)? = null,
        initiallyLoaded: Boolean = true,
        actionResult: (() -> Unit)? = null,
        fragmentManager: FragmentManager? = null,
        isVisibleField: Boolean = true,
        eventListener: (() -> Unit)? = null,
        supportFragmentManager: FragmentManager? = null,
    ) : FormField<DatePickerHolder>(
        DatePickerHolder(dataDatePickerForm, onClick, actionResult ?: eventListener, fragmentManager ?: supportFragmentManager),
        initiallyLoaded && isVisibleField
    )

    /**
     * The form's confirm button; action gets the button (to show its loading state).
     */
    class ConfirmField(dataButtonForm: DataButtonForm, action: (LoadingButtonView) -> Unit) :
        FormField<ConfirmButtonHolder>(ConfirmButtonHolder(dataButtonForm, action), true)
}
