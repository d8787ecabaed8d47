package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

/** Stand-in for the Flutter embedding's activity binding: the activity the engine runs in. */
class ActivityPluginBinding(val activity: Activity)
