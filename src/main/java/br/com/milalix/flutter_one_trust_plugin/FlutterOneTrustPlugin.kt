/*
 * Bridges a Flutter method channel to the OTPublishersHeadlessSDK. When Dart calls
 * "checkCookieConsent" with a domain URL, domain id and language code, the plugin builds an SDK
 * instance on the application context and loads that domain's data asynchronously. If the SDK then
 * says the banner should be shown, it launches ShowOneTrustCookieBanner. onAttachedToEngine must
 * run before any call, because it sets the channel and context that onMethodCall and
 * initOneTrustSdk read. The Dart call is answered with null at once, so the caller never learns
 * whether loading worked or a banner appeared.
 */
package br.com.milalix.flutter_one_trust_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterOneTrustPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {

  private lateinit var channel : MethodChannel
  private lateinit var context : Context
  private lateinit var activity : Activity

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {

  }

  override fun onDetachedFromActivity() {

  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one the Dart side uses, or calls never arrive here.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_one_trust_plugin")
    channel.setMethodCallHandler(this)
    // The application context outlives any activity, which is why the banner launch below needs
    // FLAG_ACTIVITY_NEW_TASK.
    context = flutterPluginBinding.applicationContext
  }

  private fun initOneTrustSdk(domainUrl: String, domainId: String, languageCode: String) {
    val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)

    // Opens the cookie banner in its own activity once the SDK data is loaded
    otPublishersHeadlessSDK.initOTSDKData(domainUrl, domainId, languageCode, null,
            object : OTCallback() {
              override fun onSuccess(otSuccessResponse: OTResponse) {
                if (otPublishersHeadlessSDK.shouldShowBanner()) {
                  val myIntent = Intent(context, ShowOneTrustCookieBanner::class.java)
                  // Starting an activity from a non-activity context without
                  // FLAG_ACTIVITY_NEW_TASK makes Android throw, so this flag is required here.
                  myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                  context.startActivity(myIntent)
                }
              }

              // Load failures are dropped: no banner is shown, and the Dart caller has already
              // been answered.
              override fun onFailure(otFailureResponse: OTResponse) {}
            }
    )
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "checkCookieConsent") {
      // The !! makes a missing or null argument throw inside the handler, so the Dart side must
      // send all three keys.
      val domainUrl : String = call.argument<String>("domainUrl")!!
      val domainId : String = call.argument<String>("domainId")!!
      val languageCode : String = call.argument<String>("languageCode")!!
      initOneTrustSdk(domainUrl, domainId, languageCode)
      // Sent before the asynchronous SDK load completes, so the result carries no consent
      // information.
      result.success(null)
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clearing the handler stops channel calls from reaching this instance after the engine
    // detaches.
    channel.setMethodCallHandler(null)
  }
}
