/*
 * Lets the user pick a default currency from a list fetched from the account store and save it.
 * The supported currencies are wrapped in a DataChangeCurrencyForm and shown as a single
 * select-box field. Tapping that field opens SelectBoxOptionsSheetFragment, and its shared
 * onOptionsSelected stream writes the chosen indexes back into the form and refreshes the row. The
 * Update button validates the form, sends the first selected currency code, closes the screen and
 * stores the returned preferences on the main user. The form stays null until the currency request
 * succeeds, so loading fields and saving both return early before then.
 */
package com.galvoto.profile.account

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.Selectable
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.credentials.DataChangeCurrencyForm
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ChangeCurrencyFragment : FormFragment() {
    companion object {
        private const val TAG = "CHANGE_CURRENCY_FRAG"
        private const val NAME = "ChangeCurrencyScreen"

        fun newInstance(): ChangeCurrencyFragment = ChangeCurrencyFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val formType = FormType.FILL
    override val mainLayout = Layouts.BUTTONS
    override val hasLoadableFormData = true

    private val accountStore = AccountStore()
    /**
     * Null until requestFormData succeeds. Every reader checks for null and does nothing
     * meanwhile, so Update is inert until the data arrives.
     */
    private var dataChangeCurrencyForm: DataChangeCurrencyForm? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_currency.idToString(context))
        fragmentButtonsView?.apply {
            visibility = View.VISIBLE
            setPrimaryButton(R.string.lb_update.idToString(context), true) { saveDefaultCurrency(it) }
            setSecondaryButtonVisibility(false)
        }

        val paddingTop = R.dimen.profileTopBotPadding.idToDimen(context)
        fragmentRecyclerView?.apply {
            setPadding(0, paddingTop, 0, paddingTop)
            // Only CoordinatorLayout params are stretched to match the parent's height. Any other
            // params are assigned back unchanged.
            val params = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: layoutParams
            layoutParams = params
            // Turning clipping off lets rows scroll through the top and bottom padding instead of
            // being cut off at its edge.
            clipToPadding = false
        }

        // Subscribed on each view creation into the view-scoped disposable. Network calls go into
        // onCreateCompositeDisposable instead.
        addSelectorObservable()
    }

    override fun requestFormData() {
        onCreateCompositeDisposable?.add(accountStore.getSupportedCurrencies()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataChangeCurrencyForm = DataChangeCurrencyForm(it)
                loadFormFields()
            }, {
                ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
            })
        )
    }

    private fun loadFormFields() {
        val changeCurrencyData = dataChangeCurrencyForm ?: return
        // Keyed by the lb_currency resource, so a reload replaces this entry in fieldsMap instead
        // of adding a second one.
        fieldsMap[R.string.lb_currency] = FormField.SelectBoxField(context, changeCurrencyData.currencyDataSelectItemForm) { selectedIndexes, options ->
            onSelectCurrenciesTapped(selectedIndexes, options)
        }
        handleNewFormData(fieldsMap)
    }

    @Suppress("unused")
    internal fun saveDefaultCurrency(loadingButton: LoadingButtonView) {
        val changeCurrencyData = dataChangeCurrencyForm ?: return

        // Any missing required field stops the save. Every adapter item is then rebound so each
        // holder redraws from the current form state.
        if(changeCurrencyData.missingRequiredFields() > 0) {
            ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_missing_fields))
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
        } else {
            // Only the first selected option is sent. With nothing selected, or a null
            // currencyCode, the method returns without feedback.
            val currencyCode = changeCurrencyData.currencyDataSelectItemForm.selected.firstOrNull()?.data?.currencyCode ?: return
            onCreateCompositeDisposable?.add(accountStore.setCurrencyDefault(currencyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The screen is popped before the returned preferences are cached on
                    // ProfileWrapper's user.
                    popToPreviousFragment()
                    ProfileWrapper.mainUser.user?.accountPreferences = it
                }, {
                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
            )
        }
    }

    internal fun onSelectCurrenciesTapped(selectedIndexes: List<Int>, options: List<Selectable<SupportedCurrency>>) {
        // The same string resource is passed for both text arguments, and the current selected
        // indexes are passed along with the options.
        mainCallbacks?.showBottomSheet(SelectBoxOptionsSheetFragment.newInstance(R.string.lb_pick_currecy_display, R.string.lb_pick_currecy_display, options, selectedIndexes))
    }

    private fun addSelectorObservable() {
        onCreateViewCompositeDisposable?.add(SelectBoxOptionsSheetFragment.onOptionsSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // it.second carries the picked indexes, which are copied into a mutable list.
                // Emissions from any sheet instance land here, and they are dropped while the form
                // is null.
                dataChangeCurrencyForm?.currencyDataSelectItemForm?.selectedIndexes = it.second.toMutableList()
                // This form holds one select box, so the first SelectBoxHolder in the adapter is
                // the currency row, and only that row is redrawn.
                adapter.currentItems.filterIsInstance(SelectBoxHolder::class.java).firstOrNull()?.let {
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                }
            }))
    }
}
