/*
 * Adapter item for the terms banner row. bindViewHolder sets the action text to open the terms URL
 * through the held activity. It sets the close view's visibility from isClosable and makes a tap
 * on it emit on a subject shared by the whole process. The item removes nothing itself; what a
 * close tap does depends on whoever subscribes to onDismissImplicitBanner.
 */
package com.galvoto.support.terms

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.openWebPage
import com.galvoto.support.R
import com.galvoto.support.SupportWrapper
import com.galvoto.views.components.basic.GalvoToTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The notice that the terms of use changed and are accepted by using the app: its action opens the
 * terms, its close button (when isClosable) dismisses it through onDismissImplicitBanner.
 */
class ImplicitBannerHolder(private val activity: Activity?, private val isClosable: Boolean) :
    AbstractFlexibleItem<ImplicitBannerHolder.ViewHolder>() {

    companion object {
        /**
         * One subject for every banner instance. A PublishSubject delivers only to observers
         * already subscribed when onNext runs, so a tap with no subscriber is lost.
         */
        val onDismissImplicitBanner: PublishSubject<Unit> = PublishSubject.create()
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_implicit_banner

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // With a null activity the action tap does nothing.
        holder.actionTextView.setOnClickListener { activity?.openWebPage(SupportWrapper.termsAndConditionsUrl) }
        holder.closeView.changeVisibility(isClosable)
        // The listener is set whatever isClosable is. It emits Unit with no identity, so
        // subscribers cannot tell which banner was closed.
        holder.closeView.setOnClickListener { onDismissImplicitBanner.onNext(Unit) }
    }

    /**
     * Any two banners are equal whatever their activity or isClosable, and hashCode is the class
     * hash, so the adapter sees at most one distinct banner.
     */
    override fun equals(other: Any?): Boolean = this === other || other?.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val actionTextView: GalvoToTextView = view.findViewById<GalvoToTextView>(R.id.implicitBannerActionTextView)!!
        // Typed as a plain View, since only its visibility and click listener are used.
        val closeView: View = view.findViewById<View>(R.id.implicitBannerCloseImageView)!!
    }
}
