/*
 * Renders an identity-verification status card whose background, title, subtitle, image and
 * visible parts all come from extension properties of the bound VeriffStatusType. The label text
 * gets two clickable parts, each opening a privacy page through the held activity. The holder
 * turns on link movement for the label and subtitle so that such parts respond to taps. Tapping
 * the action button publishes true on the shared onVerifyIdentity subject rather than going
 * through the adapter's item click.
 */
package com.galvoto.views.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableDoubleStringWithClick
import com.galvoto.models.extensions.backgroundResource
import com.galvoto.models.extensions.imageBackground
import com.galvoto.models.extensions.getImageDrawable
import com.galvoto.models.extensions.getSubtitle
import com.galvoto.models.extensions.getTitle
import com.galvoto.models.extensions.isActionButtonVisible
import com.galvoto.models.extensions.isImageVisible
import com.galvoto.models.extensions.isLabelVisible
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewSellerVeriffBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Both constructor values are nullable: with no status the bind does nothing, and with no activity
 * the two privacy links open nothing.
 */
class SellerVeriffHolder(var activity: Activity?,
                         var status: VeriffStatusType?)
    : AbstractFlexibleItem<SellerVeriffHolder.ViewHolder>(),
        IHolder<VeriffStatusType> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_seller_veriff

        /**
         * Shared by every instance, so one subscriber hears action-button taps from any card.
         */
        val onVerifyIdentity: PublishSubject<Boolean> = PublishSubject.create()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = status

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.let {
            // Returning here skips all view updates, so a recycled view keeps whatever the
            // previous item put there.
            val veriffModel = model ?: return

            val context = it.binding.root.context

            val binding = it.binding

            with(binding) {
                sellerVeriffContainer.setBackgroundResource(
                        veriffModel.backgroundResource)

                sellerVeriffTitleTextView.text = veriffModel.getTitle(context)

                sellerVeriffSubtitleTextView.text = veriffModel.getSubtitle(context, activity)

                with(sellerVeriffImageView) {
                    changeVisibility(veriffModel.isImageVisible)

                    // When either value is null, the image view keeps its current background or
                    // drawable.
                    veriffModel.imageBackground?.let { itBackground ->
                        setBackgroundResource(itBackground)
                    }

                    veriffModel.getImageDrawable(context)?.let { itDrawable ->
                        setImageDrawable(itDrawable)
                    }
                }

                val isActionButtonVisible = veriffModel.isActionButtonVisible
                sellerVeriffActionButton.changeVisibility(isActionButtonVisible)

                sellerVeriffLabelTextView.changeVisibility(veriffModel.isLabelVisible)

                // The two privacy-policy string resources, a colour and two lambdas are passed
                // together. Each lambda opens one page, and only through activity, so with no
                // activity a tap does nothing.
                sellerVeriffLabelTextView.text = R.string.txt_terms_verify_identity.idToString(context)
                        .setSpannableDoubleStringWithClick(
                                context,
                                R.string.lb_galvoto_privacy_policy,
                                R.string.lb_veriff_privacy_policy,
                                R.color.appInteractiveColor,
                                {
                                    activity?.openWebPage("https://www.studio.example/privacy-policy")
                                },
                                {
                                    activity?.openWebPage("https://www.veriff.com/privacy-notice")
                                })
            }
        }
    }

    /**
     * Cards are equal when their statuses are equal, including when both are null. Such cards also
     * hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || javaClass == other?.javaClass &&
                other is SellerVeriffHolder && model == other.model
    }

    override fun hashCode() = model?.hashCode() ?: 0

    class ViewHolder(var view: View,
                     adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSellerVeriffBinding.bind(view)

        init {
            binding.run {
                // Link movement lets clickable spans in these texts receive taps. Without it the
                // spans render but do not react.
                sellerVeriffLabelTextView.movementMethod  = LinkMovementMethod.getInstance()
                sellerVeriffSubtitleTextView.movementMethod = LinkMovementMethod.getInstance()

                // Only the action button is registered here, and other clicks fall to
                // FlexibleViewHolder's own handling.
                sellerVeriffActionButton.setOnClickListener(this@ViewHolder)
            }
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.sellerVeriffActionButton -> {
                    // super.onClick is skipped for the button, so FlexibleViewHolder's item click
                    // handling does not run for it.
                    onVerifyIdentity.onNext(true)
                }

                else -> super.onClick(view)
            }
        }
    }
}
