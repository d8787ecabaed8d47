/*
 * Plays the Dart side through the stub messenger and checks which calls reach the plugin's
 * channel, which of them start the banner activity, and how the banner's dialog buttons end it.
 * JUnit makes a new instance for each test, so init attaches the plugin once per test, and the
 * flags in result record how calls were answered. Consent choices live in the stub SDK's
 * SharedPreferences, which is why a second check after Accept All starts nothing.
 */
package br.com.milalix.flutter_one_trust_plugin

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FlutterOneTrustPluginTest {
    private val application = RuntimeEnvironment.getApplication()
    private val messenger = BinaryMessenger()
    private val plugin = FlutterOneTrustPlugin()
    private val binding = FlutterPlugin.FlutterPluginBinding(application, messenger)
    private var notImplemented = false
    private var succeeded = false
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) {
            succeeded = true
        }

        override fun notImplemented() {
            notImplemented = true
        }
    }

    init {
        plugin.onAttachedToEngine(binding)
    }

    /**
     * Returns the stub messenger's answer: true only while a handler is set for the channel name,
     * so it turns false once the plugin is detached.
     */
    private fun send(method: String, arguments: Map<String, String>? = null) =
        messenger.send("flutter_one_trust_plugin", MethodCall(method, arguments), result)

    private fun checkCookieConsent(domainId: String = "0a1b-2c3d") = send(
        "checkCookieConsent",
        mapOf("domainUrl" to "www.example.com", "domainId" to domainId, "languageCode" to "pt"),
    )

    private fun launchBanner(intent: Intent): ShowOneTrustCookieBanner =
        Robolectric.buildActivity(ShowOneTrustCookieBanner::class.java, intent).setup().get()

    /**
     * Dialog button clicks are handled through a message posted to the main looper, so idling it
     * runs the click listener and what follows before the test asserts.
     */
    private fun clickBannerButton(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pluginAnswersOnItsChannelUntilDetached() {
        assertTrue(send("getPlatformVersion"))
        assertTrue(notImplemented)

        plugin.onDetachedFromEngine(binding)
        assertFalse(checkCookieConsent())
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun checkCookieConsentStartsTheBannerUntilAChoiceIsSaved() {
        checkCookieConsent()
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(ShowOneTrustCookieBanner::class.java.name, intent.component!!.className)
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertFalse(notImplemented)
        assertTrue(succeeded)

        val banner = launchBanner(intent)
        clickBannerButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(banner.isFinishing)

        // Accept All saved a choice under domain id 0a1b-2c3d, so the stub SDK's shouldShowBanner
        // is now false.
        checkCookieConsent()
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun checkCookieConsentErrorsStartNothing() {
        // An empty domainId makes the stub SDK answer onFailure, so nothing is started.
        checkCookieConsent(domainId = "")
        assertNull(shadowOf(application).nextStartedActivity)

        // Without domainId, argument gives null; the stub messenger calls the handler directly and
        // catches nothing, so the resulting exception reaches the test.
        assertThrows(NullPointerException::class.java) {
            send("checkCookieConsent", mapOf("domainUrl" to "www.example.com", "languageCode" to "pt"))
        }
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun bannerStaysOpenUntilRejectedOrCancelled() {
        checkCookieConsent()
        val intent = shadowOf(application).nextStartedActivity
        val rejected = launchBanner(intent)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(rejected.isFinishing)
        clickBannerButton(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(rejected.isFinishing)

        // The same intent starts a second banner; cancelling its dialog, as back would, must also
        // finish the activity.
        val cancelled = launchBanner(intent)
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled.isFinishing)
    }
}
