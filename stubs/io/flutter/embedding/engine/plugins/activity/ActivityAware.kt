package io.flutter.embedding.engine.plugins.activity

/** Stand-in for the Flutter embedding's interface of plugins that the engine tells of its activity. */
interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)

    fun onDetachedFromActivityForConfigChanges()

    fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)

    fun onDetachedFromActivity()
}
