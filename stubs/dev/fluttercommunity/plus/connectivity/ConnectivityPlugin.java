// Stands in for the connectivity_plus Flutter plugin's ConnectivityPlugin: its method channel and handler.
package dev.fluttercommunity.plus.connectivity;

import android.net.ConnectivityManager;

import unnamed.ChannelHandler;
import unnamed.Completer;
import unnamed.FlutterPlugin;
import unnamed.FlutterPluginBinding;

/**
 * Stands in for connectivity_plus's ConnectivityPlugin: registers the method channel
 * "dev.fluttercommunity.plus/connectivity" with the plugin's method handler (ChannelHandler kind
 * 16) over its Connectivity (a ChannelHandler holding the ConnectivityManager).
 */
public class ConnectivityPlugin implements FlutterPlugin {
    public static final String CHANNEL = "dev.fluttercommunity.plus/connectivity";
    /** The ChannelHandler kinds of the method handler and of the Connectivity role. */
    static final int HANDLER_KIND = 16;
    static final int CONNECTIVITY_KIND = 17;

    private Completer methodChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        ConnectivityManager connectivityManager = (ConnectivityManager) binding.applicationContext.getSystemService("connectivity");
        ChannelHandler connectivity = new ChannelHandler(CONNECTIVITY_KIND, connectivityManager);
        methodChannel = new Completer(binding.binaryMessenger, CHANNEL);
        methodChannel.setHandler(new ChannelHandler(HANDLER_KIND, connectivity));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        methodChannel.setHandler(null);
        methodChannel = null;
    }
}
