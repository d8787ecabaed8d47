package io.flutter.plugin.common

/** Stand-in for Flutter's method call: a method name and its arguments, a map or null. */
class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {

    /** The argument under [key], or null when the arguments are null or lack it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}
