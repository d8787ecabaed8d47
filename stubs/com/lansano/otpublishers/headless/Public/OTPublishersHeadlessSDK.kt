package com.lansano.otpublishers.headless.Public

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.lansano.otpublishers.headless.Public.Response.OTResponse

/**
 * Stand-in for the consent SDK's headless entry point (that SDK is not served here, and its data comes
 * from the vendor's server, which can't be had). It fetches nothing: a load records its domain as the
 * loaded one. Its state lives in the app's SharedPreferences, so every instance sees it, and a saved
 * choice holds for later loads of that domain.
 */
class OTPublishersHeadlessSDK(context: Context) {
    private val preferences = context.getSharedPreferences("OTPublishersHeadlessSDK", Context.MODE_PRIVATE)
    private val eventListeners = ArrayList<OTEventListener>()

    /** Answers [callback] before it returns; [params] are not read. */
    fun initOTSDKData(domainUrl: String, domainId: String, languageCode: String, params: Any?, callback: OTCallback) {
        val empty = mapOf("domainUrl" to domainUrl, "domainId" to domainId, "languageCode" to languageCode)
            .filterValues { it.isEmpty() }.keys
        if (empty.isNotEmpty()) {
            callback.onFailure(OTResponse("Data not loaded: empty ${empty.joinToString()}"))
            return
        }
        preferences.edit().putString(DOMAIN_URL, domainUrl).putString(DOMAIN_ID, domainId).apply()
        callback.onSuccess(OTResponse("Data loaded for domain $domainId"))
    }

    /** True when data is loaded and no consent choice is saved for its domain yet. */
    fun shouldShowBanner(): Boolean {
        val domainId = preferences.getString(DOMAIN_ID, null)
        return domainId != null && !preferences.contains(CHOICE + domainId)
    }

    fun addEventListener(listener: OTEventListener) {
        eventListeners.add(listener)
    }

    /** Shows the banner as a dialog on [activity]: a button saves its choice, back dismisses it. */
    fun showBannerUI(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(preferences.getString(DOMAIN_URL, null))
            .setMessage("This site uses cookies.")
            .setPositiveButton("Accept All") { _, _ -> saveChoice("accepted") { it.onBannerClickedAcceptAll() } }
            .setNegativeButton("Reject All") { _, _ -> saveChoice("rejected") { it.onBannerClickedRejectAll() } }
            .setOnCancelListener { eventListeners.forEach { it.onHideBanner(); it.allSDKViewsDismissed(null) } }
            .show()
        eventListeners.forEach { it.onShowBanner() }
    }

    /** Saves [choice] for the loaded domain, then tells the listeners of it and of the banner's hiding. */
    private fun saveChoice(choice: String, event: (OTEventListener) -> Unit) {
        preferences.edit().putString(CHOICE + preferences.getString(DOMAIN_ID, null), choice).apply()
        eventListeners.forEach { event(it); it.onHideBanner() }
    }

    private companion object {
        const val DOMAIN_URL = "domainUrl"
        const val DOMAIN_ID = "domainId"
        const val CHOICE = "choice:"
    }
}
