/*
 * Shows a maintenance title and subtitle taken from a MaintenanceMessage stored in the fragment
 * arguments. Both factories put the message under
 * MaintenanceNavDialogFragment.KEY_MAINTENANCE_MESSAGE, which is the same key the view setup reads
 * back. The binding is created in onCreateView, filled in onViewCreated and cleared in
 * onDestroyView.
 */
package com.galvoto.support.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.fragments.SuperFragment
import com.galvoto.support.databinding.FragmentMaintenanceBinding

class MaintenanceFragment : SuperFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false

    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs outside that window
     * must go through a null check.
     */
    private var fragmentMaintenanceBinding: FragmentMaintenanceBinding? = null

    companion object {
        private const val TAG = "MAINTENANCE_FRAGMENT"
        private const val NAME = "MaintenanceScreen"

        /**
         * The bundle is used as given, so it must carry the message under KEY_MAINTENANCE_MESSAGE
         * or the screen shows no text.
         */
        fun newInstance(bundle: Bundle? = null): MaintenanceFragment {
            return MaintenanceFragment().apply {
                this.arguments = bundle
            }
        }

        /**
         * Wraps the message in a fresh bundle under the dialog's key and then goes through the
         * bundle factory, so both paths store it the same way.
         */
        fun newInstance(maintenanceMessage: MaintenanceMessage): MaintenanceFragment {
            val bundle = Bundle().apply {
                putParcelable(MaintenanceNavDialogFragment.KEY_MAINTENANCE_MESSAGE,maintenanceMessage)
            }

            return newInstance(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMaintenanceBinding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        // The `!!` cannot fail here because the binding was assigned on the line before.
        return fragmentMaintenanceBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWithMaintenanceMessage()
    }

    private fun initWithMaintenanceMessage() {
        // Null when the arguments or the parcelable are missing; both text views then receive null
        // text and show nothing.
        val maintenanceMessage = arguments?.getParcelable<MaintenanceMessage>(MaintenanceNavDialogFragment.KEY_MAINTENANCE_MESSAGE)
        // Skipped if the view has already been destroyed and the binding cleared.
        fragmentMaintenanceBinding?.let{ binding ->
            val context = binding.root.context

            binding.maintenanceTitleTextView.text = maintenanceMessage?.getTitle(context)
            binding.maintenanceSubtitleTextView.text = maintenanceMessage?.getMessage(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep references to views that no longer
        // exist.
        fragmentMaintenanceBinding = null
    }
}
