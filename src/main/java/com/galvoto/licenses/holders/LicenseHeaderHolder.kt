/*
 * Shows a media name and a square avatar as one list row built from a LicenseSimpleHeader. Binding
 * writes the name into the title. It then passes the avatar, its placeholder, a side-size
 * dimension and a corner-radius dimension to the image view's updateAvatar. Equality and hashing
 * go through the model, so items built from equal headers count as the same row.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewLicenseHeaderBinding
import com.galvoto.licenses.models.LicenseSimpleHeader
import com.galvoto.models.images.ImageFormat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class LicenseHeaderHolder(
    private val licenseSimpleHeader: LicenseSimpleHeader,
) : AbstractFlexibleItem<LicenseHeaderHolder.ViewHolder>(), IHolder<LicenseSimpleHeader> {

    companion object {
        private const val TAG = "LICENSE_HEADER_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_license_header
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * Bound once per view holder, so every bind reuses the same view lookups.
         */
        val binding = RecyclerviewLicenseHeaderBinding.bind(view)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder?.binding?.apply {
            titleTextView.text = licenseSimpleHeader.mediaName

            // sideSize and radiusSquareSize are dimension resource IDs rather than pixel values,
            // and ImageFormat.SQUARE fixes the shape.
            imageView.updateAvatar(
                avatar = licenseSimpleHeader.mediaAvatar,
                placeholder = licenseSimpleHeader.mediaAvatarPlaceHolder,
                sideSize = R.dimen.licenseAvatarSideSize,
                imageFormat = ImageFormat.SQUARE,
                radiusSquareSize = R.dimen.appDefaultRadius
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the exact same class and then an equal LicenseSimpleHeader.
        return if (javaClass != other?.javaClass || other !is LicenseHeaderHolder) {
            false
        } else {
            model == other.model
        }
    }

    override fun hashCode(): Int {
        // Hashes the same model that equals compares, so equal holders always share a hash.
        return model.hashCode()
    }

    /**
     * This is the IHolder accessor; equals and hashCode use it as well.
     */
    override fun getModel(): LicenseSimpleHeader {
        return licenseSimpleHeader
    }
}
