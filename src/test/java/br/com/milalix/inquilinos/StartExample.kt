/*
 * Starts MainActivity, attaches the plugin to the engine and to the activity, and sends one
 * checkCookieConsent built from system properties, printing each step. If the plugin starts the
 * banner activity, the test builds that activity from the captured intent and prints the dialog's
 * title, message and button texts; if nothing is started, it stops early.
 */
package br.com.milalix.inquilinos

import android.app.AlertDialog
import br.com.milalix.flutter_one_trust_plugin.FlutterOneTrustPlugin
import br.com.milalix.flutter_one_trust_plugin.ShowOneTrustCookieBanner
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The start: Robolectric hosts the app and this class plays the Flutter engine and the Dart side.
 * Run it with `mvn test -Dtest=StartExample -DdomainUrl=… -DdomainId=… -DlanguageCode=…`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity launched: ${activity.javaClass.name}")

        val messenger = BinaryMessenger()
        val plugin = FlutterOneTrustPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        println("FlutterOneTrustPlugin attached to the engine and to MainActivity")

        // A property that is not given becomes an empty string, which the stub SDK rejects with
        // onFailure, so the run ends at the no-banner branch.
        val arguments = listOf("domainUrl", "domainId", "languageCode").associateWith { System.getProperty(it, "") }
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) = println("checkCookieConsent answered: $result")
            override fun notImplemented() = println("checkCookieConsent: not implemented")
        }
        // False means no handler is set for the channel, so the call reached nothing.
        val delivered = messenger.send("flutter_one_trust_plugin", MethodCall("checkCookieConsent", arguments), result)
        println("checkCookieConsent $arguments sent: ${if (delivered) "handled" else "no handler"}")

        // Robolectric only records started activities; this takes the next one, or null when none
        // was started.
        val intent = shadowOf(activity.application).nextStartedActivity
        if (intent == null) {
            println("No banner started: consent not needed, or the SDK data failed to load")
            return
        }
        println("Banner activity started: ${intent.component?.className}")
        Robolectric.buildActivity(ShowOneTrustCookieBanner::class.java, intent).setup()
        val banner = ShadowAlertDialog.getLatestAlertDialog()
        // The shadow gives the title and message, which AlertDialog doesn't expose.
        val dialog = shadowOf(banner)
        println("Banner shows: title \"${dialog.title}\", message \"${dialog.message}\", buttons \"" +
            "${banner.getButton(AlertDialog.BUTTON_POSITIVE).text}\" and \"${banner.getButton(AlertDialog.BUTTON_NEGATIVE).text}\"")
    }
}
