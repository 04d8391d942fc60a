/*
 * Base bottom sheet that shows a vertical list. The adapter is created in onCreate and outlives
 * the view; onViewCreated attaches it to the inflated RecyclerView, and onDestroyView detaches it.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.sheets.databinding.FragmentRecyclerViewSheetBinding

import eu.davidea.flexibleadapter.items.IFlexible

abstract class FullRecyclerSheetFragment : SuperBottomSheetDialogFragment() {

  lateinit var adapter: GalvoToAdapter<IFlexible<*>>
  var sheetRecyclerView: RecyclerView? = null

  var binding : FragmentRecyclerViewSheetBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created here rather than with the view, so the same adapter and its items persist across
    // view recreation.
    adapter = GalvoToAdapter(emptyList())
    adapter.setDisplayHeadersAtStartUp(true)
    adapter.setStickyHeaderElevation(10)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    binding = FragmentRecyclerViewSheetBinding.inflate(inflater, container, false)

    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.recyclerView?.apply {
      sheetRecyclerView = this
      layoutManager = LinearLayoutManager(context)
      // The qualified this is required, because inside apply, adapter means the RecyclerView's own
      // property.
      adapter = this@FullRecyclerSheetFragment.adapter
    }
    adapter.setStickyHeaders(true)
  }

  override fun onDestroyView() {
    // Clearing the adapter before dropping the references unhooks it from the RecyclerView being
    // released.
    sheetRecyclerView?.adapter = null
    sheetRecyclerView = null
    binding?.recyclerView?.apply {
      this.adapter = null
    }
    binding  = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Replaces the lateinit adapter with an empty one, so later reads still find an initialized
    // value.
    adapter = GalvoToAdapter(emptyList())
    super.onDestroy()
  }
}
