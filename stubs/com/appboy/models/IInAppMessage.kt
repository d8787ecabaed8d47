package com.appboy.models

/** Stand-in for the Appboy marketing SDK's in-app message (that SDK is not served here). */
interface IInAppMessage
