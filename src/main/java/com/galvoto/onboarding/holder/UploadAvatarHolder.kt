/*
 * Shows the avatar row of a form: the current avatar or a pending asset, an add or edit button,
 * and a description driven by image settings. Tapping the image or the button starts a picture
 * pick. The item wraps a replaceable DataAvatarForm exposed as its model. Each bind reads avatar,
 * state and newAsset from the form and passes the activity and file settings into the ViewHolder.
 * The ViewHolder keeps those two values and, on click, calls pickPicture only when both are
 * present. Equality and hash follow the current form, so replacing it changes the item's identity.
 */
package com.galvoto.onboarding.holder

import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.extensions.pickPicture
import com.galvoto.forms.models.DataAvatarForm
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.FutureAsset
import com.galvoto.models.musician.StateInterface
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewUploadAvatarBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * activity may be null, and then taps never open a picker.
 */
class UploadAvatarHolder(
    private val activity: ComponentActivity?,
    private var dataAvatarForm: DataAvatarForm
) :
    AbstractFlexibleItem<UploadAvatarHolder.ViewHolder>(), IHolder<DataAvatarForm> {

    companion object {
        private const val TAG = "UPLOAD_USER_AVATAR_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_upload_avatar
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {


        val avatar: Avatar? = dataAvatarForm.avatar
        // A missing state is treated as IDLE, but only the branch with no avatar uses this
        // default.
        val state: FutureAsset.State = dataAvatarForm.state ?: FutureAsset.State.IDLE
        val newAsset: Asset? = dataAvatarForm.newAsset

        holder?.apply {
            update(
                activity,
                dataAvatarForm.fileSettings
            )

            binding.apply {

                // With an existing avatar, the image shows it and the button offers editing.
                // Otherwise the image shows newAsset, which may be null, and the button offers
                // adding.
                avatar?.let {
                    // Passes the raw form state, which may still be null here, not the value
                    // defaulted to IDLE above.
                    userImageView.setAvatar(it, null, (dataAvatarForm.state as StateInterface?))
                    uploadButton.apply {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_edit_01_solid_24.idToDrawable(context)?.tintColor(R.color.appInteractiveColor.idToColor(context)), null, null, null)
                        text = R.string.lb_edit_avatar.idToString(context)
                    }
                } ?: run {
                    // Uses the defaulted state, so a null form state reaches the view as IDLE.
                    userImageView.setAvatar(null, newAsset, (state as StateInterface))
                    uploadButton.apply {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_plus_add_line_24.idToDrawable(context)?.tintColor(R.color.appInteractiveColor.idToColor(context)), null, null, null)
                        text = R.string.lb_add_avatar.idToString(context)
                    }
                }
                // Set after either branch, so the description always follows the form's image
                // settings.
                descriptionTextView.setImageSettings(dataAvatarForm.fileSettings.imageSettings)

            }
        }

    }

    /**
     * Hash and equals both derive from dataAvatarForm, keeping them consistent; two items that
     * wrap equal forms are equal even when their activities differ.
     */
    override fun hashCode(): Int = dataAvatarForm.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else javaClass == other?.javaClass
                && other is UploadAvatarHolder
                && getModel() == other.getModel()
    }

    override fun getModel(): DataAvatarForm = dataAvatarForm

    /**
     * Replaces the model in place. The views reflect it only on the next bind, and the item's hash
     * and equality change with it at once.
     */
    fun setDataAvatarForm(dataAvatarForm: DataAvatarForm) {
        this.dataAvatarForm = dataAvatarForm
    }

    override fun getLayoutRes(): Int
    = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private var fileSettings: FileSettings? = null

        private var activity: ComponentActivity? = null

        val binding = RecyclerviewUploadAvatarBinding.bind(view)

        /**
         * Both listeners are attached once, with the holder as the handler, and they read whatever
         * update stored last.
         */
        init {
            with(binding) {
                uploadButton.setOnClickListener(this@ViewHolder)
                userImageView.setOnClickListener(this@ViewHolder)
            }
        }

        /**
         * Called on each bind, so a reused ViewHolder opens the picker with the activity and
         * settings of the item bound most recently.
         */
        fun update(
            activity: ComponentActivity?,
            fileSettings: FileSettings?
        ) {
            this.activity = activity
            this.fileSettings = fileSettings
        }

        override fun onClick(view: View?) {
            // The default click handling runs first on every click, including clicks from the two
            // views handled below.
            super.onClick(view)
            when (view?.id) {
                // Nothing happens if update has not run or if the bound item supplied a null
                // activity or null file settings.
                R.id.userImageView, R.id.uploadButton ->

                    fileSettings?.let { currentFileSettings ->
                        activity?.pickPicture(currentFileSettings)
                    }

            }
        }

    }
}
