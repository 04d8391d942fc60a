/*
 * Runs the first of four seller onboarding steps: a form with a header and username, display name
 * and email inputs. The parent fragment owns the shared profile form and is reached through
 * OnBoardingSellerCallbacks. requestFormData loads that form from the store, stores it on the
 * parent, builds fieldsMap and validates it. Edits to the username or display name re-run
 * validateForm, which enables Next only while isMissingPersonalData is false. Next either flags
 * the missing fields or saves through the store, and on success tells the parent to refresh its
 * state and move on.
 */
package com.galvoto.onboarding.seller.fragments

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
import com.galvoto.onboarding.seller.interfaces.OnBoardingSellerCallbacks
import com.galvoto.onboarding.seller.store.OnBoardingSellerStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.forms.FormHeaderHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OnBoardingSellerPersonalDetailsFragment : FormFragment() {

    /**
     * Each fragment instance creates its own store; the load and the save both go through it.
     */
    private val onBoardingStore = OnBoardingSellerStore()
    /**
     * Null when the parent fragment does not implement OnBoardingSellerCallbacks; every use is
     * null-safe, so without it nothing loads, validates or saves.
     */
    private var onBoardingSellerCallbacks: OnBoardingSellerCallbacks? = null

    override val tagName: String = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType = FormType.NORMAL

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    override val hasLoadableFormData: Boolean = true

    /**
     * Adds bottom spacing to the list, sized from the fragmentButtonsPadding dimension.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context)))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast yields null instead of throwing when the parent is absent or of another
        // type.
        onBoardingSellerCallbacks = (parentFragment as? OnBoardingSellerCallbacks)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultMargin = R.dimen.defaultMargin.idToDimen(context)
        // The step-label template gets "1" and "4" for its two placeholders, marking this as step
        // one of four.
        val lineLabel = R.string.lb_step_x_of_x.idToString(context)
                .format("1", "4")

        navigationCallbacks?.run {
            // The title joins the profile-creation label and the step label with " - ".
            setToolbarTitle(
                    String.format(
                            "%s - %s",
                            R.string.lb_profile_creation.idToString(context),
                            lineLabel
                    )
            )
            showToolbarLine(0)
        }
        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            setPadding(0, defaultMargin, 0, defaultMargin)
        }
        fragmentButtonsView?.run {
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            changeVisibility(true)
            setPrimaryButton(
                    R.string.lb_next.idToString(context),
                    isActionEnable = onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.run {
                        !isMissingPersonalData
                    } ?: false,
                    action = { loadingButtonView: LoadingButtonView? ->
                        onNextButtonClick(loadingButtonView)
                    }
            )
            setSecondaryButtonVisibility(false)
        }
    }

    override fun requestFormData() {
        // Results are observed on the main thread because the success path builds fields and
        // toggles the button. On failure only a toast is shown, so fieldsMap is never built and
        // the form stays empty.
        onCreateViewCompositeDisposable?.add(
                onBoardingStore.getSellerPersonalDetails()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onBoardingSellerCallbacks?.onBoardingSellerProfileForm = it
                            createForm()
                            handleNewFormData(fieldsMap)
                            validateForm()
                        }, {
                            ToastMessageManager.instance.showMessage(
                                    context, parentFragment?.view,
                                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                                            it.getLocalizedMessage(context)
                                    )
                            )
                        })
        )
    }

    /**
     * The button bar is hidden while the keyboard is open and shown again when it closes.
     */
    override fun onKeyboardStateChange(isOpen: Boolean) {
        fragmentButtonsView?.run {
            changeVisibility(!isOpen)
        }
    }

    private fun createForm() {
        fieldsMap.apply {
            onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.let {
                // Key 0 holds the static header, and the input rows are keyed by their label
                // string IDs. Email has no text callback, so editing it does not re-run
                // validation.
                put(0, FormField.StaticField(
                        FormHeaderHolder(
                                labelDataHeader = LabelData(labelRes = R.string.lb_basic_information),
                                labelDataDescription = LabelData(labelRes = R.string.txt_onboarding_basic_info_note),
                                drawableRes = R.drawable.ic_user_id_line_24
                        )
                ))
                put(R.string.lb_username, FormField.InputField(
                        it.usernameDataInputForm,
                        onTextChangedCallback = { validateForm() }
                ))
                put(R.string.lb_display_name, FormField.InputField(
                        it.displayNameDataInputForm,
                        onTextChangedCallback = { validateForm() }
                ))
                put(R.string.lb_email_address, FormField.InputField(
                        it.emailDataInputForm
                ))
            }
        }
    }

    /**
     * Does nothing until the profile form exists on the parent.
     */
    private fun validateForm() {
        onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.also {
            fragmentButtonsView?.binding?.fragmentPrimaryButton?.apply {
                setActionEnabled(!it.isMissingPersonalData)
            }
        }
    }

    fun onNextButtonClick(loadingButton: LoadingButtonView?) {
        onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.apply {
            // Maps true to R.string.txt_missing_fields and false to null, so the following let
            // runs only when personal data is missing.
            isMissingPersonalData.run {
                takeIf { this }?.let { R.string.txt_missing_fields }
            }?.let { titleResId ->
                ToastMessageManager.instance.showMessage(
                        context, parentFragment?.view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                                titleResId
                        )
                )
                // Rebinds every row: with 4 items, the range is 0 to 4, covering the header and
                // all three inputs.
                adapter.apply {
                    notifyItemRangeChanged(0, currentItems.size)
                }
                loadingButton?.hideLoading()
                // Returns from onNextButtonClick, so the save below is skipped.
                return
            }
            savePersonalDetails(loadingButton)
        }
    }

    private fun savePersonalDetails(loadingButton: LoadingButtonView?) {
        // The spinner starts here and is stopped in both the success and error handlers.
        loadingButton?.showLoading()
        onBoardingSellerCallbacks?.onBoardingSellerProfileForm?.also { sellerProfileForm ->
            onCreateViewCompositeDisposable?.add(
                    onBoardingStore.saveSellerPersonalDetails(sellerProfileForm)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ state ->
                                // Success stops the loading state, then moves the onboarding on to its next step.
                                loadingButton?.hideLoading()
                                // The parent updates the user, then applies the returned
                                // onboarding state, and only then navigates, so the next screen
                                // sees the new state.
                                onBoardingSellerCallbacks?.apply {
                                    updateOnBoardingUser()
                                    updateOnBoardingState(state)
                                    getNextScreen()
                                }
                            }, {
                                // The error's localized message is shown and the loading state is
                                // cleared so the button can be tapped again.
                                ToastMessageManager.instance.showMessage(
                                        context, parentFragment?.view,
                                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                                                it.getLocalizedMessage(context)
                                        )
                                )
                                loadingButton?.hideLoading()
                            })
            )
        }
    }

    companion object {

        /**
         * Returned as tagName.
         */
        private const val TAG = "ON_BOARDING_SELLER_PERS_DET_FRAG"
        /**
         * Returned as propertyName.
         */
        private const val NAME = "OnBoardingSellerPersonalDetailsScreen"

        fun newInstance() = OnBoardingSellerPersonalDetailsFragment()
    }
}
