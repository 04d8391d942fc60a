/*
 * Holds one process-wide set of dependencies for the profile module: the current user, request
 * stores, logout callbacks and factory lambdas for fragments, form fields, list items and a
 * divider decoration. The app fills a Builder and passes it to init, which builds the object once
 * and stores it in the companion; later init calls are logged and ignored. Every companion
 * accessor reads that lateinit instance, so init must succeed before any of them is used, or
 * Kotlin throws UninitializedPropertyAccessException. Factory lambdas run again on each call, so
 * each call returns whatever the supplied lambda produces.
 */
package com.galvoto.profile

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.galvoto.api.common.interfaces.MainUserCallbacks
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.SectionOld
import com.galvoto.models.auth.User
import com.galvoto.models.menus.Option
import com.galvoto.profile.account.interfaces.AccountRequestStore
import com.galvoto.profile.account.interfaces.ProfileRequestStore
import com.galvoto.views.decorations.SuperDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * The private constructor means instances come only from Builder.build, which checks the required
 * fields first.
 */
class ProfileWrapper private constructor(
    private var mainUser: SuperMainUser,
    private var isMarketplace: Boolean,
    private var profileFragment: (User) -> SuperFragment,
    private var hasSocialNetworkIcon: Boolean,
    private var inputFormField: (DataInputFormOld) -> FormField<*>,
    private var cityAndPostalFormField: (DataInputFormOld, DataInputFormOld) -> List<FormField<*>>,
    private var iconsTintColor: Int,
    private var accountRequestStore: AccountRequestStore,
    private var profileRequestStore: ProfileRequestStore,
    private var mainUserCallbacks: MainUserCallbacks,
    private val paymentAccountsFragment: (() -> Fragment)?,
    private var simpleOptionHolder: (Option) -> AbstractFlexibleItem<*>,
    private var valueOptionHolder: (Option) -> AbstractFlexibleItem<*>,
    private var sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>,
    private var lineDecoration: (Context?.() -> SuperDecoration)? = null,
    context: Context
) {

    /**
     * Only the application context is kept, so an Activity given to the builder is not held by
     * this long-lived object; logout passes this context on.
     */
    val applicationContext: Context = context.applicationContext

    companion object {

        private const val TAG = "PROFILE_WRAPPER"

        /**
         * Assigned only by init; reading it before then throws.
         */
        lateinit var instance: ProfileWrapper

        fun init(builder: Builder) {
            // A second init keeps the first instance, and the new builder's settings are
            // discarded, not merged.
            if (::instance.isInitialized) {
                Log.w(TAG, "PROFILE_WRAPPER was already created.")
                return
            }

            // If build throws, instance stays unassigned and a later init can try again.
            instance = builder.build()
        }

        /**
         * Custom getters re-read instance on every access, so they return the current instance's
         * values but fail if init never ran.
         */
        val mainUser get() = instance.mainUser
        val accountRequestStore get() = instance.accountRequestStore
        val profileRequestStore get() = instance.profileRequestStore
        val isMarketplace get() = instance.isMarketplace
        val hasSocialNetworkIcon get() = instance.hasSocialNetworkIcon
        val paymentAccountsFragment get() = instance.paymentAccountsFragment
        val iconsTintColor get() = instance.iconsTintColor

        fun profileFragment(user: User) = instance.profileFragment(user)

        fun inputFormField(dataInputForm: DataInputFormOld) = instance.inputFormField(dataInputForm)

        fun cityAndPostalFormField(cityDataInputForm: DataInputFormOld, codeDataInputForm: DataInputFormOld) =
            instance.cityAndPostalFormField(cityDataInputForm, codeDataInputForm)

        /**
         * Hands the stored application context and the given code to the supplied callbacks; what
         * logging out does is up to that implementation.
         */
        fun logout(code: String) = instance.mainUserCallbacks.forceLogout(instance.applicationContext, code)

        fun simpleOptionHolder(option: Option) = instance.simpleOptionHolder(option)
        fun valueOptionHolder(option: Option) = instance.valueOptionHolder(option)
        fun sectionHolder(section: SectionOld) = instance.sectionHolder(section)

        /**
         * Returns null when no decoration was set; otherwise the lambda runs with the possibly
         * null context as its receiver.
         */
        fun lineDecoration(context: Context?) = instance.lineDecoration?.invoke(context)
    }

    /**
     * Collects settings through chained setters, each returning this builder via apply; properties
     * are publicly readable but only the setters can change them.
     */
    class Builder {

        lateinit var mainUser: SuperMainUser
            private set
        var isMarketplace: Boolean = false
            private set
        var hasSocialNetworkIcon: Boolean = false
            private set
        var paymentAccountsFragment: (() -> Fragment)? = null
            private set
        /**
         * The default is a color resource id, not a resolved color value.
         */
        var iconsTintColor: Int = R.color.appPrimaryColor
            private set
        /**
         * Private with no getter, unlike the other settings, so it can only be written through
         * setLineDecoration.
         */
        private var lineDecoration: (Context?.() -> SuperDecoration)? = null

        lateinit var mainUserCallbacks: MainUserCallbacks
            private set
        lateinit var context: Context
            private set
        lateinit var profileFragment: (User) -> SuperFragment
            private set

        /**
         * Declared with a nullable parameter; such a lambda is still accepted where the wrapper
         * expects a non-null DataInputFormOld, because function parameters are contravariant.
         */
        lateinit var inputFormField: (DataInputFormOld?) -> FormField<*>
            private set
        lateinit var cityAndPostalFormField: (cityDataInputForm: DataInputFormOld?, codeDataInputForm: DataInputFormOld?) -> List<FormField<*>>
            private set

        lateinit var accountRequestStore: AccountRequestStore
            private set
        lateinit var profileRequestStore: ProfileRequestStore
            private set

        lateinit var simpleOptionHolder: (Option) -> AbstractFlexibleItem<*>
            private set
        lateinit var valueOptionHolder: (Option) -> AbstractFlexibleItem<*>
            private set
        lateinit var sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>
            private set

        fun setCityAndPostalFormField(cityAndPostalFormField: (cityDataInputForm: DataInputFormOld?, codeDataInputForm: DataInputFormOld?) -> List<FormField<*>>) = apply {
            this.cityAndPostalFormField = cityAndPostalFormField
        }

        fun setMainUser(mainUser: SuperMainUser) = apply {
            this.mainUser = mainUser
        }

        fun setIsMarketplaceApp(isMarketplace: Boolean) = apply {
            this.isMarketplace = isMarketplace
        }

        fun setProfileFragment(profileFragment: (User) -> SuperFragment) = apply {
            this.profileFragment = profileFragment
        }

        fun setHasSocialNetwork(hasSocialNetworkIcon: Boolean) = apply {
            this.hasSocialNetworkIcon = hasSocialNetworkIcon
        }

        fun setInputFormField(inputFormField: (DataInputFormOld?) -> FormField<*>) = apply {
            this.inputFormField = inputFormField
        }

        fun setIconsTintColor(iconsTintColor: Int) = apply {
            this.iconsTintColor = iconsTintColor
        }

        fun setAccountRequestStore(accountRequestStore: AccountRequestStore) = apply {
            this.accountRequestStore = accountRequestStore
        }

        fun setProfileRequestStore(profileRequestStore: ProfileRequestStore) = apply {
            this.profileRequestStore = profileRequestStore
        }

        fun setMainUserCallbacks(mainUserCallbacks: MainUserCallbacks) = apply {
            this.mainUserCallbacks = mainUserCallbacks
        }

        fun setAppContext(context: Context) = apply {
            this.context = context
        }

        fun setSimpleOptionHolder(optionHolder: (Option) -> AbstractFlexibleItem<*>) = apply {
            this.simpleOptionHolder = optionHolder
        }

        fun setValueOptionHolder(optionHolder: (Option) -> AbstractFlexibleItem<*>) = apply {
            this.valueOptionHolder = optionHolder
        }

        fun setSectionHolder(sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>) = apply {
            this.sectionHolder = sectionHolder
        }

        fun setLineDecoration(decoration: Context?.() -> SuperDecoration) = apply {
            this.lineDecoration = decoration
        }

        fun setPaymentAccountsFragment(paymentAccountsFragment: (() -> Fragment)?) = apply {
            this.paymentAccountsFragment = paymentAccountsFragment
        }

        fun build(): ProfileWrapper {
            // Only these seven fields are checked here. Context and the three holder lambdas are
            // also lateinit but unchecked, so if unset they fail at the constructor call below
            // with UninitializedPropertyAccessException instead of AppExceptions.
            if (!::mainUser.isInitialized || !::profileFragment.isInitialized || !::inputFormField.isInitialized ||
                !::profileRequestStore.isInitialized || !::accountRequestStore.isInitialized ||
                !::cityAndPostalFormField.isInitialized || !::mainUserCallbacks.isInitialized
            ) {
                throw AppExceptions(
                    code = -2023,
                    location = "ProfileWrapper.Builder.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }

            // Fields without setter calls keep their defaults: isMarketplace and
            // hasSocialNetworkIcon false, paymentAccountsFragment and lineDecoration null,
            // iconsTintColor the resource id above.
            return ProfileWrapper(
                mainUser, isMarketplace, profileFragment, hasSocialNetworkIcon,
                inputFormField, cityAndPostalFormField, iconsTintColor, accountRequestStore,
                profileRequestStore, mainUserCallbacks, paymentAccountsFragment,
                simpleOptionHolder, valueOptionHolder, sectionHolder, lineDecoration,
                context
            )
        }
    }
}
