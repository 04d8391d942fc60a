/*
 * Shows a password-change form with current password, new password, confirmation and a
 * log-out-of-all-sessions checkbox, then checks the input locally and submits it through
 * AccountStore. The DataChangePasswordForm arrives as a parcelable argument set by newInstance and
 * is read in onCreate. It then backs every field registered in initForm. The primary button runs
 * savePassword, which either shows the first validation error and redraws the rows, or sends the
 * form and handles the result on the main thread.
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
import com.galvoto.forms.enums.FormField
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
import com.galvoto.profile.account.credentials.models.DataChangePasswordForm
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ChangePasswordFragment : FormFragment() {

	private val accountStore = AccountStore()
    private var dataChangePasswordForm: DataChangePasswordForm? = null

	override fun getDecorations(): List<RecyclerView.ItemDecoration> =
		listOf(
			BottomSpaceDecorator(
				R.dimen.profilePaddingBottom.idToDimen(
					context
				)
			)
		)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate runs. If the argument is missing, the field stays
        // null, initForm registers nothing and savePassword returns at once.
        dataChangePasswordForm = arguments?.getParcelable(KEY_DATA_CHANGE_PASSWORD)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(
            R.string.lb_password.idToString(context)
        )

        val topPadding = R.dimen.profileTopBotPadding.idToDimen(context)

        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            setPadding(0, topPadding, 0, 0)

            // Stretch to the parent height when hosted in a CoordinatorLayout
            layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams).run {
                // If the cast fails, the block yields null and the elvis keeps the existing
                // layoutParams unchanged.
                this?.updateHeightToMatchParent()
            } ?: layoutParams
            // With clipToPadding off, rows can scroll through the top padding area instead of
            // being cut off at it.
            clipToPadding = false
        }

        fragmentButtonsView?.run {
            changeVisibility(true)
            // The click lambda passes the button through so savePassword can show and hide its
            // loading state.
            setPrimaryButton(
                R.string.lb_update.idToString(context),
                true
            ) { loadingButton -> savePassword(loadingButton) }
            setSecondaryButtonVisibility(false)
        }
	}

    override fun onDestroyView() {
        super.onDestroyView()

        // The form object lives in the fragment field and its arguments, so it outlives each view.
        // Its password data is reset every time the view is torn down.
        dataChangePasswordForm?.resetPassData()
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val formType: FormType
        get() = FormType.FILL
    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

	/**
	 * Each elvis returns early, so if any of the four sub-forms is null, no field at all is put
	 * into fieldsMap. Keys are the label string resource ids.
	 */
	override fun initForm() {
        val newPasswordDataInputForm =
            dataChangePasswordForm?.newPasswordDataInputForm ?: return
        val confirmNewPasswordDataInputForm =
            dataChangePasswordForm?.confirmNewPasswordDataInputForm ?: return
        val passwordDataInputForm =
            dataChangePasswordForm?.passwordDataInputForm ?: return
        val disconnectAllSessionsDataCheckboxForm =
            dataChangePasswordForm?.disconnectAllSessionsDataCheckboxForm ?: return
		fieldsMap.run {
			put(R.string.lb_current_password, ProfileWrapper.inputFormField(passwordDataInputForm))
			put(R.string.lb_new_password, ProfileWrapper.inputFormField(newPasswordDataInputForm))
			put(R.string.lb_confirm_new_password, ProfileWrapper.inputFormField(confirmNewPasswordDataInputForm))
			put(R.string.lb_log_out_of_all_sessions, FormField.CheckboxField(disconnectAllSessionsDataCheckboxForm))
		}
	}

    private fun savePassword(loadingButton: LoadingButtonView?) {
        val changePasswordForm = this.dataChangePasswordForm ?: return
        // The checks run in order and only the first failure is reported. For example, a form with
        // an empty field and a short password shows only txt_missing_fields.
        val errorString = when {
            changePasswordForm.missingRequiredFields() > 0 -> R.string.txt_missing_fields
            changePasswordForm.checkPasswordSize().not() -> R.string.txt_minimum_password_length
            changePasswordForm.checkIfHasLettersAndNumbers().not() -> R.string.txt_password_format_requirement
            changePasswordForm.checkIfPasswordsMatch().not() -> R.string.txt_error_password_match
			else -> null
        }
        if(null != errorString) {
            ToastMessageManager.instance.showMessage(
				context,
				activity?.getCoordinatorLayout(),
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(errorString)
            )
			// Every current item is marked changed, so all field rows rebind after a failed check.
			adapter.run {
				notifyItemRangeChanged(0, currentItems.size)
			}

            return
        }
        val disconnectAllSessionsFormField =
            changePasswordForm.disconnectAllSessionsDataCheckboxForm
        // The checkbox value is captured before the request starts. The success handler therefore
        // acts on the state at submission time, and an unset checkbox counts as false.
        val disconnectedAllSessions = disconnectAllSessionsFormField?.isChecked?: false
		loadingButton?.showLoading()
        // Results are moved to the main thread because both handlers touch views, toasts and
        // navigation.
        val disposable = accountStore.saveNewPassword(changePasswordForm)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                Log.d(TAG, "Success: $user disconnectAllSessions: $disconnectedAllSessions")
                ToastMessageManager.instance.showMessage(
					context,
					activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_updated_successfully)
                )
				loadingButton?.hideLoading()
                if(disconnectedAllSessions) {
                    // Logout happens before the fragment is popped. This only happens when the
                    // user asked to end all sessions.
                    ProfileWrapper.mainUser.logout(context, "User")
                }
				mainCallbacks?.popFragment()
            }, { e ->
                Log.e(TAG, "Message: ${e.message}")
                ToastMessageManager.instance.showMessage(
					context,
					activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                )
				loadingButton?.hideLoading()
            })
		// The subscription is tracked by the fragment's composite disposable when that container
		// exists. Otherwise it is not added anywhere.
		onCreateCompositeDisposable?.add(disposable)
    }

	companion object {
        private const val TAG = "CHANGE_PASSWORD_FRAG"
        private const val NAME = "ChangePasswordScreen"
        private const val KEY_DATA_CHANGE_PASSWORD = "DATA_CHANGE_PASSWORD_KEY"

        /**
         * The form is stored in the arguments Bundle under KEY_DATA_CHANGE_PASSWORD. Android keeps
         * fragment arguments across recreation, so onCreate can read the form back either way.
         */
        fun newInstance(dataChangePasswordForm: DataChangePasswordForm) =
            ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA_CHANGE_PASSWORD, dataChangePasswordForm)
                }
            }
    }
}
