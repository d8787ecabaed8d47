/*
 * Hosts the SDK's banner UI in an activity that FlutterOneTrustPlugin starts. onCreate creates its
 * own SDK instance bound to this activity, registers a listener, and then asks the SDK to draw the
 * banner. The listener finishes the activity when the user completes the consent flow: accept all
 * or reject all on the banner; accept all, confirm or reject all in the preference center; or
 * dismissal of all SDK views. Every other event is ignored, so the activity stays open while the
 * user moves into the preference center or vendor list.
 */
package br.com.milalix.flutter_one_trust_plugin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class ShowOneTrustCookieBanner : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a fresh instance tied to this activity and is not the object the plugin used to
        // check shouldShowBanner.
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

        // The listener is registered before showBannerUI so that events the banner raises reach
        // it.
        otPublishersHeadlessSDK.addEventListener(object : OTEventListener() {
            override fun onShowBanner() {
            }

            override fun onHideBanner() {
            }

            override fun allSDKViewsDismissed(adPreferenceCenterClosed: String?) {
                // This covers closes that do not pass through an accept, reject or confirm button.
                this@ShowOneTrustCookieBanner.finish()
            }

            override fun onBannerClickedAcceptAll() {
                this@ShowOneTrustCookieBanner.finish()
            }

            override fun onBannerClickedRejectAll() {
                this@ShowOneTrustCookieBanner.finish()
            }

            // There is no finish here, because moving from the banner into the preference center
            // must keep the host activity alive.
            override fun onShowPreferenceCenter() {

            }

            override fun onHidePreferenceCenter() {

            }

            override fun onPreferenceCenterAcceptAll() {
                this@ShowOneTrustCookieBanner.finish()
            }

            override fun onPreferenceCenterConfirmChoices() {
                this@ShowOneTrustCookieBanner.finish()
            }

            override fun onPreferenceCenterRejectAll() {
                this@ShowOneTrustCookieBanner.finish()
            }

            override fun onPreferenceCenterPurposeConsentChanged(
                purposeId: String,
                status: Int
            ) {
            }



            override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                purposeId: String,
                status: Int
            ) {
            }

            override fun onShowVendorList() {
            }

            override fun onHideVendorList() {
            }

            // Confirming vendor choices does not finish; the activity closes only on a preference
            // center result or on full dismissal.
            override fun onVendorConfirmChoices() {
            }

            override fun onVendorListVendorConsentChanged(
                vendorId: String,
                consent: Int
            ) {
            }

            override fun onVendorListVendorLegitimateInterestChanged(
                vendorId: String,
                consent: Int
            ) {
            }

        })

        // This runs last, after the listener is in place.
        otPublishersHeadlessSDK.showBannerUI(this)
    }
}
