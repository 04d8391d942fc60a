/*
 * Shows a contact form with name, email and message fields and sends it through a support store.
 * initForm fills the shared DataContactUsForm from the main user and binds each field to it, while
 * onViewCreated styles the list and wires the send button to onSendPressed. Pressing send first
 * checks the required fields and then the email format on that same form object. Only then does it
 * start an asynchronous request, whose result comes back on the main thread to show a toast and,
 * on success, close the screen.
 */
package com.galvoto.support.contact

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.support.R
import com.galvoto.support.SupportStore
import com.galvoto.support.SupportWrapper
import com.galvoto.support.contact.models.DataContactUsForm
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ContactFragment : FormFragment() {

    override val isPrivate = false

    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return SupportWrapper.getContactFormDecorations()
    }

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    /**
     * One form model serves three places: the field builders in initForm, the send button's
     * initial state and the request built in onSendPressed.
     */
    private val dataSendContactUs = DataContactUsForm()

    private val supportStore = SupportStore()


    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType
        get() = FormType.FILL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Used only for the list's top padding; the bottom padding comes from a separate
        // dimension.
        val topBottomPadding = R.dimen.supportTopBottomPadding.idToDimen(context)

        mainCallbacks?.setNavigationTitle(R.string.lb_contact_us.idToString(context))

        with(fragmentRecyclerView) {
            if (this != null) {
                setPadding(0, topBottomPadding, 0, R.dimen.supportPaddingBottom.idToDimen(context))
                setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
                var coordinatorLayoutParams: CoordinatorLayout.LayoutParams
                // Only coordinator layout params go through updateHeightToMatchParent and have the
                // result set back; any other params are reassigned unchanged.
                this.layoutParams = if (this.layoutParams is CoordinatorLayout.LayoutParams) {
                    coordinatorLayoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
                    coordinatorLayoutParams.updateHeightToMatchParent()
                } else {
                    this.layoutParams
                }
                // Lets list items draw into the padding area while scrolling instead of being
                // clipped at its edge.
                clipToPadding = false
            }
        }

        with(fragmentButtonsView) {
            if (this != null) {
                changeVisibility(true)
                // Send starts enabled only if the message already holds non-blank text; a message
                // of three spaces leaves it disabled until the message field's callback in
                // initForm enables it.
                setPrimaryButton(
                    R.string.lb_send.idToString(context),
                    dataSendContactUs.messageDataInputForm.value.isNotBlank()
                ) { loadingButtonView ->
                    onSendPressed(
                        loadingButtonView
                    )
                }

                setSecondaryButtonVisibility(false)
            }
        }
    }

    override fun initForm() {
        dataSendContactUs.loadData()

        fieldsMap[R.string.lb_name] = SupportWrapper.inputFormField(dataSendContactUs.nameDataInputForm)

        fieldsMap[R.string.lb_email] = SupportWrapper.inputFormField(dataSendContactUs.emailDataInputForm)

        // The trailing lambda receives the message text and enables send only when it is not
        // blank, so only the message field drives the button and name and email are checked when
        // send is pressed.
        fieldsMap[R.string.lb_message] = SupportWrapper.inputFormField(dataSendContactUs.messageDataInputForm)
        {
            fragmentButtonsView?.setPrimaryButtonIsEnabled(it.isNotBlank())

            true
        }
    }

    /**
     * The checks run in order, so missing fields win over a bad email: with an empty email only
     * the missing-fields error appears. Failing either check clears the button's loading state and
     * sends nothing.
     */
    private fun onSendPressed(loadingButtonView: LoadingButtonView?) {

        when {
            dataSendContactUs.missingRequiredFields() > 0 -> ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
            ).also {
                loadingButtonView?.hideLoading()
            }


            !dataSendContactUs.isEmailValid() -> ToastMessageManager.instance.showMessage(
                context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_error_invalid_email)
            ).also {
                loadingButtonView?.hideLoading()
            }

            else -> {
                // Loading is shown only after both checks pass, and each callback below clears it
                // again.
                loadingButtonView?.showLoading()

                // With a safe call, subscribe is only evaluated when onCreateCompositeDisposable
                // is non-null; if it is null, the whole expression is skipped and nothing is sent.
                onCreateCompositeDisposable?.add(
                    supportStore.sendContactUsForm(dataSendContactUs)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {

                                Log.d(
                                    TAG, "code: $it"
                                )

                                loadingButtonView?.hideLoading()

                                // Anchored to the activity's coordinator layout instead of this
                                // fragment's view, which is popped on the next step.
                                ToastMessageManager.instance.showMessage(
                                    context,
                                    activity?.getCoordinatorLayout(),
                                    ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_message_sent_successfully)
                                )

                                popToPreviousFragment()
                            },
                            {
                                Log.d(
                                    TAG, "error: ${it.message}"
                                )

                                loadingButtonView?.hideLoading()
                                // The form stays open after an error, with the button usable
                                // again, so the same data can be resent.
                                ToastMessageManager.instance.showMessage(
                                    context,
                                    view,
                                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                                )
                            }
                        )
                )
            }
        }
    }


    companion object {
        private const val TAG = "CONTACT_FRAGMENT"

        private const val NAME = "ContactUsScreen"

        fun newInstance(
        ): ContactFragment {
            return ContactFragment()
        }
    }
}
