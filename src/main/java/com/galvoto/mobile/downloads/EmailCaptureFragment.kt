/*
 * Shows a form that collects an email address and a name in exchange for a free download of one
 * media item, and posts them to the server. A caller packs the media into a Bundle with getExtras
 * and passes it to newInstance. initForm then rebuilds a DataCaptureEmail from those arguments and
 * registers a cover, two input fields and a confirm button. The button calls sendFreeEmailData,
 * which checks required fields, sends the request through FreeDownloadStore and reports the
 * outcome with toasts and the button's loading state.
 */
package com.galvoto.mobile.downloads

import android.os.Bundle
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.tracks.models.EmailCaptureDownloadRequest
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.enums.FormField
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.mobile.R
import com.galvoto.mobile.common.holders.form.DownloadMediaCoverHolder
import com.galvoto.mobile.downloads.models.DataCaptureEmail
import com.galvoto.mobile.downloads.store.FreeDownloadStore
import com.galvoto.mobile.feed.models.Media
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EmailCaptureFragment : FormFragment() {

    /**
     * Stays null when the fragment has no arguments; in that case initForm registers no fields and
     * sendFreeEmailData returns at once.
     */
    private var captureEmailData: DataCaptureEmail? = null
    /**
     * Filled from the arguments in initForm; sendFreeEmailData also parses a numeric id out of it.
     */
    private var mediaId: String = ""
    private var isSponsored = false

    companion object {

        private const val KEY_MEDIA_TITLE = "KEY_MEDIA_TITLE"
        private const val KEY_MEDIA_ARTWORK = "KEY_MEDIA_ARTWORK"
        private const val KEY_MEDIA_SPONSORED = "KEY_MEDIA_SPONSORED"
        private const val KEY_MEDIA_ID = "KEY_MEDIA_ID"
        private const val KEY_PROFILE_ID = "KEY_PROFILE_ID"

        fun newInstance(bundle: Bundle): EmailCaptureFragment {
            val fragment = EmailCaptureFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null artwork is left out of the bundle, and a null profile is stored as null; initForm
         * then falls back to a default Profile.
         */
        fun getExtras(media: Media): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_MEDIA_TITLE, media.title())
            media.artwork()?.let { bundle.putParcelable(KEY_MEDIA_ARTWORK, it) }
            bundle.putBoolean(KEY_MEDIA_SPONSORED, media.isFromSponsoredInteraction)
            bundle.putString(KEY_MEDIA_ID, media.objectId)
            bundle.putParcelable(KEY_PROFILE_ID, media.musician()?.profile)

            return bundle
        }

        private const val TAG = "EMAIL_CAPTURE_FRAG"
        private const val NAME = "EmailCaptureScreen" // NO I18N
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false


    /**
     * Each field is keyed by a string resource id, so putting a second field under the same id
     * would replace the first.
     */
    override fun initForm() {
        captureEmailData = arguments?.let {
            mediaId = it.getString(KEY_MEDIA_ID) ?: ""
            isSponsored = it.getBoolean(KEY_MEDIA_SPONSORED)
            val title = it.getString(KEY_MEDIA_TITLE) ?: ""
            val profile = it.getParcelable<Profile>(KEY_PROFILE_ID) ?: Profile()
            val artwork = it.getParcelable<Avatar>(KEY_MEDIA_ARTWORK)

            DataCaptureEmail(title, profile, artwork)
        }


        captureEmailData?.let {

            fieldsMap.put(
                R.string.txt_email_free_download,
                FormField.StaticField(DownloadMediaCoverHolder(mainCallbacks, it))
            )

            fieldsMap.put(R.string.lb_email, FormField.InputField(it.emailDataInputForm))
            fieldsMap.put(R.string.lb_name, FormField.InputField(it.nameDataInputForm))


            val dataButtonForm = DataButtonForm(R.string.lb_download_for_free)
            // The confirm field links the button to sendFreeEmailData, which receives the button's
            // loading view.
            fieldsMap.put(R.string.lb_download_for_free, FormField.ConfirmField(dataButtonForm, this::sendFreeEmailData))
        }

    }

    /**
     * Sends nothing unless form data exists and the text after the id prefix parses as an integer;
     * for example, an id such as "xx42" gives 42.
     */
    private fun sendFreeEmailData(loadingButtonView: LoadingButtonView?) {

        val captureEmailData = this.captureEmailData ?: return

        val emailValue = captureEmailData.emailDataInputForm.sanitizedValue
        val name = captureEmailData.nameDataInputForm.sanitizedValue

        // The numeric id follows a two-character prefix in the media id
        val profileId = mediaId.substring(2, mediaId.length).toIntOrNull() ?: return

        // A non-zero count of missing required fields stops the request and shows an error toast
        // instead.
        val missingRequiredFields = captureEmailData.missingRequiredFields()
        if (missingRequiredFields != 0) {

            ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_missing_fields)
            )

            loadingButtonView?.hideLoading()
            // Rebinds every row from 0 to the current item count, or no rows when there is no
            // adapter, so the form redraws after the failed check.
            adapter?.notifyItemRangeChanged(0, adapter?.currentItems?.size ?: 0)
        } else {
            val emailCapture = EmailCaptureDownloadRequest(emailValue, name, isSponsored, profileId)
            // Loading starts before the request, and the success and error callbacks both hide it
            // again.
            loadingButtonView?.showLoading()
            // The subscription is held in onCreateCompositeDisposable, and results are observed on
            // the main thread so the toasts and button can change the UI.
            onCreateCompositeDisposable?.add(FreeDownloadStore().postEmailCapture(mediaId, emailCapture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The success toast is titled with the message returned by the server.
                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getSuccessMessageBuilder().setTitle(it.message))
                    loadingButtonView?.hideLoading()
                }, {
                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                    loadingButtonView?.hideLoading()
                }))
        }
    }


}
