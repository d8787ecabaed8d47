/*
 * Hosts the Flutter app and wires in-app messaging into it. onCreate registers a lifecycle
 * callback listener with the application and makes this activity the handler for custom HTML
 * in-app message actions. onDestroy removes the same listener. Of the action callbacks, only URL
 * actions can return true, which tells the messaging library the activity handled the link itself.
 * Every other callback returns false or does nothing.
 */
package br.com.milalix.inquilinos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity(), IHtmlInAppMessageActionListener {
    /**
     * This is held in a field so that the exact object registered in onCreate is the one
     * unregistered in onDestroy.
     */
    private val lifecycleCallbackListener = AppboyLifecycleCallbackListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.registerActivityLifecycleCallbacks(lifecycleCallbackListener)
        AppboyInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(this)
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbackListener)
        super.onDestroy()
    }

    override fun onCustomEventFired(message: IInAppMessage?, eventName: String?, bundle: Bundle?): Boolean {
        return false
    }

    override fun onOtherUrlAction(message: IInAppMessage?, urlString: String?, bundle: Bundle?): Boolean {
        val url: Uri = Uri.parse(urlString)
        // The match is exact: "true" opens the link, while "TRUE", "1" or a missing parameter
        // falls through to return false.
        if (url.getQueryParameter("openBrowserAndKeepCampaign") == "true") {
            // ACTION_VIEW lets the system pick an app, usually a browser, for the link; the true
            // below marks the action as handled.
            this.startActivity(Intent(Intent.ACTION_VIEW, url))
            return true
        }
        return false
    }

    override fun onCloseClicked(message: IInAppMessage?, buttonId: String?, bundle: Bundle?)
            = Unit

    /**
     * False is returned for every news feed click.
     */
    override fun onNewsfeedClicked(message: IInAppMessage?, url: String?, bundle: Bundle?): Boolean {
        return false
    }
}
