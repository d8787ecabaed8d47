package com.lansano.otpublishers.headless.Public

/** Stand-in for the consent SDK's listener of its UI events (that SDK is not served here). */
abstract class OTEventListener {
    abstract fun onShowBanner()

    abstract fun onHideBanner()

    abstract fun allSDKViewsDismissed(adPreferenceCenterClosed: String?)

    abstract fun onBannerClickedAcceptAll()

    abstract fun onBannerClickedRejectAll()

    abstract fun onShowPreferenceCenter()

    abstract fun onHidePreferenceCenter()

    abstract fun onPreferenceCenterAcceptAll()

    abstract fun onPreferenceCenterConfirmChoices()

    abstract fun onPreferenceCenterRejectAll()

    abstract fun onPreferenceCenterPurposeConsentChanged(purposeId: String, status: Int)

    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String, status: Int)

    abstract fun onShowVendorList()

    abstract fun onHideVendorList()

    abstract fun onVendorConfirmChoices()

    abstract fun onVendorListVendorConsentChanged(vendorId: String, consent: Int)

    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String, consent: Int)
}
