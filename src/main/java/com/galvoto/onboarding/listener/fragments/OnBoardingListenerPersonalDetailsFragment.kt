/*
 * Runs the first of two onboarding steps, where the user enters a username, display name and email
 * into a form object supplied by the parent fragment. onCreate takes the parent as
 * OnBoardingListenerCallbacks. The field list, the Continue button's enabled state and the save
 * request all read that same form. Typing in the username or display name re-checks the form and
 * toggles the button. Pressing the button either shows a missing-fields toast and redraws the
 * list, or saves the form through OnBoardingListenerStore.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.R
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.forms.FormHeaderHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OnBoardingListenerPersonalDetailsFragment : FormFragment() {
    companion object {
        private const val TAG = "ON_BOARDING_BUYER_PERS_DET_FRAG"
        private const val NAME = "OnBoardingBuyerPersonalDetailsScreen"
        fun newInstance(): OnBoardingListenerPersonalDetailsFragment = OnBoardingListenerPersonalDetailsFragment()
    }

    /**
     * Null when the parent fragment does not implement the interface. Every use is null-safe, so
     * the form, validation and saving then silently do nothing.
     */
    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null

    override val tagName = TAG
    override val propertyName = NAME
    override val formType = FormType.NORMAL

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    private val onBoardingStore = OnBoardingListenerStore()

    override fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf(
        BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the callbacks are already set for anything the
        // superclass does while creating the fragment.
        onBoardingBuyerCallbacks = parentFragment as? OnBoardingListenerCallbacks

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the step template with "1" and "2", marking this screen as step 1 of 2. The
        // toolbar then shows it as "<profile creation> - <step>".
        val stepNumber = String.format(R.string.lb_step_x_of_x.idToString(context), "1", "2")

        navigationCallbacks?.setToolbarTitle(
            String.format(
                "%s - %s",
                R.string.lb_profile_creation.idToString(context),
                stepNumber
            )
        )

        navigationCallbacks?.showToolbarLine(View.GONE)

        val defaultMargin = R.dimen.defaultMargin.idToDimen(context).toInt()

        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            setPadding(0, defaultMargin, 0, defaultMargin)
        }

        fragmentButtonsView?.let {
            it.setBackgroundViewColor(R.color.appFill01BackgroundColor)
            it.changeVisibility(true)

            val actionText = R.string.lb_continue.idToString(it.context)
            // The button starts enabled only when a form exists and reports no missing data. It
            // starts disabled when the callbacks or the form are null.
            val isValidForm = onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.let { form ->
                form.isMissingData().not()
            } ?: false

            it.setPrimaryButton(
                actionText,
                isValidForm,
                action = ::onUpdateButtonClick
            )

            it.setSecondaryButtonVisibility(false)
        }
    }

    override fun initForm() {
        fieldsMap.let { fields ->
            onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.let {
                // Key 0 holds the header. The other keys are the string resource ids of each
                // field's label.
                fields[0] =
                    FormField.StaticField(
                        FormHeaderHolder(
                            LabelData(R.string.lb_basic_information),
                            LabelData(R.string.txt_onboarding_basic_info_note),
                            R.drawable.ic_user_id_line_24
                        )
                    )

                fields[R.string.lb_username] = FormField.InputField(
                    it.usernameDataInputForm,
                    onFieldTypeClick = ::validateInfoForm
                )

                fields[R.string.lb_display_name] = FormField.InputField(
                    it.displayNameDataInputForm,
                    onFieldTypeClick = ::validateInfoForm
                )
                // This field gets no onFieldTypeClick, so typing an email does not re-evaluate the
                // button's enabled state.
                fields[R.string.lb_email_address] = FormField.InputField(
                    it.emailDataInputForm
                )
            }
        }
    }

    override fun onKeyboardStateChange(isOpen: Boolean) {
        // Hides the button bar while the keyboard is open and shows it again when the keyboard
        // closes.
        fragmentButtonsView?.changeVisibility(!isOpen)
    }

    /**
     * Runs on each edit of the username or display name. It enables the primary button exactly
     * when isMissingData returns false.
     */
    fun validateInfoForm() {
        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.let {
            fragmentButtonsView?.binding?.fragmentPrimaryButton?.setActionEnabled(!it.isMissingData())
        }
    }

    fun onUpdateButtonClick(actionButtonView: LoadingButtonView?) {
        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.let {
            // Any positive count selects the error. For example, 1 missing field gives
            // txt_missing_fields, while 0 gives null and the save goes ahead.
            val showError = when (it.missingRequiredFields() > 0) {
                true -> R.string.txt_missing_fields
                else -> null
            }

            showError?.let { title ->
                ToastMessageManager.instance
                    .showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(title)
                    )

                // Rebinds every item currently in the adapter, so each field holder redraws from
                // the form's current state.
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                actionButtonView?.hideLoading()

                // Returns from onUpdateButtonClick itself, not just from the lambda, so no save
                // happens while required fields are missing.
                return
            }

            saveFinishProfileInformation(actionButtonView)
        }
    }

    private fun saveFinishProfileInformation(actionButtonView: LoadingButtonView?) {
        actionButtonView?.showLoading()

        onBoardingBuyerCallbacks?.onBoardingFinishInfoForm?.let { form ->
            val d = onBoardingStore.saveProfilePersonalDetails(form)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success this only stops the loading indicator. Nothing else happens here.
                    actionButtonView?.hideLoading()
                }) {
                    // On failure the error's localized message becomes the toast title, and the
                    // button leaves its loading state.
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                            it.getLocalizedMessage(context)
                        )
                    )
                    actionButtonView?.hideLoading()
                }

            // Adds the subscription to onCreateViewCompositeDisposable so it is cleared along with
            // that composite. If the composite is null, the subscription is not tracked.
            onCreateViewCompositeDisposable?.add(d)
        }
    }
}
