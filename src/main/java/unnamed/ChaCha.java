package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * HChaCha20 key derivation built on the ChaCha20 block function.
 */
public abstract class ChaCha {
    /**
     * These sixteen bytes become four little-endian words for state positions 0 to 3.
     */
    public static final int[] sigmaWords = toIntArray(new byte[] {101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    /**
     * Needs a 32-byte key and a 16-byte nonce, and returns 32 bytes. A length not divisible by 4
     * makes toIntArray return null, which hChaCha20Words then dereferences. Shorter arrays fail on
     * copying or indexing.
     */
    public static byte[] hChaCha20(byte[] key, byte[] nonce) {
        int[] words = hChaCha20Words(toIntArray(key), toIntArray(nonce));
        ByteBuffer buf = ByteBuffer.allocate(words.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        buf.asIntBuffer().put(words);
        return buf.array();
    }

    /**
     * Returns the hChaCha20 representation of the state derived from the
     * given key and 16 byte nonce.
     *
     * @return 8 words representing the hChaCha20 state
     */
    public static int[] hChaCha20Words(int[] keyWords, int[] nonceWords) {
        // State layout: words 0 to 3 constants, 4 to 11 key, 12 to 15 nonce.
        int[] x = new int[16];
        System.arraycopy(sigmaWords, 0, x, 0, sigmaWords.length);
        System.arraycopy(keyWords, 0, x, sigmaWords.length, 8);
        x[12] = nonceWords[0];
        x[13] = nonceWords[1];
        x[14] = nonceWords[2];
        x[15] = nonceWords[3];
        // Unlike the ChaCha20 block function, the input state is not added back after the rounds.
        doubleRounds(x);
        // HChaCha20 takes the final values in state positions 0, 1, 2, 3,
        // 12, 13, 14 and 15.
        x[4] = x[12];
        x[5] = x[13];
        x[6] = x[14];
        x[7] = x[15];
        return Arrays.copyOf(x, 8);
    }

    public static void quarterRound(int a, int b, int c, int d, int[] x) {
        // Additions wrap modulo 2^32 through Java int overflow; rotations are 16, 12, 8 and 7
        // bits.
        x[a] += x[b]; x[d] ^= x[a]; x[d] = (x[d] << 16) | (x[d] >>> 16);
        x[c] += x[d]; x[b] ^= x[c]; x[b] = (x[b] << 12) | (x[b] >>> 20);
        x[a] += x[b]; x[d] ^= x[a]; x[d] = (x[d] << 8)  | (x[d] >>> 24);
        x[c] += x[d]; x[b] ^= x[c]; x[b] = (x[b] << 7)  | (x[b] >>> 25);
    }

    public static void doubleRounds(int[] x) {
        // Each pass is a column round then a diagonal round, so 10 passes give 20 rounds.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, x);
            quarterRound(1, 5, 9, 13, x);
            quarterRound(2, 6, 10, 14, x);
            quarterRound(3, 7, 11, 15, x);
            quarterRound(0, 5, 10, 15, x);
            quarterRound(1, 6, 11, 12, x);
            quarterRound(2, 7, 8, 13, x);
            quarterRound(3, 4, 9, 14, x);
        }
    }

    /**
     * Reads all the 4-byte chunks from {@code b} into an int array.
     *
     * @param b bytes input array of bytes.
     * @return the input bytes as an array of ints.
     */
    public static int[] toIntArray(byte[] b) {
        // A bad length is reported and yields null rather than an exception.
        if (b.length % 4 != 0) {
            Logger.report("invalid input length");
            return null;
        }

        ByteBuffer bBuff = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer iBuff = bBuff.asIntBuffer();
        int[] ints = new int[iBuff.remaining()];
        iBuff.get(ints);
        return ints;
    }
}
