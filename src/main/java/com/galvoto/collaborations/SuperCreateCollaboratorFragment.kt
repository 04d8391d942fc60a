/*
 * Base form screen for adding or editing a collaborator: it reads a collaborator type from its
 * arguments, turns the fields of collaboratorForm into input or select-box holders, lays them out
 * on a two-column grid, and checks the form when the top save action is pressed. Choices made on
 * other screens arrive through two RxJava streams, one from the search picker and one from the
 * option sheet. Each stream writes the choice into the matching form field and then refreshes that
 * field's holder in the adapter. The picker stream is subscribed in onCreate and the role stream
 * in onViewCreated, so collaboratorForm has to be set before onCreate.
 */
package com.galvoto.collaborations

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.collaborations.models.forms.CollabForm
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.SearchPickerFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMutableList
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.Selectable
import com.galvoto.models.musician.Member
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class SuperCreateCollaboratorFragment  : FormFragment() {

    companion object {

        private const val TAG = "CREATE_COLLAB_FRAGMENT"
        private const val NAME = "CreateCollaboratorsScreen"

        const val KEY_COLLABORATOR_TYPE = "COLLABORATOR_TYPE_KEY"

        /**
         * Builds the arguments bundle that onCreate reads the collaborator type back from.
         */
        fun getBundle(collaboratorType: CollaboratorType): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(KEY_COLLABORATOR_TYPE, collaboratorType)
            return bundle
        }
    }

    override val tagName = TAG

    override val propertyName = NAME

    var collaboratorForm: CollabForm? = null

    override val mainLayout = Layouts.SIMPLE

    override val formType = FormFragment.FormType.TOP_ACTION_NAME

    override var topActionLabelToolbar: Int = R.string.lb_save

    /**
     * Chooses the toolbar title in onViewCreated; false, the default, gives the edit title.
     */
    var isNewFlag = false

    var type: CollaboratorType = CollaboratorType.DISTRIBUTION_SIMPLE

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key and a null parcelable both fall back to DISTRIBUTION_SIMPLE; with no
            // arguments at all, type keeps its default value.
            type = if (!it.containsKey(KEY_COLLABORATOR_TYPE)) CollaboratorType.DISTRIBUTION_SIMPLE
            else it.getParcelable(KEY_COLLABORATOR_TYPE) ?: CollaboratorType.DISTRIBUTION_SIMPLE
        }
        // Runs before super.onCreate; if no form has been assigned yet, nothing is loaded.
        collaboratorForm?.loadModelForm(requireContext())
        super.onCreate(savedInstanceState)
        // Registered in the creation-scoped disposable, unlike the role stream, which uses the
        // view-scoped one.
        addOnSelectCollaborator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnRoleSelectedObservable()
        navigationCallbacks?.setToolbarTitle(if (isNewFlag) R.string.lb_add_collaborator.idToString(context) else R.string.lb_edit_collaborator.idToString(context))
        fragmentRecyclerView?.let {
            R.dimen.collaboratorFormTopBottomMargin.idToDimen(it.context).let { dimen ->
                it.setPadding(0, dimen,0, dimen)
            }
            val params = it.layoutParams
            // Only CoordinatorLayout params are changed to match the parent's height; any other
            // params are assigned back unchanged.
            val newParams = (params as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: it.layoutParams
            it.layoutParams = newParams
            // With two spans, a span size of 1 puts a field in half a row. For example, profit and
            // distribution percent inputs sit side by side, while any other item, including
            // non-InputFieldHolder items, fills the whole row.
            val layoutManager = GridLayoutManager(it.context, 2)
            // Percentage fields share a row, all other items take the full width
            layoutManager.spanSizeLookup = object :  GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.getItem(position)
                    return if (item is InputFieldHolder) {
                        when(item.model.id) {
                            R.string.lb_profit_x -> 1
                            R.string.lb_distribution_percent -> 1
                            R.string.lb_publishing_percent -> 1
                            else -> 2
                        }
                    } else 2
                }
            }
            it.layoutManager = layoutManager
        }
    }

    /**
     * Only DataInputForm and DataSelectItemForm fields get holders, and other field kinds are
     * skipped. Holders are keyed by field id, so a repeated id replaces the earlier holder. An
     * input gets the type-check action stored under its own id, or null if there is none.
     */
    override fun initForm() {
        collaboratorForm?.let { form ->
            val fieldsMap = fieldsMap
            form.fields.forEach { field ->
                when(field) {
                    is DataInputForm -> {
                        fieldsMap[field.id] = FormField.InputField(
                            field, form.onTypeCheckActions[field.id]
                        )
                    }
                    is DataSelectItemForm<*> -> {
                        // Taps on any select box are passed to the subclass through
                        // onSelectorTapped.
                        fieldsMap[field.id] = FormField.SelectBoxField(
                            activity,
                            field,
                            { selectedIndexes, values -> onSelectorTapped(selectedIndexes, values) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true to let the save go ahead. It returns false after hiding the button's loading
     * state and showing an error toast. A null form counts as missing fields. Missing fields are
     * checked before hasErrors, so a form with one empty required field and one bad value reports
     * the empty-fields message.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        collaboratorForm.let { form ->
            if(form == null || form.missingRequiredFields() > 0) {
                return@let R.string.txt_error_empty_fields
            }
            if(form.hasErrors()) {
                return@let R.string.error_wrong_data_fields
            }
            null
        }?.let {
            onTopActionAsyncButtonView?.hideLoading()
            ToastMessageManager.instance.showMessage(
                context,
                parentFragment?.view,
                ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it)
            )
            return false
        }
        return true
    }

    private fun addOnRoleSelectedObservable() {
        val disposable = SelectBoxOptionsSheetFragment.onOptionSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (idInput, optionIndex) ->
                when (idInput) {
                    // Only emissions for the role input are handled; other ids pass through with
                    // no effect.
                    R.string.lb_role -> {
                        // The emitted option index, turned into a list, becomes the role field's
                        // selected indexes.
                        collaboratorForm?.fields?.filterIsInstance<DataSelectItemForm<*>>()
                            ?.find {
                                it.id == R.string.lb_role
                            }?.setSelectedIndexes(optionIndex.toMutableList())
                        collaboratorForm?.fields?.map {
                            it.missingRequiredFields()
                        }
                        // Redraws the role holder so the new selection shows on screen.
                        fieldsMap.notifyFieldHolder(
                            adapter,
                            R.string.lb_role
                        )
                    }
                }
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addOnSelectCollaborator() {
        val disposable = SearchPickerFragment.onItemSelect
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (idInput, item) ->
                when (idInput) {
                    R.string.lb_collaborator -> {
                        // Items that are not a Member are dropped without changing the form.
                        val selectedCollab = item as? Member ?: return@subscribe
                        // The collaborator field's options are replaced by a single entry built
                        // from the member's profile name and avatar. Index 0 is then selected, so
                        // the picked member is both the only option and the chosen one.
                        collaboratorForm?.fields?.filterIsInstance<DataSelectItemForm<Member>>()?.find {
                            it.id == R.string.lb_collaborator
                        }?.let { form ->
                            form.values = listOf(
                                Selectable(
                                    selectedCollab,
                                    selectedCollab.profile.displayName,
                                    avatar = selectedCollab.profile.avatar
                                )
                            )
                            form.selectedIndexes = mutableListOf(0)
                        }
                        // Redraws the collaborator holder after its values and selection change.
                        fieldsMap.notifyFieldHolder(
                            adapter,
                            R.string.lb_collaborator
                        )
                    }
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Called with the selected indexes and the option list of whichever select box was tapped.
     */
    abstract fun onSelectorTapped(selectedIndexes: MutableList<Int>, values: List<Selectable<*>>)
}
