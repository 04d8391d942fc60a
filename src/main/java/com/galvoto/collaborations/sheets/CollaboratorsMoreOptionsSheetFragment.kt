/*
 * Builds a bottom sheet of edit and remove actions for one collaborator and reports the chosen
 * action through two shared RxJava subjects. A newInstance overload packs the collaborator, its
 * type and its group index into the fragment arguments. onCreate reads them back, and loadOptions
 * turns them into option rows. Choosing a row writes the group index onto the collaborator and
 * emits a Triple of index, type and collaborator to every subscriber of the companion subject.
 */
package com.galvoto.collaborations.sheets

import android.os.Bundle
import com.galvoto.collaborations.R
import com.galvoto.collaborations.models.Collaborator
import com.galvoto.collaborations.models.SuperCollaborator
import com.galvoto.collaborations.models.WriterCollaborator
import com.galvoto.collaborations.models.distribution.DistributionCollaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Triple
import kotlinx.coroutines.runBlocking

/**
 * A is the collaborator model the sheet acts on; it only fixes the type that onCreate reads out of
 * the arguments.
 */
class CollaboratorsMoreOptionsSheetFragment<A : SuperCollaborator> : SimpleOptionsSheetFragment() {

    companion object {
        const val TAG = "COLLABORATORS_SHEET_FRAG"

        private const val NAME = "CollaboratorsMoreOptionsSheet"
        const val KEY_COLLABORATOR = "COLLABORATOR_KEY"
        const val KEY_COLLABORATOR_TYPE = "COLLABORATOR_TYPE_KEY"
        const val KEY_GROUP_INDEX = "COLLABORATOR_GROUP_INDEX_KEY"

        /**
         * Held in the companion, so every instance of the sheet emits to the same subject; being a
         * PublishSubject, a subscriber only sees taps made after it subscribed.
         */
        val onCollaboratorEdit: PublishSubject<Triple<Int, CollaboratorType, SuperCollaborator>> =
            PublishSubject.create()
        /**
         * Shared the same way as onCollaboratorEdit, but it fires only for collaborators that
         * loadOptions judged removable.
         */
        val onCollaboratorRemove: PublishSubject<Triple<Int, CollaboratorType, SuperCollaborator>> =
            PublishSubject.create()

        /**
         * Every other overload ends here; a null bundle leaves the arguments null, so onCreate
         * sets nothing and loadOptions later returns no options.
         */
        fun <A : SuperCollaborator> newInstance(bundle: Bundle? = null): CollaboratorsMoreOptionsSheetFragment<A> {
            val sheetFragment = CollaboratorsMoreOptionsSheetFragment<A>()
            sheetFragment.arguments = bundle
            return sheetFragment
        }

        /**
         * The three typed overloads write the same three keys and differ only in the model class,
         * which also fixes A of the returned sheet.
         */
        fun newInstance(
            groupIndex: Int,
            collaborator: Collaborator,
            collaboratorType: CollaboratorType
        ): CollaboratorsMoreOptionsSheetFragment<Collaborator> {
            val bundle = Bundle()
            bundle.putParcelable(KEY_COLLABORATOR, collaborator)
            bundle.putParcelable(KEY_COLLABORATOR_TYPE, collaboratorType)
            bundle.putInt(KEY_GROUP_INDEX, groupIndex)
            return newInstance(bundle)
        }

        fun newInstance(
            groupIndex: Int,
            distributionCollaborator: DistributionCollaborator,
            collaboratorType: CollaboratorType
        ): CollaboratorsMoreOptionsSheetFragment<DistributionCollaborator> {
            val bundle = Bundle()
            bundle.putParcelable(KEY_COLLABORATOR, distributionCollaborator)
            bundle.putParcelable(KEY_COLLABORATOR_TYPE, collaboratorType)
            bundle.putInt(KEY_GROUP_INDEX, groupIndex)
            return newInstance(bundle)
        }

        fun newInstance(
            groupIndex: Int,
            writerCollaborator: WriterCollaborator,
            collaboratorType: CollaboratorType
        ): CollaboratorsMoreOptionsSheetFragment<WriterCollaborator> {
            val bundle = Bundle()
            bundle.putParcelable(KEY_COLLABORATOR, writerCollaborator)
            bundle.putParcelable(KEY_COLLABORATOR_TYPE, collaboratorType)
            bundle.putInt(KEY_GROUP_INDEX, groupIndex)
            return newInstance(bundle)
        }
    }

    private var collaborator: A? = null
    private var collaboratorType: CollaboratorType? = null
    private var groupIndex: Int? = null

    override val tagName = TAG
    override val propertyName = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments all three fields stay null.
        arguments?.let { args ->
            collaborator = args.getParcelable(KEY_COLLABORATOR)
            collaboratorType = args.getParcelable(KEY_COLLABORATOR_TYPE)
            // Bundle.getInt returns 0 for a missing key, so without the containsKey check a sheet
            // built without an index would act on group 0; null instead hides every option.
            groupIndex = if (args.containsKey(KEY_GROUP_INDEX)) args.getInt(KEY_GROUP_INDEX) else null
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val items = mutableListOf<IFlexible<*>>()

        // A missing collaborator or type gives an empty list rather than an error.
        val collaboratorValue = collaborator ?: return items
        val collaboratorTypeValue = collaboratorType ?: return items
        // Only a WriterCollaborator flagged as main is kept from removal; collaborators of any
        // other class are removable.
        val isCollaboratorRemovable =
            !(collaboratorValue is WriterCollaborator && collaboratorValue.isMainCollaborator)


        // Copied to a local so the lambdas below capture a fixed non-null Int; with no group index
        // neither option is offered.
        val groupIndexValue = groupIndex
        if (groupIndexValue != null) {
            items.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_edit_02_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_edit,
                        action = {
                            runBlocking {
                                // The index is written onto the collaborator object itself before
                                // emitting, so subscribers can also read it from the model.
                                collaboratorValue.groupIndex = groupIndexValue
                                onCollaboratorEdit.onNext(
                                    Triple(
                                        groupIndexValue,
                                        collaboratorTypeValue, collaboratorValue
                                    )
                                )
                            }
                        }
                    ), mainActivityCallbacks = mainActivityCallbacks
                )
            )
            // Edit is always listed first and Remove follows only when removable, so a main writer
            // gets a one-item sheet.
            if (isCollaboratorRemovable) {
                items.add(
                    OptionSheetHolder(
                        Option(
                            R.drawable.ic_delete_trash_01_line_24,
                            R.color.appNegativeColor,
                            R.string.lb_remove,
                            titleColorRes = R.color.appNegativeColor,
                            action = {
                                runBlocking {
                                    collaboratorValue.groupIndex = groupIndexValue
                                    onCollaboratorRemove.onNext(
                                        Triple(
                                            groupIndexValue,
                                            collaboratorTypeValue, collaboratorValue
                                        )
                                    )
                                }
                            }
                        ), mainActivityCallbacks = mainActivityCallbacks
                    )
                )
            }
        }
        return items
    }
}
