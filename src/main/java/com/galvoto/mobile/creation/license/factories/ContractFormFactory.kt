/*
 * Converts a contract both ways between the API and the contract wizard. initWith reads an
 * inventory contract form fragment into a ContractForm, and getContractInput turns a filled
 * ContractFormInterface back into the ContractInput a mutation takes. Both directions use
 * ContractReviewFactory for the category, type and deliverable mappings, so a change there alters
 * reading and writing alike. Each usage limit travels as a number paired with an unlimited flag:
 * valueOf handles it when reading, and getVariableInput with settingOf when writing. Nothing is
 * kept between calls.
 */
package com.galvoto.mobile.creation.license.factories

import com.apollographql.apollo.api.Input
import com.galvoto.fragment.InventoryContractFormFragment
import com.galvoto.fragment.InventoryContractFormVariableSettingFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.moneyToDoubleOptional
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.create.models.ContractDetailsValue
import com.galvoto.licenses.create.models.ContractDownloadRequirement
import com.galvoto.licenses.create.models.ContractSocialMedia
import com.galvoto.licenses.create.models.category.ContractExclusiveForm
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.create.models.category.ContractFreeForm
import com.galvoto.licenses.create.models.category.ContractRegularForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion
import com.galvoto.mobile.creation.models.factories.location.CountryFactory
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractDownloaderRequirement
import com.galvoto.type.ContractInput
import com.galvoto.type.ContractVariableInput
import com.galvoto.type.CountryCode
import com.galvoto.type.SocialMedia
import com.galvoto.type.VariableSettingInput
import com.galvoto.type.WriterPublishingShareInput

/**
 * The contract wizard's form of a contract, built from the API's contract form, and the contract
 * input the API takes back from the wizard's form.
 */
