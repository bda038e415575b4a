/* Stand-in for the Flutter engine: no Dart VM runs; its messenger is where Dart's side plugs in. */
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine {
    val dartExecutor = DartExecutor()
}
