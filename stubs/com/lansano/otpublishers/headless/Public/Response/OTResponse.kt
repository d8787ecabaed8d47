package com.lansano.otpublishers.headless.Public.Response

/** Stand-in for the consent SDK's response (that SDK is not served here): what happened, in words. */
class OTResponse(val responseMessage: String)
