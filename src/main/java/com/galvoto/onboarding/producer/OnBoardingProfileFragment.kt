/*
 * Shows the producer onboarding step where the user enters first, last and display names plus city
 * and state, then saves them to the profile. initForm fills the inherited fieldsMap with a header,
 * four required text inputs and a confirm button, and the button's callback reads the inputs back
 * through their holders. A save runs as a promise chain: the profile update, conversion to a User,
 * a local user update and then an onboarding-state change. After that chain, the inherited
 * navigation callbacks end the loading state and either pass the result to handleOnBoardingState
 * or show the error.
 */
package com.galvoto.onboarding.producer

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.auth.ProfileRequestsV3
import com.galvoto.api.auth.requests.UpdateProfileRequest
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField.InputField
import com.galvoto.forms.enums.FormField.StaticField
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

import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.functional.map

class OnBoardingProfileFragment : OnBoardingFragment() {

    override val propertyName: String = NAME
    override val tagName: String = TAG

    /**
     * Returns one decoration, built from the confirm-button view holder class and the small
     * snackbar bottom margin given twice.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        val itemDecoration = CustomSpaceItemDecoration(listOf(
            ConfirmButtonHolder.ViewHolder::class),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context))

        return listOf(itemDecoration)
    }

    override fun initForm() {
        // The header is keyed by 0, while every other entry is keyed by its label's string
        // resource id, which the confirm callback then uses to look the holders up.
        fieldsMap[0] = StaticField(OnBoardingHeaderHolder(
            R.string.lb_complete_your_profile,
            R.string.txt_fill_info_complete_profile))

        // Each input starts empty, and the same resource id serves as its label,
        // shared-preferences key and map key.
        fieldsMap[R.string.lb_first_name] = InputField(DataInputForm(
            fieldLabelId = R.string.lb_first_name,
            value = "",
            sharedPrefsKey = R.string.lb_first_name,
            hintId = R.string.lb_first_name_hint,
            isRequired = true
            ))

        fieldsMap[R.string.lb_last_name] = InputField(DataInputForm(
            fieldLabelId = R.string.lb_last_name,
            value = "",
            sharedPrefsKey = R.string.lb_last_name,
            hintId = R.string.lb_last_name_hint,
            isRequired = true
        ))

        fieldsMap[R.string.lb_display_name] = InputField(DataInputForm(
            fieldLabelId = R.string.lb_display_name,
            value = "",
            sharedPrefsKey = R.string.lb_display_name,
            hintId = R.string.lb_display_name_hint,
            isRequired = true
        ))

        fieldsMap[R.string.lb_city_of_residence_state] = InputField(DataInputForm(
            fieldLabelId = R.string.lb_city_of_residence_state,
            value = "",
            sharedPrefsKey = R.string.lb_city_of_residence_state,
            hintId = R.string.lb_city_of_residence_state_hint,
            isRequired = true
        ))

        // Save and continue
        fieldsMap[R.string.lb_save_and_continue] = StaticField(ConfirmButtonHolder(
            label = R.string.lb_save_and_continue.idToString(context),
            isActive = true) {
            // If any holder is missing or is not an InputFieldHolder, the tap does nothing, with
            // no message and no loading indicator.
            val firstNameHolder = fieldsMap.getFieldHolder(R.string.lb_first_name) as? InputFieldHolder ?: return@ConfirmButtonHolder
            val lastNameHolder = fieldsMap.getFieldHolder(R.string.lb_last_name) as? InputFieldHolder ?: return@ConfirmButtonHolder
            val displayNameHolder = fieldsMap.getFieldHolder(R.string.lb_display_name) as? InputFieldHolder ?: return@ConfirmButtonHolder
            val cityAndStateHolder = fieldsMap.getFieldHolder(R.string.lb_city_of_residence_state) as? InputFieldHolder ?: return@ConfirmButtonHolder

            val firstName = firstNameHolder.model.value
            val lastName = lastNameHolder.model.value
            val displayName = displayNameHolder.model.value
            val cityAndState = cityAndStateHolder.model.value

            // Only the three name fields are checked, so with all names filled and city left blank
            // the request is still sent with an empty city and state.
            if (firstName.isEmpty() || lastName.isEmpty() || displayName.isEmpty()) {
                CommonMessagesManager.show(activity, this,
                    R.string.txt_missing_fields, CommonMessagesManager.Type.ERROR)
                return@ConfirmButtonHolder
            }

            // The display name is passed first, ahead of the first and last name, so keep this
            // positional order when editing the call.
            val updateProfileRequest = UpdateProfileRequest.initWith(displayName,
                firstName, lastName, null, cityAndState, null)

            // Loading starts only after validation passes, and both the success and fail branches
            // below go through navigationCallbacks to end it.
            navigationCallbacks?.showLoading()

            ProfileRequestsV3.updateProfile(updateProfileRequest)
                .map { User.initWith(it) }
                .bind {
                        // The return value of updateUser is unused, and the promise from setState
                        // becomes the value that reaches success and then handleOnBoardingState. A
                        // failure at any step skips straight to fail.
                        OnBoardingWrapper.mainUser.updateUser(activity?.applicationContext, it)
                        OnBoardingRequests.setState(OnBoardingState.PROFILE)
                }.success {
                navigationCallbacks?.handleLoadingSuccess {
                            handleOnBoardingState(it) }
                }
                .fail {
                    navigationCallbacks?.handleLoadingError {
                        // The message is posted with runOnUiThread because Kovenant may deliver
                        // failures off the main thread. If the fragment has no activity at that
                        // point, nothing is shown.
                        activity?.runOnUiThread {
                            CommonMessagesManager.show(activity, this, it.message,
                                CommonMessagesManager.Type.ERROR) }
                    }
                }
        })
    }

    companion object {

        private const val NAME = "OnboardingProfileScreen"
        private const val TAG = "PROF_ONBOAR_FRAG"

        fun newInstance() = OnBoardingProfileFragment()
    }
}
