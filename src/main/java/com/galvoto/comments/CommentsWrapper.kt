/*
 * Holds one process-wide set of dependencies for the comments module: the main user plus optional
 * factories that create the auth dialog and profile fragments by user id or permalink. Callers
 * fill a Builder, pass it to init once, and then read each dependency through the companion
 * getters, which all forward to the single stored instance. Only the main user is required; the
 * factories may stay null, so callers must handle their absence.
 */
package com.galvoto.comments

import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

class CommentsWrapper private constructor(
    private var mainuser: SuperMainUser,
    private var loadAuthFragment: (() -> DialogFragment)?,
    private var showProfileByIdFragment: ((userId: String) -> Fragment)?,
    private var showProfileByPermalinkFragment: ((permalink: String) -> Fragment)?) {

    /**
     * Every setter returns the same Builder so calls can be chained; nothing is checked until
     * build.
     */
    class Builder {
        private var loadAuthFragment: (() -> DialogFragment)? = null

        fun getLoadAuthFragment() = loadAuthFragment

        private var showProfileByIdFragment: ((userId: String) -> Fragment)? = null
        fun getShowProfileByIdFragment() = showProfileByIdFragment

        private var showProfileByPermalinkFragment: ((permalink: String) -> Fragment)? = null
        fun getShowProfileByPermalinkFragment() = showProfileByPermalinkFragment

        /**
         * Left lateinit so that build can tell whether withMainUser was ever called.
         */
        lateinit var mainUser: SuperMainUser

        fun setLoadAuthFragment(loadAuthFragment: () -> DialogFragment): Builder {
            this.loadAuthFragment = loadAuthFragment
            return this
        }

        /**
         * Passing null clears a factory set earlier on this builder.
         */
        fun setLoadProfileByPermalinkFragment(showProfileFragment: ((permalink: String) -> Fragment)?): Builder {
            this.showProfileByPermalinkFragment = showProfileFragment
            return this
        }

        fun setLoadProfileByIdFragment(showProfileFragment: ((userId: String) -> Fragment)?): Builder {
            this.showProfileByIdFragment = showProfileFragment
            return this
        }

        fun withMainUser(mainUser: SuperMainUser): Builder {
            this.mainUser = mainUser
            return this
        }

        fun build(): CommentsWrapper {
            // Fails fast with error code -2023 when withMainUser was skipped, so no instance can
            // exist without a main user.
            if (!this::mainUser.isInitialized) {
                throw AppExceptions(
                    -2023,
                    "CommentsWrapper.Builder.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }
            return CommentsWrapper(
                mainUser,
                loadAuthFragment,
                showProfileByIdFragment,
                showProfileByPermalinkFragment
            )
        }
    }

    companion object {
        const val TAG = "COMMENTS_WRAPPER"

        lateinit var instance: CommentsWrapper

        /**
         * The first successful call wins: any later builder is ignored with only a warning, even
         * if its values differ. If build throws, instance stays unset and init may be retried.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "COMMENTS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * These getters read the lateinit instance, so calling any of them before init throws
         * UninitializedPropertyAccessException.
         */
        val showAuthFragment: (() -> DialogFragment)?
            get() {
                return instance.loadAuthFragment
            }

        val showProfileFragmentByPermalink: ((permalink: String) -> Fragment)?
            get() {
                return instance.showProfileByPermalinkFragment
            }

        val showProfileFragmentById: ((userId: String) -> Fragment)?
            get() {
                return instance.showProfileByIdFragment
            }

        val mainUser: SuperMainUser
            get() {
                return instance.mainuser
            }
    }
}
