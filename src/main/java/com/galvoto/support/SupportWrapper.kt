/*
 * A process-wide holder for what the host app supplies to the support module. It keeps the
 * signed-in user, the terms and privacy URLs, the backend request object, and factory lambdas that
 * build list rows, form fields and the contact form's decoration. The app fills a Builder, which
 * refuses to build unless all eight values are set, and passes it to init. The companion members
 * then read through the single instance. Any companion access before init fails, since instance is
 * lateinit.
 */
package com.galvoto.support

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.SectionOld
import com.galvoto.models.menus.Option
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Holds what the app hands the support module: the signed-in user, how a text field and the
 * contact form's decorations are built, and the terms and privacy pages.
 */
class SupportWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val inputFormField: (Pair<DataInputFormOld, (String) -> Boolean>) -> FormField<*>,
    private val contactFormDecoration: (Context?) -> RecyclerView.ItemDecoration,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val supportStoreRequest: SupportStoreRequest,
    private val optionItem: (Option) -> AbstractFlexibleItem<*>,
    private val sectionItem: (SectionOld) -> AbstractFlexibleItem<*>
) {
    /**
     * Support screens call these members rather than holding the instance.
     */
    companion object {
        const val TAG = "SUPPORT_WRAPPER"

        /**
         * Set once by init; every companion getter and factory reads it, and reading it before
         * init throws UninitializedPropertyAccessException.
         */
        lateinit var instance: SupportWrapper

        fun init(builder: Builder) {
            // The first init wins: a second call only logs and returns, leaving the earlier
            // configuration in place.
            if (::instance.isInitialized) {
                Log.w(TAG, "SUPPORT_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        val termsAndConditionsUrl: String
            get() = instance.termsAndConditionsUrl

        val privacyPolicyUrl: String
            get() = instance.privacyPolicyUrl

        val supportStoreRequest: SupportStoreRequest
            get() = instance.supportStoreRequest

        /** A row of the support menu. */
        fun optionItem(option: Option): AbstractFlexibleItem<*> = instance.optionItem(option)

        /** A section title of the support menu. */
        fun sectionItem(section: SectionOld): AbstractFlexibleItem<*> = instance.sectionItem(section)

        /**
         * onTextChanged gets each new text; its result tells whether the text is valid.
         */
        fun inputFormField(dataInputForm: DataInputFormOld, onTextChanged: (String) -> Boolean = { true }): FormField<*> =
            instance.inputFormField(Pair(dataInputForm, onTextChanged))

        /**
         * Wraps the single registered decoration in a list and passes a null context through to
         * the app's lambda as it is. SupportFragment uses the first element.
         */
        fun getContactFormDecorations(context: Context? = null): List<RecyclerView.ItemDecoration> =
            listOf(instance.contactFormDecoration(context))
    }

    class Builder {
        /**
         * All eight fields are lateinit with no defaults, so build can use isInitialized to detect
         * any value the app did not set.
         */
        private lateinit var mainUser: SuperMainUser
        private lateinit var inputFormField: (Pair<DataInputFormOld, (String) -> Boolean>) -> FormField<*>
        private lateinit var contactFormDecoration: (Context?) -> RecyclerView.ItemDecoration
        private lateinit var termsAndConditionsUrl: String
        private lateinit var privacyPolicyUrl: String
        private lateinit var supportStoreRequest: SupportStoreRequest
        private lateinit var optionItem: (Option) -> AbstractFlexibleItem<*>
        private lateinit var sectionItem: (SectionOld) -> AbstractFlexibleItem<*>

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setInputFormField(inputFormField: (Pair<DataInputFormOld, (String) -> Boolean>) -> FormField<*>) =
            apply { this.inputFormField = inputFormField }
        fun setContactFormDecoration(contactFormDecoration: (Context?) -> RecyclerView.ItemDecoration) =
            apply { this.contactFormDecoration = contactFormDecoration }
        fun setTermsAndConditionsUrl(termsAndConditionsUrl: String) = apply { this.termsAndConditionsUrl = termsAndConditionsUrl }
        fun setPrivacyPolicyUrl(privacyPolicyUrl: String) = apply { this.privacyPolicyUrl = privacyPolicyUrl }
        fun setSupportStoreRequest(supportStoreRequest: SupportStoreRequest) = apply { this.supportStoreRequest = supportStoreRequest }
        fun setOptionItem(optionItem: (Option) -> AbstractFlexibleItem<*>) = apply { this.optionItem = optionItem }
        fun setSectionItem(sectionItem: (SectionOld) -> AbstractFlexibleItem<*>) = apply { this.sectionItem = sectionItem }

        fun build(): SupportWrapper {
            // One missing setter fails the whole build. For example, a builder given everything
            // but setPrivacyPolicyUrl throws here rather than building a wrapper.
            if (!::mainUser.isInitialized || !::inputFormField.isInitialized || !::contactFormDecoration.isInitialized ||
                !::termsAndConditionsUrl.isInitialized || !::privacyPolicyUrl.isInitialized ||
                !::supportStoreRequest.isInitialized || !::optionItem.isInitialized || !::sectionItem.isInitialized
            ) {
                throw AppExceptions(-2023, "SupportWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            // The argument order must match the private constructor: the two URLs and the request
            // come between the decoration and the two item factories.
            return SupportWrapper(mainUser, inputFormField, contactFormDecoration, termsAndConditionsUrl, privacyPolicyUrl, supportStoreRequest, optionItem, sectionItem)
        }
    }
}
