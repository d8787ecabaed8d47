package io.flutter.plugin.common

/**
 * Stand-in for the Flutter engine's messenger. It hands a method call, without encoding it, to the
 * handler set for its channel's name; this is how the start example and the tests play the Dart side.
 */
class BinaryMessenger {
    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Sends [call] on [channel]; false when no handler is set there, so the call reaches nothing. */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result): Boolean {
        val handler = handlers[channel] ?: return false
        handler.onMethodCall(call, result)
        return true
    }
}
