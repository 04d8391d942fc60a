package com.galvoto.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.sheets.UploadPhotoSheetFragment
import com.galvoto.forms.models.DataAvatarForm
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.FutureAsset
import com.galvoto.models.musician.StateInterface
import com.galvoto.onboarding.databinding.RecyclerviewUploadAvatarBinding
import com.galvoto.profile.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The member's avatar on the profile form, with a button that opens the photo sheet (take a photo
 * or pick one) for the form's file settings.
 */
class UploadAvatarHolder(
    private val mainCallbacks: MainActivityCallbacks?,
    private var dataAvatarForm: DataAvatarForm
) : AbstractFlexibleItem<UploadAvatarHolder.ViewHolder>(), IHolder<DataAvatarForm> {

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_upload_avatar
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val state: FutureAsset.State = dataAvatarForm.state ?: FutureAsset.State.IDLE
        holder?.apply {
            update(mainCallbacks, dataAvatarForm.fileSettings)
            binding.apply {
                val avatar = dataAvatarForm.avatar
                val hasPicture = avatar != null || dataAvatarForm.newAsset != null
                userImageView.setAvatar(avatar, dataAvatarForm.newAsset, state as StateInterface)
                uploadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    (if (hasPicture) R.drawable.ic_edit_01_solid_24 else R.drawable.ic_plus_add_line_24)
                        .idToDrawable(root.context)?.tintColor(R.color.appInteractiveColor.idToColor(root.context)),
                    null, null, null)
                uploadButton.text = dataAvatarForm.uploadAvatarLabel.idToString(root.context)
                descriptionTextView.setImageSettings(dataAvatarForm.fileSettings.imageSettings)
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
            (other is UploadAvatarHolder && model == other.model)

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataAvatarForm = dataAvatarForm

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private var mainCallbacks: MainActivityCallbacks? = null

        private var fileSettings: FileSettings? = null

        val binding = RecyclerviewUploadAvatarBinding.bind(view)

        init {
            binding.uploadButton.setOnClickListener(this)
            binding.userImageView.setOnClickListener(this)
        }

        fun update(mainCallbacks: MainActivityCallbacks?, fileSettings: FileSettings) {
            this.mainCallbacks = mainCallbacks
            this.fileSettings = fileSettings
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            val settings = fileSettings ?: return
            mainCallbacks?.showBottomSheet(UploadPhotoSheetFragment.newInstance(settings))
        }
    }
}
