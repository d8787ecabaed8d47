package io.flutter.embedding.android

import android.app.Activity

/**
 * Stand-in for the Flutter embedding's activity (the Flutter engine is not to be had here): a plain
 * Activity that hosts no Flutter view.
 */
open class FlutterActivity : Activity()
