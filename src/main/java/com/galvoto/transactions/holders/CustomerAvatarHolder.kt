/*
 * A FlexibleAdapter list row that shows a customer's avatar, username and subtitle. The adapter
 * wraps the inflated layout through createViewHolder, then calls bindViewHolder, which sets both
 * texts and loads the avatar with Glide as a circle-cropped image with a crossfade. When there is
 * no avatar, the bind shows a fixed placeholder instead. The row's identity is the username
 * returned by getModel: equals and hashCode both use it, so two rows with the same username count
 * as equal even if their avatar or subtitle differ.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.images.Avatar
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewCustomerAvatarBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CustomerAvatarHolder(
    private val avatar: Avatar?,
    private val username: String,
    private val subtitle: String
) : AbstractFlexibleItem<CustomerAvatarHolder.ViewHolder>(), IHolder<String> {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): String = username

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // A null holder means nothing is bound. Otherwise every field is rewritten, because
        // recycled views still hold the previous row's content.
        holder?.binding?.let { binding ->
            val context = binding.root.context
            binding.usernameTextView.text = username
            binding.subtitleTextView.text = subtitle
            // When avatar is null, any earlier load on the image view is cleared and the placeholder
            // is shown instead.
            if (avatar == null) {
                GlideApp.with(context).clear(binding.customerAvatarImageView)
                binding.customerAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)
            }
            // The URI is requested at the pixel size of customerAvatarSize, and the user
            // placeholder shows until the load finishes.
            avatar?.let { _avatar ->
                val options = RequestOptions()
                            .transform(CircleCrop())
                // With crossfade enabled, the placeholder fades out while the loaded image fades
                // in.
                val transaction = DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()
                GlideApp.with(context)
                    .load(_avatar.getImageURI(R.dimen.customerAvatarSize.idToDimen(context)))
                    .placeholder(
                        R.drawable.ic_placeholder_user_88)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade(transaction))
                    .into(binding.customerAvatarImageView)
            }
        }
    }

    /**
     * The hash uses the same username as equals, so equal rows land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else (other is CustomerAvatarHolder) && model == other.model
    }

    /**
     * The layout binding is created once per view holder and then reused on every bind of this
     * recycled view.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCustomerAvatarBinding = RecyclerviewCustomerAvatarBinding.bind(view)
    }

    companion object {
        private const val TAG = "CUSTOM_AVAT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_customer_avatar
    }
}
