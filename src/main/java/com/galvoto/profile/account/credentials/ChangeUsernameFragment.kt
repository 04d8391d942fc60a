/*
 * Shows a form screen for changing the username. The form model arrives as a Parcelable argument
 * and is read in onCreate, and initForm registers its username and current-password inputs as
 * fields. onViewCreated styles the form list and wires the primary button to saveUsername.
 * saveUsername checks for missing required fields, then sends the form through AccountStore; on
 * the main thread it updates the stored user, shows a toast and pops the screen. The password
 * input is cleared each time the view is destroyed.
 */
package com.galvoto.profile.account.credentials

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
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.credentials.models.DataChangeUsernameForm
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ChangeUsernameFragment : FormFragment() {
    override val tagName = TAG
    override val propertyName = NAME
    override val formType = FormType.FILL
    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(BottomSpaceDecorator(R.dimen.profilePaddingBottom.idToDimen(context)))
    }

    override val mainLayout: Layouts = Layouts.BUTTONS

    companion object {
        private const val TAG = "CHANGE_USERNAME_FRAG"
        private const val NAME = "ChangeUsernameScreen"

        /**
         * Packs the form model into the arguments bundle under a private key, so onCreate can read
         * it back after the fragment is recreated.
         */
        fun newInstance(dataChangeUsernameForm: DataChangeUsernameForm): ChangeUsernameFragment {
            val fragment = ChangeUsernameFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATA_CHANGE_USERNAME, dataChangeUsernameForm)
            fragment.arguments = args
            return fragment
        }

        private const val KEY_DATA_CHANGE_USERNAME = "DATA_CHANGE_USERNAME_KEY"
    }

    private var dataChangeUsernameForm: DataChangeUsernameForm? = null
    private val accountStore = AccountStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the model is already set for any form setup the base
        // class runs there.
        dataChangeUsernameForm = arguments?.getParcelable(KEY_DATA_CHANGE_USERNAME)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_username.idToString(context))

        // Adds top padding to the list and gives it the main background colour.
        R.dimen.profileTopBotPadding.idToDimen(context).let { screenPadding ->
            fragmentRecyclerView?.let { inputFormRecyclerView ->
                inputFormRecyclerView.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(inputFormRecyclerView.context))
                inputFormRecyclerView.setPadding(0, screenPadding, 0, 0)

                // The safe cast gives null when the list's parent is not a CoordinatorLayout; the
                // existing layout params are then assigned back unchanged.
                val layoutParams =
                    inputFormRecyclerView.layoutParams as? CoordinatorLayout.LayoutParams
                val updatedParams = layoutParams?.updateHeightToMatchParent()
                inputFormRecyclerView.layoutParams =
                    updatedParams ?: inputFormRecyclerView.layoutParams
                // With clipToPadding off, rows scroll into the top padding instead of being cut
                // off at its edge.
                inputFormRecyclerView.clipToPadding = false
            }
        }

        fragmentButtonsView?.also { buttonsView ->
            buttonsView.changeVisibility(true)
            // The button is passed to saveUsername as it, so the save can show and hide the
            // button's loading state.
            buttonsView.setPrimaryButton(R.string.lb_update.idToString(buttonsView.context), true) {
                saveUsername(it)
            }
            // Only the primary action is offered on this screen.
            buttonsView.setSecondaryButtonVisibility(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the password value on the form model, which outlives the view, so a typed
        // password does not come back when the view is rebuilt; the username value is kept.
        dataChangeUsernameForm?.passwordDataInputForm?.value = ""
    }

    /**
     * Does nothing if the model or either input is null. Otherwise it keys the two fields by their
     * label string resource ids.
     */
    override fun initForm() {
        dataChangeUsernameForm?.let { dataChangeForm ->
            val usernameDataInputForm = dataChangeForm.usernameDataInputForm ?: return
            val passwordDataInputForm = dataChangeForm.passwordDataInputForm ?: return
            fieldsMap[R.string.lb_username] =
                ProfileWrapper.inputFormField(usernameDataInputForm)
            fieldsMap[R.string.lb_current_password] =
                ProfileWrapper.inputFormField(passwordDataInputForm)
        } ?: return
    }

    private fun saveUsername(loadingButton: LoadingButtonView?) {
        dataChangeUsernameForm?.let { dataChangeForm ->
            if (dataChangeForm.missingRequiredFields() > 0) {
                val messageBuilder =
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
                ToastMessageManager.instance
                    .showMessage(context, activity?.getCoordinatorLayout(), messageBuilder)
                // Rebinds every row: with 2 items the range is positions 0 and 1.
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                return
            }

            // The loading state is shown before the request, and both the success and the error
            // callbacks hide it again.
            loadingButton?.showLoading()
            val disposable = accountStore
                .saveUsername(dataChangeForm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    Log.d(TAG, "Success: ${user.displayName}")
                    // The stored main user is replaced with the returned user before the screen is
                    // closed.
                    ProfileWrapper.mainUser.updateUser(context, user)

                    val message =
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(
                            R.string.lb_updated_successfully
                        )
                    ToastMessageManager.instance
                        .showMessage(
                            context,
                            activity?.getCoordinatorLayout(),
                            message
                        )
                    loadingButton?.hideLoading()
                    // The screen is popped only on success. On error it stays open with the
                    // entered values, so the user can retry.
                    mainCallbacks?.popFragment()
                }, { error ->
                    Log.e(TAG, "Message: ${error.message}")
                    loadingButton?.hideLoading()
                    val message =
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                            error.getLocalizedMessage(
                                context
                            )
                        )
                    ToastMessageManager.instance
                        .showMessage(
                            context,
                            activity?.getCoordinatorLayout(),
                            message
                        )
                })
            // Tracked in the fragment's composite disposable so the subscription can be disposed
            // together with the others held there.
            onCreateCompositeDisposable?.add(disposable)
        }
    }
}
