package io.flutter.plugin.common

/** Stand-in for Flutter's method channel: a named channel on the engine's messenger. */
class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    /** Sets the handler of this channel's calls; null removes it. */
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler)
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /** The answer to a call. */
    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }
}
