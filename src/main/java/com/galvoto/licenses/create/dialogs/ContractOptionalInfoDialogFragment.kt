/*
 * Shows a fill-type form with two optional contract inputs, a brief description and a feature
 * list, placed between two section markers. On creation it takes the contract form from a parent
 * fragment that implements CreateContractCallbacks. It reads the optional-info form from that
 * contract form, and initForm turns it into field entries. Line and spacing decorations apply only
 * to section rows.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.info.ContractOptionalInfoForm
import com.galvoto.views.decorations.CustomItemSingleLineDecoration
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import kotlin.reflect.KClass

class ContractOptionalInfoDialogFragment : FormFragment() {

    /**
     * Stays null when the parent fragment does not implement CreateContractCallbacks;
     * optionalInfoForm then stays null too, and initForm adds no fields.
     */
    private var callbacks: CreateContractCallbacks? = null

    private var optionalInfoForm: ContractOptionalInfoForm? = null

    /**
     * Only section view holders get the divider line and the spacing from getDecorations.
     */
    private val holders: List<KClass<out RecyclerView.ViewHolder>> = listOf(SectionHolder.ViewHolder::class)

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    /**
     * Both decorations use the same bottom-margin dimension, so the divider offset matches the
     * spacing below each section.
     */
    override fun getDecorations() = listOf(CustomItemSingleLineDecoration(
        context, holders, idToDimen(R.dimen.discountItemSectionBottomMargin, context), true),
        CustomSpaceItemDecoration(holders,
            idToDimen(R.dimen.defaultFormSectionTopMargin, context),
            idToDimen(R.dimen.discountItemSectionBottomMargin, context)))

    override val formType: FormType
        get() = FormType.FILL

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both references are set before super.onCreate, so they are already in place while the
        // base class's creation runs.
        callbacks = if (parentFragment is CreateContractCallbacks) parentFragment as CreateContractCallbacks else null
        optionalInfoForm = callbacks?.getContractForm()?.getOptionalInfoForm()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(idToString(R.string.lb_optional_information, context))
        fragmentContainer?.setBackgroundResource(R.color.darkWhite)
    }

    override fun initForm() {
        // With no optional-info form, fieldsMap stays empty and the screen shows no fields.
        val optionalInfo = optionalInfoForm ?: return
        // The two section markers are keyed 0 and 1. The inputs are keyed by their label string
        // resource ids, which are also their titles.
        fieldsMap.apply {
            put(0, FormField.SectionField(0))
            put(R.string.lb_brief_description, FormField.InputField(optionalInfo.getDescriptionDataInputForm()))
            put(R.string.lb_feature_list, FormField.InputField(optionalInfo.getFeaturesDataInputForm()))
            put(1, FormField.SectionField(1))
        }
    }

    companion object {

        private const val TAG = "CONTRACT_OPT_INFO_DIA_FRAG"

        private const val NAME = "CreateLicenseInfoPopup"

        fun newInstance(): ContractOptionalInfoDialogFragment {
            return ContractOptionalInfoDialogFragment()
        }
    }
}
