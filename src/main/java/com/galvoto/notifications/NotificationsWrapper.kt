/*
 * Holds the dependencies and callbacks the host app supplies to the notifications module, as one
 * process-wide instance read through companion accessors. The host fills a Builder with chained
 * setters and calls init once. build checks the required fields and throws AppExceptions if any is
 * missing. Later init calls only log a warning and keep the first instance. Because instance is
 * lateinit, reading any accessor before init throws. The optional theme and decoration callbacks
 * may be absent, and their accessors then return null.
 */
package com.galvoto.notifications

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment

import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.SystemUiModeState
import com.galvoto.global.GlobalConfig
import com.galvoto.global.SuperApplication
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.models.SuperDeepLinkManager
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.SectionOld
import com.galvoto.models.menus.Option
import com.galvoto.models.notifications.ItemNotificationType
import com.galvoto.views.decorations.SuperDecoration

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import kotlin.reflect.KClass

/**
 * The constructor is private, so an instance comes only from Builder.build, normally through init.
 */
class NotificationsWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val app: SuperApplication,
    private val deepLinkManager: SuperDeepLinkManager,
    private val mainActivityClass: KClass<out Activity>,
    private val config: GlobalConfig,
    private val notificationRequestStore: NotificationCallbacks,
    private val notificationFragmentAction: (activity: Activity?, ItemNotificationType, actionType: ActionType) -> Fragment?,
    private val isMarketplace: Boolean,
    private val sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>,
    private val optionHolder: (Option) -> AbstractFlexibleItem<*>,
    private val saveUiTheme: ((SystemUiModeState) -> Unit)? = null,
    private val getSavedSystemUiMode: (() -> SystemUiModeState)? = null,
    private val lineDecoration: ((Context?) -> SuperDecoration)? = null,
) {

    companion object {

        const val TAG = "NOTIFICATIONS_WRAPPER"
        /**
         * Assigned only by init. Reading it earlier throws UninitializedPropertyAccessException,
         * and every accessor below goes through it.
         */
        lateinit var instance: NotificationsWrapper

        /**
         * The first builder wins. On a repeat call the new builder is never built, so its fields
         * are not even validated.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "NOTIFICATIONS_WRAPPER was already created.")
                return
            }

            instance = builder.build()
        }

        /**
         * Each accessor reads the stored instance on every call and copies nothing.
         */
        val mainUser: SuperMainUser
            get() = instance.mainUser

        val app: SuperApplication
            get() = instance.app

        val deepLinkManager: SuperDeepLinkManager
            get() = instance.deepLinkManager

        val mainActivityClass: KClass<out Activity>
            get() = instance.mainActivityClass

        val config: GlobalConfig
            get() = instance.config

        val notificationRequestStore: NotificationCallbacks
            get() = instance.notificationRequestStore

        /**
         * NotificationsFragment reads this to choose its title and whether it is a main fragment.
         */
        val isMarketplace: Boolean
            get() = instance.isMarketplace

        val notificationFragmentAction: (activity: Activity?, ItemNotificationType, actionType: ActionType) -> Fragment?
            get() = instance.notificationFragmentAction

        /**
         * The holder factories are invoked on every call, so each call yields whatever item the
         * host's lambda returns.
         */
        fun sectionHolder(section: SectionOld): AbstractFlexibleItem<*> = instance.sectionHolder.invoke(section)

        fun optionHolder(option: Option): AbstractFlexibleItem<*> = instance.optionHolder.invoke(option)

        /**
         * Returns null when no theme saver was supplied, and Unit after invoking it otherwise.
         */
        fun saveUiTheme(systemUiModeState: SystemUiModeState) = instance.saveUiTheme?.invoke(systemUiModeState)

        /**
         * Null when no reader was supplied, so callers must handle an unknown mode.
         */
        val savedSystemUiMode: SystemUiModeState?
            get() = instance.getSavedSystemUiMode?.invoke()

        fun lineDecoration(context: Context?) = instance.lineDecoration?.invoke(context)
    }

    /**
     * Each field has a private setter, so values enter only through the set… methods, each
     * returning the same builder for chaining.
     */
    class Builder {

        lateinit var mainUser: SuperMainUser
            private set
        lateinit var app: SuperApplication
            private set
        lateinit var deepLinkManager: SuperDeepLinkManager
            private set
        lateinit var mainActivityClass: KClass<out Activity>
            private set
        lateinit var config: GlobalConfig
            private set
        lateinit var notificationRequestStore: NotificationCallbacks
            private set
        lateinit var notificationFragmentAction: (activity: Activity?, ItemNotificationType, actionType: ActionType) -> Fragment?
            private set
        /**
         * Stays false unless setIsMarketplace is called.
         */
        var isMarketplace: Boolean = false
            private set
        lateinit var sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>
            private set
        lateinit var optionHolder: (Option) -> AbstractFlexibleItem<*>
            private set
        /**
         * The optional callbacks stay null when not set, and build passes them through unchanged.
         */
        var saveUiTheme: ((SystemUiModeState) -> Unit)? = null
            private set
        var getSavedSystemUiMode: (() -> SystemUiModeState)? = null
            private set
        var lineDecoration: ((Context?) -> SuperDecoration)? = null
            private set

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setMainAPP(app: SuperApplication) = apply { this.app = app }
        fun setDeepLinkManager(deepLinkManager: SuperDeepLinkManager) = apply { this.deepLinkManager = deepLinkManager }
        fun setMainActivityClass(mainActivityClass: KClass<out Activity>) = apply { this.mainActivityClass = mainActivityClass }
        fun setConfig(config: GlobalConfig) = apply { this.config = config }
        fun setNotificationRequestStore(notificationRequestStore: NotificationCallbacks) =
            apply { this.notificationRequestStore = notificationRequestStore }

        fun setNotificationFragmentAction(notificationFragmentAction: (activity: Activity?, ItemNotificationType, actionType: ActionType) -> Fragment?) =
            apply { this.notificationFragmentAction = notificationFragmentAction }

        fun setIsMarketplace(isMarketplace: Boolean) = apply { this.isMarketplace = isMarketplace }
        fun setSectionHolder(sectionHolder: (SectionOld) -> AbstractFlexibleItem<*>) =
            apply { this.sectionHolder = sectionHolder }

        fun setOptionHolder(optionHolder: (Option) -> AbstractFlexibleItem<*>) =
            apply { this.optionHolder = optionHolder }

        fun setSaveUiTheme(saveUiTheme: ((SystemUiModeState) -> Unit)?) =
            apply { this.saveUiTheme = saveUiTheme }

        fun setGetSavedSystemUiMode(getSavedSystemUiMode: (() -> SystemUiModeState)?) =
            apply { this.getSavedSystemUiMode = getSavedSystemUiMode }

        /**
         * Unlike the other optional setters, this one takes a non-null lambda, so it can set a
         * decoration but not clear it back to null.
         */
        fun setLineDecoration(decoration: ((Context?) -> SuperDecoration)) =
            apply { this.lineDecoration = decoration }

        fun build(): NotificationsWrapper {

            // Only these six fields are checked. If any one is unset, the whole module is treated
            // as not initialized.
            if (::app.isInitialized.not() ||
                ::mainUser.isInitialized.not() ||
                ::deepLinkManager.isInitialized.not() ||
                ::mainActivityClass.isInitialized.not() ||
                ::notificationFragmentAction.isInitialized.not() ||
                ::notificationRequestStore.isInitialized.not()
            ) {
                throw AppExceptions(
                    -2023,
                    "NotificationsWrapper.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }

            // config, sectionHolder and optionHolder are not in the check above. If one of them is
            // unset, reading it here throws UninitializedPropertyAccessException instead of
            // AppExceptions.
            return NotificationsWrapper(
                mainUser = mainUser,
                app = app,
                deepLinkManager = deepLinkManager,
                mainActivityClass = mainActivityClass,
                config = config,
                notificationRequestStore = notificationRequestStore,
                notificationFragmentAction = notificationFragmentAction,
                isMarketplace = isMarketplace,
                sectionHolder = sectionHolder,
                optionHolder = optionHolder,
                saveUiTheme = saveUiTheme,
                getSavedSystemUiMode = getSavedSystemUiMode,
                lineDecoration = lineDecoration,
            )
        }
    }
}
