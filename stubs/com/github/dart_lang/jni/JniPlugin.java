// Stands in for the Android side of the pub.dev package `jni` (com.github.dart_lang.jni.JniPlugin):
// the real one hands the engine's context to Dart's JNI bridge; nothing here calls through JNI.
package com.github.dart_lang.jni;

import unnamed.EnginePlugin;
import unnamed.FlutterPluginBinding;

public final class JniPlugin implements EnginePlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
