package com.appboy.ui.inappmessage

import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener

/**
 * Stand-in for the Appboy marketing SDK's in-app message manager (that SDK is not served here). It
 * keeps the custom HTML in-app message action listener, to which a message's link click is handed.
 */
class AppboyInAppMessageManager private constructor() {
    private var customHtmlInAppMessageActionListener: IHtmlInAppMessageActionListener? = null

    fun setCustomHtmlInAppMessageActionListener(listener: IHtmlInAppMessageActionListener?) {
        customHtmlInAppMessageActionListener = listener
    }

    fun getCustomHtmlInAppMessageActionListener(): IHtmlInAppMessageActionListener? =
        customHtmlInAppMessageActionListener

    companion object {
        private val instance = AppboyInAppMessageManager()

        @JvmStatic
        fun getInstance(): AppboyInAppMessageManager = instance
    }
}
