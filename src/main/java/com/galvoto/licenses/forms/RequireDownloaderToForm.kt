/*
 * Builds the download-requirement radio group and records its section, option boxes and GalvoTo
 * checkbox in the shared formFields map, keyed by string resource id. Picking an option runs the
 * caller's groupAction first. It then inserts the social-follow field holders into the adapter
 * directly after the social follow row, or removes them for any other option. Those holders are
 * looked up in formFields by the keys of socialFollowFields, so they must already be registered
 * there when an option is picked. Without an adapter, nothing is inserted or removed.
 */
package com.galvoto.licenses.forms

import android.content.Context

import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getGenericFieldHolder
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractDownloadRequirement
import com.galvoto.licenses.create.models.ContractSocialMedia
import com.galvoto.models.SectionOld
import com.galvoto.models.forms.LabelData
import com.galvoto.oauth.models.Network
import com.galvoto.social.models.SocialConnection

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class RequireDownloaderToForm(
    id: Int,
    labelRes: Int,
    selectedID: Int,
    val radioForm: DataRadioGroupForm<ContractDownloadRequirement>,
    var socialMedias: List<ContractSocialMedia>,
    var context: Context?,
    var adapter: FlexibleAdapter<IFlexible<*>>?,
    var formFields: MutableMap<Int, FormField<*>>,
    private var socialFollowFields: Map<Int, Boolean>,
    private var socialConnections: List<SocialConnection>,
    isInitiallyLoaded: Boolean,
    socialAction: ((Network) -> Unit)?,
    groupAction: ((Int) -> Unit)? = null,
    socialFollowActions: Map<Int, ((Boolean) -> Unit)?>? = null
) : DataRadioGroupForm<ContractDownloadRequirement>(radioForm.options, selectedID, titleLabelRes = labelRes) {

    /**
     * Every option box shares this callback. Because groupAction runs before the adapter changes,
     * the caller sees the choice before any rows move.
     */
    val action: (Int) -> Unit = {
        groupAction?.invoke(it)
        when {
            it == R.string.lb_social_follow -> addSocialFollowsFields()
            else -> removeSocialFollowsFields()
        }
    }

    init {
        formFields[labelRes] = FormField.SectionField(
            labelRes, SectionOld(labelRes),
            isInitiallyLoaded
        )

        radioForm.options.forEach {
            formFields[it.id] = FormField.OptionBoxField(it, action, isInitiallyLoaded)
        }

        // Whether social follow starts selected decides whether the GalvoTo checkbox is placed in
        // the adapter now.
        val isFollowingVisible = selectedID == R.string.lb_social_follow

        // The GalvoTo checkbox is added to the adapter on initial load only when social follow
        // is the selected option.
        formFields[R.string.lb_galvoto] = FormField.CheckboxField(
            DataCheckboxForm(
                R.string.lb_galvoto,
                labelData = LabelData(R.string.lb_galvoto, drawableIcon = R.drawable.ic_galvoto_24),
                checked = socialMedias.contains(ContractSocialMedia.GALVOTO)
            ),
            action = socialFollowActions?.get(R.string.lb_galvoto),
            addToAdapter = isInitiallyLoaded && isFollowingVisible
        )
    }

    private fun removeSocialFollowsFields() {
        // A key with no holder in formFields is skipped, and a holder that is not in the adapter
        // is left alone.
        socialFollowFields.forEach {
            formFields.getGenericFieldHolder(it.key)?.let { removeItem(it) }
        }
    }

    private fun addSocialFollowsFields() {
        val adapter = adapter ?: return
        val socialFollowHolder = formFields.getGenericFieldHolder(R.string.lb_social_follow) ?: return
        // Each insert returns its new position, so the fields land one after another in map order.
        // For example, with social follow at row 4, two new fields go to rows 5 and 6. If the
        // social follow row is absent, nothing is added.
        var position = adapter.getGlobalPositionOf(socialFollowHolder)

        socialFollowFields.forEach {
            formFields.getGenericFieldHolder(it.key)?.let {
                position = addItem(position, it)
            }
        }
    }

    // Inserts the item after the given position; returns the position reached, or -1 without an adapter.
    private fun addItem(position: Int, item: IFlexible<*>): Int {
        adapter?.let {
            // An item already in the adapter is not added again, and the position stays unchanged.
            if (!it.contains(item)) {
                it.addItem(position + 1, item)
                return position + 1
            }
            return position
        }
        return -1
    }

    private fun removeItem(item: IFlexible<*>) {
        adapter?.let {
            if (it.contains(item)) {
                // The row is removed by its current adapter position, looked up just before
                // removal.
                it.removeItem(it.getGlobalPositionOf(item))
            }
        }
    }
}
