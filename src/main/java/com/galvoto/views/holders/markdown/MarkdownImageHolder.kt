/*
 * Shows one image, given by its address, in a list row. bindViewHolder asks Glide, through
 * GlideApp, to load urlImage into the row's image view. The address is the model, and holders with
 * the same address are equal and hash alike.
 */
package com.galvoto.views.holders.markdown

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.glideapp.GlideApp
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewMarkdownImageBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * An image of a description, at the list's width.
 */
class MarkdownImageHolder(private val urlImage: String) :
    AbstractFlexibleItem<MarkdownImageHolder.ViewHolder>(), IHolder<String> {

    override fun getLayoutRes() = R.layout.recyclerview_markdown_image

    override fun getModel() = urlImage

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        // Glide.with(view) ties the request to the view's lifecycle. into(view) replaces any load
        // still pending on a recycled view, so an earlier row's image is not drawn late.
        holder?.binding?.markdownImageView?.let { GlideApp.with(it).load(urlImage).into(it) }
    }

    override fun equals(other: Any?) = this === other || other is MarkdownImageHolder && urlImage == other.urlImage

    override fun hashCode() = urlImage.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMarkdownImageBinding.bind(view)
    }
}
