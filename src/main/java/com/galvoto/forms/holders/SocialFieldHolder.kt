/*
 * Shows one social network's profile field in a FlexibleAdapter list and writes what is typed back
 * into the model. The ViewHolder installs its text watcher once and sends each change to whatever
 * form it currently holds. bindViewHolder detaches the form, fills the views, then attaches the
 * new form.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSocialBinding
import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.global.extensions.idToString
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One social network of the social links form: its name and the profile name typed for it, which
 * is written into the model's link.
 */
class SocialFieldHolder(private val dataSocialMediaForm: DataSocialMediaForm) :
    AbstractFlexibleItem<SocialFieldHolder.ViewHolder>(), IHolder<DataSocialMediaForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Clearing the form first stops the watcher from writing the setText below into a model.
        // Without this step, a reused view would copy this item's profile name into the previous
        // item's link.
        holder.form = null
        with(holder.binding) {
            formSocialTitleTextView.text = dataSocialMediaForm.socialLink.mediaNetwork.labelRes.idToString(root.context)
            // A null profile name shows as an empty field. The watcher is detached at this point,
            // so the model stays null until the user types.
            formSocialEditText.setText(dataSocialMediaForm.socialLink.profileName ?: "")
            // bottomSpacing is used as the bottom padding in pixels, and the other three sides are
            // set to zero.
            formSocialContainer.setPadding(0, 0, 0, dataSocialMediaForm.bottomSpacing)
        }
        holder.form = dataSocialMediaForm
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is SocialFieldHolder && other.dataSocialMediaForm === dataSocialMediaForm)

    override fun hashCode(): Int = dataSocialMediaForm.socialLink.mediaNetwork.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataSocialMediaForm = dataSocialMediaForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_social
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSocialBinding.bind(view)
        var form: DataSocialMediaForm? = null

        init {
            binding.formSocialEditText.doAfterTextChanged { text -> form?.socialLink?.profileName = text?.toString() }
        }
    }
}
