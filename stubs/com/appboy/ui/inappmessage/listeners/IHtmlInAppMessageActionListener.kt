package com.appboy.ui.inappmessage.listeners

import android.os.Bundle
import com.appboy.models.IInAppMessage

/**
 * Stand-in for the Appboy marketing SDK's listener of HTML in-app message actions (that SDK is not
 * served here). A true answer means the app handled the action itself.
 */
interface IHtmlInAppMessageActionListener {
    fun onCustomEventFired(message: IInAppMessage?, eventName: String?, bundle: Bundle?): Boolean

    fun onOtherUrlAction(message: IInAppMessage?, urlString: String?, bundle: Bundle?): Boolean

    fun onCloseClicked(message: IInAppMessage?, buttonId: String?, bundle: Bundle?)

    fun onNewsfeedClicked(message: IInAppMessage?, url: String?, bundle: Bundle?): Boolean
}
