// Stand-in for PayPal's device-risk data collector (Magnes, a dependency of PayPal's checkout SDK that no registry
// here serves; an outside risk service, not rebuilt): only the members the checkout SDK calls. It collects the
// device's plain facts and a pairing id locally and submits nothing.
package lib.android.paypal.com.magnessdk

import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.util.UUID

enum class MagnesSource { PAYPAL }

class InvalidInputException(message: String) : Exception(message)

class MagnesSettings private constructor(val context: Context, val magnesSource: MagnesSource) {
    class Builder(private val context: Context) {
        private var source = MagnesSource.PAYPAL
        fun setMagnesSource(source: MagnesSource): Builder = apply { this.source = source }
        fun build(): MagnesSettings = MagnesSettings(context, source)
    }
}

class MagnesResult(val paypalClientMetaDataId: String, val deviceInfo: JSONObject)

class MagnesSDK private constructor() {
    private var settings: MagnesSettings? = null

    fun setUp(settings: MagnesSettings): MagnesSettings = settings.also { this.settings = it }

    fun collect(context: Context): MagnesResult = collectAndSubmit(context, UUID.randomUUID().toString().replace("-", ""), HashMap())

    /** The result for [pairingId]; the stand-in sends it nowhere. */
    fun collectAndSubmit(context: Context, pairingId: String?, extras: HashMap<String, String>?): MagnesResult {
        if (settings == null) throw InvalidInputException("setUp was not called")
        val id = pairingId?.takeIf { it.isNotEmpty() } ?: throw InvalidInputException("no pairing id")
        val info = JSONObject().put("app_id", context.packageName).put("os_type", "Android")
            .put("os_version", Build.VERSION.RELEASE).put("device_model", Build.MODEL).put("pairing_id", id)
        extras?.forEach { (k, v) -> info.put(k, v) }
        return MagnesResult(id, info)
    }

    companion object {
        private val instance = MagnesSDK()

        @JvmStatic
        fun getInstance(): MagnesSDK = instance
    }
}
