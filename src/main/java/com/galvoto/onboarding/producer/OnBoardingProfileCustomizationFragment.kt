/*
 * Builds an onboarding form screen with a header, a read-only username field showing the base path
 * joined to the user's name, a six-line biography field and a save button. Fields live in
 * fieldsMap, keyed by string resource ids, and the button's click handler reads the biography back
 * out of that map. On click it sends a profile update built from the signed-in user and shows
 * loading. On success it stores the returned user and moves to the avatar screen; on failure it
 * shows the error message.
 */
package com.galvoto.onboarding.producer

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.api.auth.ProfileRequestsV3
import com.galvoto.api.auth.requests.UpdateProfileRequest
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.auth.User
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.ConfirmButtonHolder
import com.galvoto.onboarding.holder.OnBoardingHeaderHolder
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import nl.komponents.kovenant.functional.map

class OnBoardingProfileCustomizationFragment : OnBoardingFragment() {
    override val propertyName: String get() = TAG_SCREEN_NAME
    override val tagName: String get() = TAG

    /**
     * Adds spacing only around ConfirmButtonHolder view holders, using the same small snackbar
     * margin for both values.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf(
        CustomSpaceItemDecoration(
            listOf(ConfirmButtonHolder.ViewHolder::class),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context)
        )
    )

    override fun initForm() {
        // With no signed-in user the method returns before adding anything, so the form stays
        // empty.
        val user = OnBoardingWrapper.mainUser.user ?: return

        // The header is keyed by 0, while the other entries use their label's string id so the
        // click handler can find them again.
        fieldsMap[0] = FormField.StaticField(
            OnBoardingHeaderHolder(R.string.lb_customization_profile, R.string.lb_profile_customizations_subtitle)
        )

        // Username field, pre-filled with the profile path
        fieldsMap[R.string.lb_username] = FormField.InputField(
            DataInputForm(
                R.string.lb_username,
                String.format(
                    "%s%s",
                    R.string.lb_galvoto_base_path.idToString(context),
                    user.userName
                ),
                R.string.lb_username,
                hintTextId = R.string.lb_first_name_hint,
                isRequired = false,
                disabled = true
            )
        )

        // Biography field
        fieldsMap[R.string.lb_biography] = FormField.InputField(
            DataInputForm(
                R.string.lb_biography,
                "",
                R.string.lb_biography,
                hintTextId = R.string.txt_describe_yourself_few_words,
                lines = 6
            )
        )

        // Save and Continue button
        fieldsMap[R.string.lb_save_and_continue] = FormField.StaticField(
            ConfirmButtonHolder(
                R.string.lb_save_and_continue.idToString(context),
                true
            ) {
                // Holders are looked up at click time. The username holder must be present for the
                // save to go ahead, even though its value is never read. If either lookup fails,
                // the click does nothing.
                val usernameFieldHolder = fieldsMap.getFieldHolder(R.string.lb_username) as InputFieldHolder?
                    ?: return@ConfirmButtonHolder
                val biographyFieldHolder = fieldsMap.getFieldHolder(R.string.lb_biography) as InputFieldHolder?
                    ?: return@ConfirmButtonHolder

                // The biography is read from the field's model when clicked, so it reflects
                // whatever was typed.
                val bio = biographyFieldHolder.model.value

                // Resends the user's current profile values so only the biography changes; missing
                // strings go out as empty; userType goes as its name.
                val updateProfileRequest = UpdateProfileRequest.initWith(
                    displayName = user.displayName ?: "",
                    firstName = user.profile?.firstName ?: "",
                    lastName = user.profile?.lastName ?: "",
                    userType = user.userType?.name,
                    location = user.profile?.location ?: "",
                    biography = bio,
                    avatar = user.profile?.avatar?.toAPIObject()
                )

                navigationCallbacks?.showLoading()

                ProfileRequestsV3.updateProfile(updateProfileRequest)
                    .map { User.initWith(it) }
                    .success {
                        // The mapped user is stored in OnBoardingWrapper before the loading state
                        // is resolved and the screen advances.
                        OnBoardingWrapper.mainUser.updateUser(activity?.application, it)
                        navigationCallbacks?.handleLoadingSuccess {
                            // The avatar screen replaces this one without being added to the back
                            // stack.
                            navigationCallbacks?.pushFragmentWithoutStack(OnBoardingProfileAvatarFragment.newInstance())
                        }
                    }
                    .fail { error ->
                        navigationCallbacks?.handleLoadingError {
                            // The message is posted to the UI thread. If the fragment has no
                            // activity, nothing is shown.
                            activity?.runOnUiThread(Runnable {
                                CommonMessagesManager.show(
                                    activity,
                                    this@OnBoardingProfileCustomizationFragment,
                                    error.message,
                                    CommonMessagesManager.Type.ERROR
                                )
                            })
                        }
                    }
            }
        )
    }

    companion object {
        /**
         * Returned by propertyName and tagName.
         */
        private const val TAG_SCREEN_NAME: String = "OnboardingProfileCustomizationsScreen"
        private const val TAG: String = "PROF_CUST_ONBOAR_FRAG"

        fun newInstance(): OnBoardingProfileCustomizationFragment = OnBoardingProfileCustomizationFragment()
    }
}
