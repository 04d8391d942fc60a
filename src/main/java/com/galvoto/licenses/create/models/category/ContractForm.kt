/*
 * Turns the data behind a ContractFormInterface into display models: fixed title rows for basic
 * information and contract details, the basic-information data for paid or free contracts, and the
 * attach-contents title row whose button reflects conflicts, processing or existing contents. The
 * two title forms are built once per instance, while the getters and functions read the wrapped
 * form each time they run, so they reflect edits made after construction.
 */
package com.galvoto.licenses.create.models.category

import android.content.Context

import com.galvoto.forms.models.DataTitleFieldForm
import com.galvoto.global.extensions.moneyToDoubleOptional
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.ContractBasicInformationData
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.figma.list.SizeType
import com.galvoto.views.components.figma.list.button.ButtonData
import com.galvoto.views.components.figma.list.button.ButtonIconType
import com.galvoto.views.components.figma.list.button.ButtonLabelType
import com.galvoto.views.components.figma.list.button.ButtonPadding
import com.galvoto.views.components.figma.list.button.ButtonState
import com.galvoto.views.components.figma.list.button.DrawableButtonColor

class ContractForm(val contractFormData: ContractFormInterface) {

    /**
     * Built once when the object is created; this row and the details row both use the same small
     * custom edit icon whatever the form contains.
     */
    val basicTitleFieldForm = DataTitleFieldForm(
        titleResId = R.string.lb_basic_information,
        labelData = LabelData(
            labelRes = R.string.lb_basic_information,
        ),
        buttonData = ButtonData(
            buttonIconType = ButtonIconType(
                state = ButtonState.CUSTOM,
                size = SizeType.SMALL,
                drawableIcon = R.drawable.ic_edit_02_solid_24
            ),
        ),
    )

    val contractDetailsTitleFieldForm = DataTitleFieldForm(
        titleResId = R.string.lb_contract_details,
        labelData = LabelData(
            labelRes = R.string.lb_contract_details,
        ),
        buttonData = ButtonData(
            buttonIconType = ButtonIconType(
                state = ButtonState.CUSTOM,
                size = SizeType.SMALL,
                drawableIcon = R.drawable.ic_edit_02_solid_24
            )
        )
    )


    /**
     * Falls back to 0 when no type is chosen, the same fallback the attach-contents title uses.
     */
    val contentTitleFieldRes: Int get() = contractFormData.type?.getAttachContentContractLabelRes() ?: 0

    /**
     * Used for paid contracts: price strings are parsed with moneyToDoubleOptional, and the
     * default price is left null whenever the offer-only toggle is on. For example, with the
     * toggle on and a default price typed in, defaultPrice is still null and only the minimum
     * offer price is carried.
     */
    val normalContractBasicInfoData: ContractBasicInformationData?
        get() = contractFormData.informationForm?.let {
            ContractBasicInformationData(
                title = it.titleValue,
                categoryItem = contractFormData.category,
                typeItem = contractFormData.type,
                defaultPrice = if (!it.offerOnlyDataToggleForm.isOn()) it.defaultPriceValue.moneyToDoubleOptional() else null,
                minOfferPrice = it.minOfferPriceValue.moneyToDoubleOptional(),
                description = it.descriptionDataInputForm.sanitizedValue,
                featureList = it.featureListDataInputForm.sanitizedValue,
                filesToDeliver = it.filesToDeliverValue,
            )
        }

    /**
     * Free-contract variant: no prices are set, files come from freeFilesToDeliverValue, and the
     * downloader label needs a Context to resolve its text. The let only makes the whole result
     * null when the information form is null.
     */
    fun getFreeContractBasicInfoData(context: Context): ContractBasicInformationData? =
        contractFormData.informationForm?.let {
            ContractBasicInformationData(
                title = contractFormData.informationForm?.titleValue,
                categoryItem = contractFormData.category,
                typeItem = contractFormData.type,
                description = contractFormData.informationForm?.descriptionDataInputForm?.sanitizedValue,
                featureList = contractFormData.informationForm?.featureListDataInputForm?.sanitizedValue,
                filesToDeliver = contractFormData.informationForm?.freeFilesToDeliverValue,
                downloaderWillReceive = contractFormData.informationForm?.getDownloaderWillReceiveLabel(context)
            )
        }

