/*
 * Offers contract categories that depend on the contract type chosen by the parent fragment, shows
 * them as a single-choice radio group, and on continue asks ContractsStore to create a contract.
 * The parent fragment is read as both StepperCallbacks and CreateContractCallbacks; callbacks
 * supplies the type and receives the created form and category. On success the new contract id is
 * emitted through ContractNavDialogFragment and the flow moves on to ContractBasicInfoFragment.
 * Full-screen mode is switched on in onStart and undone in onStop.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.updateRadioGroupForm
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.ContractTypeForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.RecyclerView

class ContractTypeFragment : FormFragment() {

    companion object {
        private const val NAME = "CreateContractTypePopup"
        private const val TAG = "CONTRACT_TYPE_DIA_FRAG"

        fun newInstance() = ContractTypeFragment()
    }


    /**
     * Both callbacks come from safe casts of parentFragment, so they stay null when the parent
     * lacks the interface, and every later use goes through ?. and then does nothing.
     */
    private var stepperCallbacks: StepperCallbacks? = null
    private var callbacks: CreateContractCallbacks? = null

    private var categories: List<Category> = emptyList()

    private var contractTypeForm = ContractTypeForm()
    private var contractsStore = ContractsStore()

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override var topActionLabelToolbar: Int = R.string.lb_next_step

    override val mainLayout: Layouts = Layouts.PRESENTATION


    override fun onCreate(savedInstanceState: Bundle?) {
        stepperCallbacks = parentFragment as? StepperCallbacks
        callbacks = parentFragment as? CreateContractCallbacks
        // TRACK offers three categories and ALBUM two. Any other type, including a null callbacks
        // or type, gives an empty list, so the radio group has no options.
        categories = when (callbacks?.type) {
            ContractType.TRACK -> listOf(
                Category.REGULAR,
                Category.EXCLUSIVE,
                Category.FREE
            )
            ContractType.ALBUM -> listOf(
                Category.REGULAR,
                Category.EXCLUSIVE
            )
            else -> emptyList()
        }
        // The form is built from the chosen categories before super.onCreate runs.
        contractTypeForm.initContractTypeForm(categories, callbacks?.type)
        super.onCreate(savedInstanceState)
    }

    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
                BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar menu and title are cleared so this step shows neither.
        navigationCallbacks?.let {
            it.getToolbar()?.menu?.clear()
            it.setToolbarTitle("")
        }

        fragmentButtonsView?.let {
            it.visibility = View.VISIBLE
            // The primary button passes its LoadingButtonView to createContract, which shows and
            // hides its spinner.
            it.setPrimaryButton(
                R.string.lb_continue.idToString(it.context),
                isActionEnable = true,
                action = ::createContract
            )

            it.setBackgroundViewColor(R.color.appFill01BackgroundColor)
            it.setSecondaryButtonVisibility(false)
        }

        fragmentPresentationHeaderView?.setView(
            R.string.lb_contract_type_header.idToString(context),
            R.drawable.bg_create_contract_overview
        )
    }

    override fun onStart() {
        super.onStart()
        // This is paired with onStop, which restores the normal root icon and leaves full screen.
        navigationCallbacks?.let {
            it.setFullScreen()
            it.setRootIconRes(R.drawable.bg_close_full_screen)
        }
    }

    override fun onStop() {
        super.onStop()
        navigationCallbacks?.let {
            it.setRootIconRes(R.drawable.ic_close_x_line_24)
            it.removeFullScreen()
        }
    }

    /**
     * Each radio option becomes an OptionBoxField keyed by its own id, and all of them share
     * onCategoryChange as their handler.
     */
    override fun initForm() {
        val contractCategoryDataRadioGroupForm = contractTypeForm.contractCategoryDataRadioGroupForm
        contractCategoryDataRadioGroupForm.options.forEach {
            fieldsMap[it.id] = FormField.OptionBoxField(it, ::onCategoryChange)
        }
    }

    fun onCategoryChange(selectedID: Int) {
        val contractCategoryDataRadioGroupForm = contractTypeForm.contractCategoryDataRadioGroupForm
        // The selected id is applied to the whole radio group through fieldsMap and the adapter.
        fieldsMap.updateRadioGroupForm(adapter, contractCategoryDataRadioGroupForm, selectedID)
    }



    private fun createContract(loadingButton: LoadingButtonView?) {
        // Without a contract type nothing happens, not even the loading spinner.
        callbacks?.type?.let { type ->
            loadingButton?.showLoading()
            // Any count above zero shows an information toast, stops the spinner and ends the
            // method before the store is called.
            if (contractTypeForm.missingRequiredFields() > 0) {
                ToastMessageManager.instance.showMessage(
                    context,
                    parentFragment?.view,
                    ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.txt_missing_fields)
                )
                loadingButton?.hideLoading()
                return
            }

            // The selection is cast to Category, and a null selection ends the method here.
            val category = contractTypeForm.contractCategoryDataRadioGroupForm.selected as Category? ?: return

            // Results are observed on the Android main thread because both branches touch views
            // and callbacks.
            val disposable = contractsStore.createContract(category, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On success the returned form and the chosen category are handed to the
                        // parent before the contract id is published and the next fragment is
                        // pushed without a back-stack entry.
                        callbacks?.let { c ->
                            c.setContractForm(it)
                            c.setContractCategory(category)
                        }
                        ContractNavDialogFragment.getOnContractCreated().onNext(it.contractFormData.contractId)
                        navigationCallbacks?.pushFragmentWithoutStack(ContractBasicInfoFragment.newInstance(true))
                    },
                    {
                        // On failure the spinner stops and the error's localized message is shown
                        // as an error toast on this fragment's view.
                        loadingButton?.hideLoading()
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
            // The subscription is kept in onCreateCompositeDisposable.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

}
