// Stands in for the Flutter embedding's MethodCodec.
package unnamed;

import java.nio.ByteBuffer;

/** Stands in for Flutter's MethodCodec: method calls and result envelopes to and from bytes. */
public interface ReplyCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails, String errorStacktrace);

    Object decodeEnvelope(ByteBuffer envelope);
}