    /**
     * Rebuilt on every call so the label and button match the current type, processing flag and
     * conflict count; a null context is passed straight on to the label and count formatting.
     */
    fun getAttachContentsTitleField(
        context: Context?,
        isProcessing: Boolean,
        ineligibleCount: Int?,
    ): DataTitleFieldForm {
        return DataTitleFieldForm(
            titleResId = contractFormData.type?.getAttachContentContractLabelRes() ?: 0,
            labelData = LabelData(
                label = contractFormData.type?.getAttachContentContractLabel(context)
            ),
            buttonData = getButtonData(
                context = context,
                isProcessing = isProcessing,
                ineligibleCount = ineligibleCount
            )
        )
    }

    /**
     * Edit icon when contents already exist, add icon otherwise.
     */
    private fun getIconUpdateOrAdd(isToEdit: Boolean): Int =
        if (isToEdit) {
            R.drawable.ic_edit_02_solid_24
        } else {
            R.drawable.ic_plus_add_line_24
        }

    private fun getButtonData(
        context: Context?,
        isProcessing: Boolean,
        ineligibleCount: Int?,
    ): ButtonData {
        // Branches are checked in order, so conflicts win over processing: ineligibleCount = 2
        // with isProcessing = true still yields the warning button, labelled through the singular
        // and plural conflict strings.
        return when {
            // A null or zero count falls through to the next branch.
            ineligibleCount != null && ineligibleCount > 0 -> {
                ButtonData(
                    buttonLabelType = ButtonLabelType(
                        labelData = LabelData(
                            label = ineligibleCount.quantityFormatter(
                                context,
                                R.string.lb_x_conflict,
                                R.string.lb_x_conflicts
                            ),
                            drawableIcon = R.drawable.ic_alert_solid_24
                        ),
                        textColor = R.color.appWarningLoudColor,
                        drawableButtonBackground = R.drawable.bt_background_warning_silent,
                        drawableButtonColor = DrawableButtonColor.WARNING,
                        buttonPaddings = ButtonPadding(
                            startPadding = R.dimen.contractSummaryButtonBigPadding,
                            topPadding = R.dimen.contractSummaryButtonPadding,
                            endPadding = R.dimen.contractSummaryButtonBigPadding,
                            bottomPadding = R.dimen.contractSummaryButtonPadding
                        )
                    ),
                )
            }

            // A labelled neutral button with a refresh icon, shown while contents are being
            // processed.
            isProcessing -> {
                ButtonData(
                    buttonLabelType = ButtonLabelType(
                        labelData = LabelData(
                            labelRes = R.string.lb_processing,
                            drawableIcon = R.drawable.ic_reload_refresh_line_24
                        ),
                        textColor = R.color.appPrimaryColor,
                        drawableButtonBackground = R.drawable.bt_background_additional_neutral,
                        drawableButtonColor = DrawableButtonColor.SECONDARY,
                        buttonPaddings = ButtonPadding(
                            startPadding = R.dimen.contractSummaryButtonBigPadding,
                            topPadding = R.dimen.contractSummaryButtonPadding,
                            endPadding = R.dimen.contractSummaryButtonBigPadding,
                            bottomPadding = R.dimen.contractSummaryButtonPadding
                        )
                    ),
                )
            }

            else -> {
                // With no conflicts and nothing processing, a plain icon button: a null contents
                // form or an empty contents list gives the add icon, and any content gives the
                // edit icon.
                ButtonData(
                    buttonIconType = ButtonIconType(
                        state = ButtonState.CUSTOM,
                        size = SizeType.SMALL,
                        drawableIcon = getIconUpdateOrAdd(!contractFormData.contentsForm?.contents.isNullOrEmpty()),
                    ),
                )
            }
        }
    }
}
