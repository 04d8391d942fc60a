/*
 * Models the first of two steps in creating a contract. The constructor values seed the input,
 * toggle and select sub-forms; from then on the current answers live in those sub-forms and are
 * read back through the getters. The three select forms are lateinit and exist only after
 * initBasicForm(context) has run, so the value getters and the deliverable and label helpers that
 * read them must be called after it. socialMediaList is shared state: the socialFollowAction
 * lambdas change it and getDownloaderWillReceiveLabel reads it. isAbleToContinue adds price checks
 * that depend on the category to the missingRequiredFields count.
 */
package com.galvoto.licenses.create.models

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.extensions.toMutableList
import com.galvoto.licenses.R
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import java.util.Locale

/**
 * title, description, featureList, price, minOfferPrice and isEnabled only seed the sub-forms.
 * Later edits are held by the sub-forms, not by these parameters, while the val/var parameters
 * stay as live properties.
 */
class ContractBasicInfoForm(
    title: String = "",
    description: String = "",
    featureList: String = "",
    price: Double? = null,
    minOfferPrice: Double? = null,
    isEnabled: Boolean = false,
    val socialMediaList: MutableList<ContractSocialMedia> = mutableListOf(),
    var downloadRequirement: ContractDownloadRequirement? = null,
    var offerOnly: Boolean? = false,
    var deliverables: List<Deliverable> = emptyList()
) : ModelForm {

    val enableDataToggleForm = DataToggleForm(
        labelRes = R.string.txt_active_new_content,
        textRes = R.string.txt_active_new_content,
        isOn = isEnabled
    )
    val headerDataStepSectionForm =
        DataStepSectionForm(
            headerRes = R.string.lb_basic_information,
            step = 1,
            totalSteps = 2,
            titleRes = R.string.lb_basic_information,
            descriptionData = LabelData(R.string.txt_basic_info_description_header)
        )
    val titleDataInputForm = DataInputForm(
        labelRes = R.string.lb_title,
        dataInputEditForm = DataInputEditForm(
            value = title,
            hintData = LabelData(R.string.ph_type),
            maxCharacters = 60,
            imeOptions = EditorInfo.IME_ACTION_DONE
        ),
        titleMessage = LabelData(R.string.lb_title),
        isRequired = true
    )
    val descriptionDataInputForm = DataInputForm(
        labelRes = R.string.lb_description,
        dataInputEditForm = DataInputEditForm(
            value = description,
            hintData = LabelData(R.string.ph_type),
            minHeight = R.dimen.appThreeLineBoxHeight,
            lines = 10,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
            maxCharacters = 255
        ),
        titleMessage = LabelData(R.string.lb_brief_description)
    )
    val featureListDataInputForm = DataInputForm(
        labelRes = R.string.lb_feature_list,
        dataInputEditForm = DataInputEditForm(
            value = featureList,
            hintData = LabelData(R.string.ph_type),
            minHeight = R.dimen.appThreeLineBoxHeight,
            lines = 10,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
            maxCharacters = 255
        ),
        titleMessage = LabelData(R.string.lb_feature_list),
        noteLabelData = LabelData(R.string.txt_feature_list_decription)
    )

    /**
     * toMoneyFormat output has its commas stripped so the text fits the number-with-decimal input
     * type. A formatted "1,250.00", for example, would become "1250.00".
     */
    val defaultPriceDataInputForm = DataInputForm(
        labelRes = R.string.lb_default_price,
        dataInputEditForm = DataInputEditForm(
            value = price.toMoneyFormat()?.replace(",", ""),
            hintData = LabelData(R.string.hint_money),
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        ),
        titleMessage = LabelData(R.string.lb_default_price),
        isRequired = true
    )
    val minimumOfferPriceDataInputForm = DataInputForm(
        labelRes = R.string.lb_minimum_offer_price,
        dataInputEditForm = DataInputEditForm(
            value = minOfferPrice.toMoneyFormat()?.replace(",", ""),
            hintData = LabelData(R.string.hint_money),
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        ),
        titleMessage = LabelData(R.string.lb_minimum_offer_price),
        isRequired = true
    )

    /**
     * offerOnly is nullable, and both null and false start the toggle off.
     */
    val offerOnlyDataToggleForm = DataToggleForm(
        labelRes = R.string.lb_make_offer_only,
        textRes = R.string.lb_make_offer_only,
        isOn = offerOnly == true
    )

    // Each action toggles the matching social media in socialMediaList
    val socialFollowAction: Map<Int, Function0<Boolean>> = mapOf(
        R.string.lb_twitter to {
            // The contains check means these actions add a medium only when it is absent, so they
            // never add a duplicate. remove drops just the first occurrence. Each lambda returns
            // the Boolean result of remove or add.
            if (socialMediaList.contains(ContractSocialMedia.TWITTER))
                socialMediaList.remove(ContractSocialMedia.TWITTER)
            else
                socialMediaList.add(ContractSocialMedia.TWITTER)
        },
        R.string.lb_sound_cloud to {
            if (socialMediaList.contains(ContractSocialMedia.SOUND_CLOUD))
                socialMediaList.remove(ContractSocialMedia.SOUND_CLOUD)
            else
                socialMediaList.add(ContractSocialMedia.SOUND_CLOUD)
        },
        R.string.lb_galvoto to {
            if (socialMediaList.contains(ContractSocialMedia.GALVOTO))
                socialMediaList.remove(ContractSocialMedia.GALVOTO)
            else
                socialMediaList.add(ContractSocialMedia.GALVOTO)
        }
    )

    /**
     * Assigned only in initBasicForm. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadRequirementSelectForm: DataSelectItemForm<ContractDownloadRequirement>

    lateinit var deliverableDataSelectForm: DataSelectItemForm<Deliverable>
    lateinit var downloadersSelectForm: DataSelectItemForm<Deliverable>

    val titleValue: String? get() = titleDataInputForm.sanitizedValue

    /**
     * The price values are read as raw edit-form text, unlike titleValue, which goes through
     * sanitizedValue.
     */
    val defaultPriceValue: String get() = defaultPriceDataInputForm.dataInputEditForm.value

    val minOfferPriceValue: String get() = minimumOfferPriceDataInputForm.dataInputEditForm.value

    /**
     * Yields the labelRes of the first selected deliverable, or null when nothing is selected.
     */
    val filesToDeliverValue: Int? get() = deliverableDataSelectForm.selected.firstOrNull()?.data?.labelRes

    val freeFilesToDeliverValue: Int? get() = downloadersSelectForm.selected.firstOrNull()?.data?.getDownloaderWillReceiveRes()

    /**
     * Joins the "creating a contract" label and the step label with a bullet, then upper-cases the
     * result in the default locale, giving something like "<CREATING LABEL> • <STEP LABEL>".
     */
    fun getHeaderDataSubtitle(context: Context?): String =
        String.format(
            "%s \u2022 %s",
            R.string.lb_creating_a_contract.idToString(context),
            headerDataStepSectionForm.getStepLabel(context)
        ).uppercase(Locale.getDefault())

    /**
     * This must run before any select-form getter is used. Calling it again rebuilds all three
     * select forms from the constructor state and discards any selections the user made.
     */
    fun initBasicForm(context: Context?) {
        updateTitlesInfo(context)
        // Selections are stored as item indexes
        downloadersSelectForm = DataSelectItemForm(
            labelRes = R.string.lb_downloaders_will_receive,
            titleMessage = LabelData(R.string.lb_downloaders_will_receive),
            items = getFilesToDeliverDownloader().map { Selectable(it, it.getDownloaderWillReceiveLabel(context)) },
            selected = getFilesToDeliverDownloader().indexOfFirst { it.labelRes == getInitialMP3FileSelectedID() }.toMutableList()
        )
        downloadRequirementSelectForm = DataSelectItemForm(
            labelRes = R.string.lb_downloaders_are_required_to,
            titleMessage = LabelData(R.string.lb_downloaders_are_required_to),
            items = ContractsStore.fetchDownloadRequirementOptions().map {
                Selectable(
                    data = it,
                    title = it.getLabel(context)
                )
            },
            selected = ContractsStore.fetchDownloadRequirementOptions().indexOfFirst { it.labelRes == getInitialDownloadRequirementSelectedId() }.toMutableList()
        )
        deliverableDataSelectForm = DataSelectItemForm(
            labelRes = R.string.lb_files_to_deliver,
            titleMessage = LabelData(R.string.lb_files_to_deliver),
            items = ContractsStore.mp3Files.map {
                Selectable(it, it.getLabel(context))
            },
            selected = if (!deliverables.contains(Deliverable.MP3) || !deliverables.contains(Deliverable.WAV)) {
                ContractsStore.mp3Files.indexOfFirst {
                    it.labelRes == deliverables.getOrNull(0)?.labelRes
                }.toMutableList()
            } else {
                if (deliverables.contains(Deliverable.STEMS)) {
                    mutableListOf(3)
                } else {
                    mutableListOf(2)
                }
            }
        )
    }

    /**
     * The lookup is by name inside the fixed MP3/MP3_TAGGED list, and getInitialMP3FilesSelected
     * only returns one of those two, so this resolves to a labelRes.
     */
    private fun getInitialMP3FileSelectedID(): Int? = getFilesToDeliverDownloader().find { it.name == getInitialMP3FilesSelected().name }?.labelRes

    /**
     * Matches by equality with downloadRequirement and returns null when it is null or not
     * offered.
     */
    private fun getInitialDownloadRequirementSelectedId(): Int? =
        ContractsStore.fetchDownloadRequirementOptions().find { it == downloadRequirement }?.labelRes

    private fun updateTitlesInfo(context: Context?) {
        descriptionDataInputForm.titleMessage.setLabelValue(
            String.format(
                "%s (%s)",
                R.string.lb_brief_description.idToString(context),
                R.string.lb_optional.idToString(context)
            ))

        featureListDataInputForm.titleMessage.setLabelValue(
            String.format(
                "%s (%s)",
                R.string.lb_feature_list.idToString(context),
                R.string.lb_optional.idToString(context)
            ))
    }

    /**
     * Counts the missing required fields of title, default price and description only. The minimum
     * offer price is added only by isAbleToContinue in the exclusive case.
     */
    override fun missingRequiredFields(): Int =
        titleDataInputForm.missingRequiredFields() +
                defaultPriceDataInputForm.missingRequiredFields() +
                descriptionDataInputForm.missingRequiredFields()

    /**
     * Only a zero total passes, so counting the default price again in some branches does not
     * change the outcome. For example, a track contract (isNotTrackContract false) with the title
     * filled and the price empty gives 1 from the base count plus 1 more, so 2, and returns false.
     */
    fun isAbleToContinue(category: Category, isNotTrackContract: Boolean): Boolean {
        var missingRequired = missingRequiredFields()
        // A FREE category enters this branch but matches neither inner case, so it adds nothing
        // beyond the base count.
        if (isNotTrackContract || category == Category.FREE) {
            if (category == Category.REGULAR) {
                missingRequired += defaultPriceDataInputForm.missingRequiredFields()
                if (defaultPriceDataInputForm.errorMessage.isToShowErrorMessage) {
                    missingRequired += 1
                }
            } else if (category == Category.EXCLUSIVE) {
                missingRequired += minimumOfferPriceDataInputForm.missingRequiredFields()
                if (minimumOfferPriceDataInputForm.errorMessage.isToShowErrorMessage) {
                    missingRequired += 1
                }
                // In an exclusive contract the default price's error only blocks progress when the
                // offer-only toggle is off.
                if (!offerOnlyDataToggleForm.isOn()) {
                    if (defaultPriceDataInputForm.errorMessage.isToShowErrorMessage) {
                        missingRequired += 1
                    }
                }
            }
        } else {
            // Track contracts outside the FREE category always get the default-price checks,
            // whatever their category.
            missingRequired += defaultPriceDataInputForm.missingRequiredFields()
            if (defaultPriceDataInputForm.errorMessage.isToShowErrorMessage) {
                missingRequired += 1
            }
        }
        return missingRequired == 0
    }

    /**
     * Wraps the chosen downloader deliverable in a one-element list, or returns an empty list when
     * nothing is selected.
     */
    fun getDownloaderWillReceiveDeliverables(): List<Deliverable> {
        return downloadersSelectForm.selected.firstOrNull()?.data?.let {
            listOf(it).toList()
        } ?: emptyList()
    }

    /**
     * Expands the chosen option through getDeliverableList. The result is empty when nothing is
     * selected or that call returns null.
     */
    fun getContractDeliverables(): List<Deliverable> {
        return deliverableDataSelectForm.selected.firstOrNull()?.data?.getDeliverableList()?.toList() ?: emptyList()
    }

    /**
     * For SOCIAL the result is "<follow label>: A,B", joined by a comma with no space, and an
     * empty socialMediaList leaves just "<follow label>: ". Other options use their own label, and
     * no selection gives "".
     */
    fun getDownloaderWillReceiveLabel(context: Context): String {
        val selected = downloadRequirementSelectForm.selected.firstOrNull()?.data
        return selected?.let {
            if (it == ContractDownloadRequirement.SOCIAL) {
                String.format(
                    "%s: %s",
                    R.string.lb_follow_me_on_social_media.idToString(context),
                    socialMediaList.joinToString(
                        separator = ",",
                        transform = { socialMedia -> socialMedia.getLabel(context) }
                    )
                )
            } else {
                selected.getLabel(context)
            }
        } ?: ""
    }

    /**
     * The order here fixes the indexes that initBasicForm selects: 0 is MP3 and 1 is MP3_TAGGED.
     */
    private fun getFilesToDeliverDownloader(): List<Deliverable> {
        return listOf(
            Deliverable.MP3,
            Deliverable.MP3_TAGGED
        )
    }

    /**
     * MP3_TAGGED wins whenever it is present. Any other list, including an empty one, falls back
     * to MP3.
     */
    private fun getInitialMP3FilesSelected(): Deliverable {
        return if (deliverables.isNotEmpty() && deliverables.contains(Deliverable.MP3_TAGGED)) {
            Deliverable.MP3_TAGGED
        } else {
            Deliverable.MP3
        }
    }
}
