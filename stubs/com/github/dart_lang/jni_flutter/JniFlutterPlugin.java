// Stands in for the Android side of the pub.dev package `jni_flutter`
// (com.github.dart_lang.jni_flutter.JniFlutterPlugin); nothing here calls through JNI.
package com.github.dart_lang.jni_flutter;

import unnamed.EnginePlugin;
import unnamed.FlutterPluginBinding;

public final class JniFlutterPlugin implements EnginePlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
