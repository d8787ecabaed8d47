package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.Response.OTResponse

/** Stand-in for the consent SDK's callback of a data load (that SDK is not served here). */
abstract class OTCallback {
    abstract fun onSuccess(otSuccessResponse: OTResponse)

    abstract fun onFailure(otFailureResponse: OTResponse)
}