class ContractFormFactory {
    /**
     * Every method lives on the companion, so callers reach them on the class itself with no
     * instance.
     */
    companion object {

        /**
         * The fragment carries neither the contract's type nor its status: they are given. A
         * contract whose terms carry the writer's publishing shares and no royalty is of the legacy
         * version.
         */
        fun initWith(fragment: InventoryContractFormFragment?, type: ContractType?, isPublished: Boolean?): ContractForm {
            // A null fragment throws a ParsingException rather than giving an empty form; the data
            // text is then "null", since Kotlin's toString on a null receiver returns that string.
            val form = fragment ?: throw ParsingException.decodingException(fragment.toString(), "InventoryContractFormFragment is null")
            // The id is the only field whose absence throws here; other missing fields become
            // empty, false, null or a default.
            val contractId = form.id ?: throw ParsingException.decodingException(form.toString(), "Contract id is null")
            // categoryOf matches by name and reads a missing or unknown category as REGULAR, which
            // then selects ContractRegularForm below.
            val category = ContractReviewFactory.categoryOf(form.category)
            // variable holds the contract's terms and is null when the fragment has none. The
            // terms read from it then become null, false or an empty ContractDetailsValue, except
            // the country, which CountryFactory.initWithSafe is given as null.
            val variable = form.variable?.fragments?.inventoryContractFormVariableFragment
            // Worked cases: royaltyAmount null with a writerPublishingShare present gives LEGACY.
            // A royalty of 5.0 gives CURRENT whether or not shares are present. With no terms at
            // all both reads are null, so the second test fails and the version is CURRENT.
            val version = if (variable?.royaltyAmount == null && variable?.writerPublishingShare != null) ContractVersion.LEGACY
            else ContractVersion.CURRENT

            // Social media and the download requirement are matched by enum name against the API's
            // raw value. Unmatched or null social media entries are dropped from the list, and an
            // unmatched or missing requirement leaves downloadRequirement null.
            val basicInfoForm = ContractBasicInfoForm(
                title = form.title.orEmpty(),
                description = form.description.orEmpty(),
                featureList = form.featureList.orEmpty(),
                price = form.price,
                minOfferPrice = form.minOfferPrice,
                isEnabled = form.enabled == true,
                socialMediaList = form.socialMedias.orEmpty()
                    .mapNotNull { media -> ContractSocialMedia.entries.firstOrNull { it.name == media?.rawValue } }
                    .toMutableList(),
                downloadRequirement = ContractDownloadRequirement.entries.firstOrNull { it.name == form.downloaderRequirement?.rawValue },
                offerOnly = form.offerOnly == true,
                deliverables = ContractReviewFactory.deliverablesOf(form.deliverables)
            )
            // The three writer's publishing shares are copied whatever the version. Both booleans
            // read false when the terms or the flag are missing, and each usage limit keeps the
            // API's number and unlimited flag together through valueOf.
            val detailsForm = ContractDetailsForm(
                termYears = variable?.termYears,
                country = CountryFactory.initWithSafe(variable?.country?.fragments?.countryFragment),
                state = variable?.state,
                royaltyAmount = variable?.royaltyAmount,
                percentBeats = variable?.writerPublishingShare?.beat,
                percentWithHook = variable?.writerPublishingShare?.beatWithChorus,
                percentOther = variable?.writerPublishingShare?.other,
                numberOfCopies = valueOf(variable?.copy?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfFreeDownloads = valueOf(variable?.freeDownload?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfAudioStreams = valueOf(variable?.audioStream?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfMusicVideos = valueOf(variable?.nonMonetizedMusicVideo?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfMonetizedMusicVideoStreams = valueOf(variable?.monetizedMusicVideo?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfVideoStreams = valueOf(variable?.nonMonetizedVideoStream?.fragments?.inventoryContractFormVariableSettingFragment),
                numberOfMonetizedVideoStreams = valueOf(variable?.monetizedVideoStream?.fragments?.inventoryContractFormVariableSettingFragment),
                allowBroadcasting = variable?.broadcastingRights == true,
                numberOfRadioStations = valueOf(variable?.radioStation?.fragments?.inventoryContractFormVariableSettingFragment),
                allowPerformancesForProfit = variable?.allowForProfitPerformance == true,
                numberOfNonProfitPerformances = valueOf(variable?.notForProfitPerformance?.fragments?.inventoryContractFormVariableSettingFragment),
            )

            // The category picks the concrete form: FREE and EXCLUSIVE get their own classes, and
            // REGULAR or any other Category value falls to ContractRegularForm. The type and
            // isPublished pass through unchanged, even when null.
            return ContractForm(
                when (category) {
                    // The free form is built without the version computed above, so LEGACY or
                    // CURRENT plays no part for free contracts.
                    Category.FREE -> ContractFreeForm(contractId, category, type, isPublished, detailsForm, basicInfoForm)
                    Category.EXCLUSIVE -> ContractExclusiveForm(contractId, category, type, version, isPublished, detailsForm, basicInfoForm)
                    else -> ContractRegularForm(contractId, category, type, version, isPublished, detailsForm, basicInfoForm)
                }
            )
        }

        /**
         * A usage limit the API leaves out reads as having no number, which is unlimited.
         */
        private fun valueOf(setting: InventoryContractFormVariableSettingFragment?): ContractDetailsValue =
            setting?.let { ContractDetailsValue(it.numberAllowed, it.unlimited) } ?: ContractDetailsValue()

        /**
         * The wizard's form as the API's contract input: its basic information (the price only
         * when the contract is not offer-only) and its terms. Fields the form leaves empty are not
         * sent.
         */
        fun getContractInput(form: ContractFormInterface): ContractInput {
            // Either step of the wizard may be missing: a null information form leaves every basic
            // field null, and a null details form leaves variable null.
            val info = form.informationForm
            val details = form.detailsForm
            // The toggle is read once so that offerOnly and the price agree. When it is on, the
            // price is null whatever defaultPriceValue holds, and a missing information form
            // counts as off.
            val offerOnly = info?.offerOnlyDataToggleForm?.isOn() == true
            // Deliverables the API enum lacks come back from safeValueOf as UNKNOWN__ and are
            // filtered out, so a list of [A, unknown] goes out as [A]. offerOnly goes out as null
            // rather than false when there is no information form, because the let only runs on a
            // present one. The minimum offer price goes out even for offer-only contracts.
            return ContractInput(
                category = Input.fromNullable(form.category?.let { ContractCategory.safeValueOf(it.name) }),
                type = Input.fromNullable(form.type?.let { ContractReviewFactory.apiTypeOf(it) }),
                title = Input.fromNullable(info?.titleValue),
                description = Input.fromNullable(info?.descriptionDataInputForm?.sanitizedValue),
                featureList = Input.fromNullable(info?.featureListDataInputForm?.sanitizedValue),
                enabled = Input.fromNullable(info?.enableDataToggleForm?.isOn()),
                offerOnly = Input.fromNullable(info?.let { offerOnly }),
                price = Input.fromNullable(if (offerOnly) null else info?.defaultPriceValue?.moneyToDoubleOptional()),
                minOfferPrice = Input.fromNullable(info?.minOfferPriceValue?.moneyToDoubleOptional()),
                deliverables = Input.fromNullable(info?.deliverables
                    ?.map { ContractDeliverable.safeValueOf(it.name) }
                    ?.filter { it != ContractDeliverable.UNKNOWN__ }),
                downloaderRequirement = Input.fromNullable(info?.downloadRequirement?.let { ContractDownloaderRequirement.safeValueOf(it.name) }),
                socialMedias = Input.fromNullable(info?.socialMediaList?.map { SocialMedia.safeValueOf(it.name) }),
                variable = Input.fromNullable(details?.let { getVariableInput(it) })
            )
        }

        /**
         * Text that doesn't parse, including empty text, becomes null: termYears "3" sends 3 while
         * "" or "3.5" sends null, and royalty "2.5" sends 2.5. An empty state is sent as null. The
         * share object and every usage setting are always built, each share parsed on its own.
         * With its unlimited toggle off, a setting's "500" sends 500 and "abc" sends null.
         */
        private fun getVariableInput(details: ContractDetailsForm): ContractVariableInput =
            ContractVariableInput(
                termYears = Input.fromNullable(details.termYearsDataInputForm.sanitizedValue.toIntOrNull()),
                country = Input.fromNullable(details.country?.let { CountryCode.safeValueOf(it.iso) }),
                state = Input.fromNullable(details.stateDataInputForm.sanitizedValue.ifEmpty { null }),
                royaltyAmount = Input.fromNullable(details.royaltyAmountDataInputForm.sanitizedValue.toDoubleOrNull()),
                writerPublishingShare = Input.optional(
                    WriterPublishingShareInput(
                        beat = Input.fromNullable(details.percentBeatsDataInputForm.sanitizedValue.toDoubleOrNull()),
                        beatWithChorus = Input.fromNullable(details.percentWithHookDataInputForm.sanitizedValue.toDoubleOrNull()),
                        other = Input.fromNullable(details.percentOtherDataInputForm.sanitizedValue.toDoubleOrNull()),
                    )
                ),
                copy = Input.optional(settingOf(details.numberOfCopiesDataInputForm.sanitizedValue, details.unlimitedNumberOfCopiesDataToggleForm.isOn())),
                freeDownload = Input.optional(settingOf(details.numberOfDownloadsDataInputForm.sanitizedValue, details.unlimitedNumberOfDownloadsDataToggleForm.isOn())),
                audioStream = Input.optional(settingOf(details.numberOfAudioStreamsDataInputForm.sanitizedValue, details.unlimitedNumberOfAudioStreamsDataToggleForm.isOn())),
                nonMonetizedMusicVideo = Input.optional(settingOf(details.numberOfMusicVideosDataInputForm.sanitizedValue, details.unlimitedNumberOfMusicVideosDataToggleForm.isOn())),
                monetizedMusicVideo = Input.optional(settingOf(details.numberOfMonetizedMusicVideoStreamsDataInputForm.sanitizedValue, details.unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm.isOn())),
                nonMonetizedVideoStream = Input.optional(settingOf(details.numberOfVideoStreamsDataInputForm.sanitizedValue, details.unlimitedNumberOfVideoStreamsDataToggleForm.isOn())),
                monetizedVideoStream = Input.optional(settingOf(details.numberOfMonetizedVideoStreamsDataInputForm.sanitizedValue, details.unlimitedNumberOfMonetizedVideoStreamsDataToggleForm.isOn())),
                broadcastingRights = Input.optional(details.allowBroadcastingToggleDataForm.isOn()),
                radioStation = Input.optional(settingOf(details.numberOfRadioStationsDataInputForm.sanitizedValue, details.unlimitedNumberOfRadioStationsDataToggleForm.isOn())),
                allowForProfitPerformance = Input.optional(details.allowPerformancesForProfitToggleDataForm.isOn()),
                notForProfitPerformance = Input.optional(settingOf(details.numberOfNonProfitPerformancesDataInputForm.sanitizedValue, details.unlimitedNumberOfNonProfitPerformancesDataToggleForm.isOn())),
            )

        /**
         * An unlimited use sends no number (the input then holds the "unlimited" label).
         */
        private fun settingOf(value: String, unlimited: Boolean): VariableSettingInput =
            VariableSettingInput(
                numberAllowed = Input.fromNullable(if (unlimited) null else value.toLongOrNull()),
                unlimited = unlimited
            )
    }
}
