/*
 * A FlexibleAdapter item binds an ImpactTemplate to a row with one visible Lottie animation and
 * two hidden copies held at their last frame. bindViewHolder sets up the visible view and the
 * hidden story and feed views, and stores the hidden ones in fields. The bitmap getters then draw
 * those stored views into ARGB_8888 bitmaps, so they return null until a bind has stored a view,
 * or after clear. The nested ViewHolder listens to ImpactStoryFragment.onToggleAnimation through
 * the shared RxDisposer to pause or resume the visible animation.
 */
package com.galvoto.impact.holders

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galvoto.impact.ImpactStoryFragment
import com.galvoto.impact.R
import com.galvoto.impact.databinding.RecyclerviewStoryImpactItemBinding
import com.galvoto.impact.delegates.LottieFontDelegate
import com.galvoto.impact.models.ImpactTemplate
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The item keeps references to views owned by whichever holder it was bound to last; those
 * references stay set until clear or the next bind replaces them.
 */
class StoryImpactItemHolder(
    private val template: ImpactTemplate?,
    var rxDisposer: RxDisposer
) :
    AbstractFlexibleItem<StoryImpactItemHolder.ViewHolder>(), IHolder<ImpactTemplate> {

    /**
     * Set during bind to the hidden story copy; null before any bind and after clear.
     */
    private var storyView: LottieAnimationView? = null
    /**
     * Set only when the bound template has a feedResourceId, so it can stay null while storyView
     * is set.
     */
    private var postView: LottieAnimationView? = null

    override fun getLayoutRes() = LAYOUT_ID
    override fun getModel() = template

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.let {
            // update runs before the null check on template.value, so the play/pause subscription
            // is made even when nothing else gets bound.
            holder.update(template, rxDisposer)
            val context = it.binding.root.context
            // Returns when the template or its value is null, leaving the row's previous content
            // and both stored views as they were.
            val codeRes = template?.value ?: return
            val backgroundRes = template.backgroundResourceId

            backgroundRes?.let {
                holder.binding.storyImpactItemContainer.setBackgroundResource(it)
            }

            with(holder.binding.lottieAnimationView) {
                postInvalidate()
                setFontAssetDelegate(LottieFontDelegate(context))
                setTextDelegate(template.storyTextDelegate.getTextDelegate(this))
                setImageAssetDelegate(template.storyImageDelegate)
                // Only the visible view turns composition caching off; the hidden copies don't
                // call this.
                setCacheComposition(false)
                setAnimation(codeRes)
                playAnimation()
            }

            // Hidden copies held at their last frame, used for bitmap capture
            val dummyStoryView = holder.binding.dummyStoryLottieAnimationView
            storyView = dummyStoryView

            with(dummyStoryView) {
                postInvalidate()
                setFontAssetDelegate(LottieFontDelegate(context))
                setTextDelegate(template.storyTextDelegate.getTextDelegate(this))
                setImageAssetDelegate(template.storyImageDelegate)
                setAnimation(codeRes)
                template.backgroundResourceId?.let { res ->
                    setBackgroundResource(res)
                }
                // Clamping both bounds to 1 makes playAnimation show only the final frame, which
                // is what the capture methods draw.
                setMinAndMaxProgress(1f, 1f)
                playAnimation()
            }


            val postRes = template.feedResourceId

            postRes?.let { feedRes ->
                val dummyFeedView = holder.binding.dummyFeedLottieAnimationView
                postView = dummyFeedView

                with(dummyFeedView) {
                    postInvalidate()
                    setFontAssetDelegate(LottieFontDelegate(context))
                    // The feed copy uses its own text and image delegates when present and falls
                    // back to the story ones otherwise.
                    setTextDelegate(template.feedTextDelegate?.getTextDelegate(this)
                        ?: template.storyTextDelegate.getTextDelegate(this))
                    setImageAssetDelegate(template.feedImageDelegate
                        ?: template.storyImageDelegate)
                    setAnimation(feedRes)
                    setMinAndMaxProgress(1f, 1f)
                    template.backgroundResourceId?.let { res ->
                        setBackgroundResource(res)
                    }
                    playAnimation()
                }
            }


        }
    }

    /**
     * Hash and equality depend only on the template, so two items with equal templates but
     * different disposers count as the same item.
     */
    override fun hashCode(): Int {
        return template.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is StoryImpactItemHolder && javaClass == other.javaClass && model == other.model)
    }


    fun clear() {
        storyView = null
        postView = null
    }

    fun getStoryBitmap(): Bitmap? {
        storyView?.let { view ->
            view.visibility = View.VISIBLE

            // The view is made VISIBLE only for the draw and hidden again afterwards; its current
            // width and height size the bitmap, so the view must already be laid out, because
            // createBitmap rejects a zero size.
            val captureBitmap = Bitmap.createBitmap(
                view.width, view.height, Bitmap.Config.ARGB_8888
            )

            view.draw(Canvas(captureBitmap))

            view.visibility = View.INVISIBLE

            return captureBitmap
        }

        return null
    }


    fun getPostBitmap(): Bitmap? {
        postView?.let { view ->
            view.visibility = View.VISIBLE

            val captureBitmap = Bitmap.createBitmap(
                view.width, view.height, Bitmap.Config.ARGB_8888
            )

            view.draw(Canvas(captureBitmap))

            view.visibility = View.INVISIBLE

            return captureBitmap
        }

        return null
    }

    /**
     * Returns a list only when both views are stored; with a story view but no feed view it hides
     * the story view again and returns null.
     */
    fun getBothBitmaps(): List<Bitmap>? {
        storyView?.let { storyView ->
            storyView.visibility = View.VISIBLE

            val captureStoryBitmap = Bitmap.createBitmap(
                storyView.width, storyView.height, Bitmap.Config.ARGB_8888
            )

            storyView.draw(Canvas(captureStoryBitmap))

            postView?.let { postView ->
                postView.visibility = View.VISIBLE

                val capturePostBitmap = Bitmap.createBitmap(
                    postView.width, postView.height, Bitmap.Config.ARGB_8888
                )

                postView.draw(Canvas(capturePostBitmap))

                storyView.visibility = View.INVISIBLE
                postView.visibility = View.INVISIBLE

                return listOf(captureStoryBitmap, capturePostBitmap)
            }

            storyView.visibility = View.INVISIBLE
        }

        return null
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_story_impact_item
        val RECAP_TEMPLATE_EXCEPTION_LANGUAGES: List<String> = listOf("ru-RU", "pt-BR", "es-ES")
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * Kept so the toggle listener can match events against this row's templateType.
         */
        private var template: ImpactTemplate? = null
        private var rxDisposer: RxDisposer? = null
        val binding = RecyclerviewStoryImpactItemBinding.bind(view)

        fun update(newTemplate: ImpactTemplate?, rxDisposer: RxDisposer) {
            template = newTemplate
            // Disposes the incoming disposer's current subscriptions before keeping it, so only the
            // holder bound last listens for play and pause.
            rxDisposer.compositeDisposable?.dispose()
            this.rxDisposer = rxDisposer
            addPlayPauseListenerObserver()
        }

        private fun addPlayPauseListenerObserver() {
            val disposable = ImpactStoryFragment.onToggleAnimation
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The event's first value is a template type and its second a pause flag. For
                    // example, (this row's type, true) pauses the animation. Any other event,
                    // including a pause meant for another type, resumes it.
                    if (it.first == template?.templateType && it.second) {
                        binding.lottieAnimationView.pauseAnimation()
                    } else {
                        // An animation already at progress 1 is left on its final frame instead of
                        // being resumed.
                        if (binding.lottieAnimationView.progress != 1F) {
                            binding.lottieAnimationView.resumeAnimation()
                        }
                    }
                }

            // Registering the subscription with the disposer lets the next update's dispose cancel
            // it.
            this.rxDisposer?.add(disposable)
        }
    }
}
