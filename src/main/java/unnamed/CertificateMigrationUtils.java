/*
 * Combines several groups of static helpers with a few abstract callbacks. One group backs up,
 * cleans up and tracks the status of encrypted SharedPreferences entries during a migration, using
 * "_BACKUP" and "_MIGRATED" key suffixes. Another reads and writes a keyset encrypted under a
 * master AEAD key. Others copy a shared content URI into a file under a mutable byte and time
 * budget, and AES-GCM encrypt or decrypt whole files with a key the keystore helper can generate.
 * The largest group checks a certificate, its digest, its signatures and its extra attributes, and
 * records every outcome as error or warning codes in a shared VerificationState.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.security.keystore.KeyGenParameterSpec;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;

public abstract class CertificateMigrationUtils {
    public static final NamedToken resumeToken = new NamedToken("RESUME_TOKEN", 16);
    public static final NamedToken completingAlready = new NamedToken("COMPLETING_ALREADY", 16);
    public static final NamedToken completingWaitingChildren = new NamedToken("COMPLETING_WAITING_CHILDREN", 16);
    public static final NamedToken completingRetry = new NamedToken("COMPLETING_RETRY", 16);
    public static final NamedToken tooLateToCancel = new NamedToken("TOO_LATE_TO_CANCEL", 16);
    public static final NamedToken sealed = new NamedToken("SEALED", 16);
    /**
     * One shared FlagValue per boolean, so callers can reuse these two instances instead of
     * building new ones.
     */
    public static final FlagValue falseFlag = new FlagValue(false);
    public static final FlagValue trueFlag = new FlagValue(true);

    /**
     * Exact equality is checked first, so a case fold only happens when ignoreCase is set and the
     * chars differ. The lower-of-upper comparison also matches characters whose upper-case forms
     * differ but fold to the same lower-case form. For example, 'a' and 'A' both upper-case to 'A'
     * and match at the first comparison.
     */
    public static final boolean charsEqualIgnoreCase(char c1st, char c2nd, boolean ignoreCase) {
        if (c1st == c2nd) return true;
        if (!ignoreCase) return false;
        char c1uc = Character.toUpperCase(c1st);
        char c2uc = Character.toUpperCase(c2nd);
        return c1uc == c2uc || Character.toLowerCase(c1uc) == Character.toLowerCase(c2uc);
    }

    /**
     * Each operand is folded with Action(2) from FALSE to decide whether it needs normalizing. If
     * neither does, the contexts are joined with a plain plus. Otherwise the left operand is
     * always refolded with Action(3), and the right one only when its own flag was set, with
     * Action(4), before the two results are joined.
     */
    public static final CoroutineContext combineBoolean(CoroutineContext leftOperand, CoroutineContext rightOperand, boolean orSemantics) {
        boolean leftPassThrough = ((Boolean)leftOperand.fold(Boolean.FALSE, new Action(2))).booleanValue();
        boolean rightPassThrough = ((Boolean)rightOperand.fold(Boolean.FALSE, new Action(2))).booleanValue();
        if (leftPassThrough || rightPassThrough) {
            Object normLeftOperand = leftOperand
                    .fold(EmptyValue.INSTANCE, new Action(3));
            Object normRightOperand = rightPassThrough ? rightOperand
                    .fold(EmptyValue.INSTANCE, new Action(4)) : rightOperand;
            return ((CoroutineContext)normLeftOperand).plus((CoroutineContext)normRightOperand);
        }
        return leftOperand.plus(rightOperand);
    }

    /**
     * Stores one or many elements in a single slot. Null becomes the element itself, and an
     * existing ArrayList is grown in place and returned as the same object. A lone prior value is
     * promoted to a new list. For example, append(null, a) gives a, append(a, b) gives [a, b], and
     * appending c to that list mutates it into [a, b, c].
     */
    public static final Object appendToList(Object list, Object element) {
        if (list == null) return element;
        if (list instanceof ArrayList) {
            ((ArrayList)list).add(element);
            return list;
        }
        ArrayList array = new ArrayList(4);
        array.add(list);
        array.add(element);
        return (Object)array;
    }

    /**
     * Scans every key in the keyset's preferences and stops at the first one that ends in
     * "_MIGRATED" and contains the file name anywhere as a substring. Empty preferences give
     * false. The same match rule is used by removeMigratedMarkers, so the two methods agree on
     * which keys count as markers.
     */
    public static boolean hasMigratedMarker(KeysetPrefs keysetPrefs, String dataPrefsFileName) {
        SharedPreferences prefs = (SharedPreferences) keysetPrefs.preferences;
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_MIGRATED") && key.contains(dataPrefsFileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached by isTracingEnabled below API 29, so the reflective field and method lookups run only
     * on the first call.
     */
    public static long traceTagValue;
    public static Method isTagEnabledMethod;
    public static Method setTagEnabledMethod;
    public static Method getTraceTagMethod;

    /**
     * From API 29 it delegates to SdkChecks. On older levels it reads the hidden trace tag and
     * method once. The tag is stored before the method, so a non-null method means the tag is
     * already loaded. A lookup or access failure is logged and gives false. An exception thrown
     * inside the invoked method is rethrown by logReflectionError instead.
     */
    public static boolean isTracingEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return SdkChecks.isTraceEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagValue = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            return (boolean) isTagEnabledMethod.invoke(null, traceTagValue);
        } catch (Exception e) {
            logReflectionError("isTagEnabled", e);
        }
        return false;
    }

    /**
     * An InvocationTargetException means the reflected method itself threw. Its cause is rethrown
     * as-is when it is a RuntimeException, and wrapped otherwise, including Errors. Every other
     * exception is only logged at verbose level, which lets the caller fall back to its default
     * result.
     */
    public static void logReflectionError(String methodName, Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause);
            }
        } else {
            Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
        }
    }

    /**
     * NaN is tested first and returns early, so a NaN value reports only the NaN message. Finite
     * values produce no call to Requirements.fail.
     */
    public static void checkFinite(String name, float value) {
        if (Float.isNaN(value)) {
            Requirements.fail(name.concat(" must not be NaN"));
            return;
        }
        if (Float.isInfinite(value)) {
            Requirements.fail(name.concat(" must not be infinite"));
        }
    }

    /**
     * The key is made in the Android Keystore under the given alias as 256-bit AES, limited to GCM
     * with no padding. Any cipher using it must therefore be "AES/GCM/NoPadding", as
     * encryptOrDecryptFile uses. The returned key is not kept, so callers must load it from the
     * keystore by alias.
     */
    public static void generateAesKey(String alias) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        // purposes 3 = encrypt | decrypt
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding").build();
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(spec);
        generator.generateKey();
    }

    public static final Object lock = new Object();

    /**
     * Returns null for an empty encrypted payload or for decrypted bytes that fail to parse. A
     * parsed keyset with no keys raises GeneralSecurityException, and exceptions from decrypt
     * reach the caller. The same AAD used by writeEncryptedKeyset must be passed, or decryption
     * will not match.
     */
    public static KeysetPrefs readKeyset(
            KeysetSource source,
            AeadCipher masterKey,
            byte[] masterKeyAad) throws IOException, GeneralSecurityException {

        EncryptedKeysetProto encKeyset;
        // The source must wrap a ByteArrayInputStream, or this cast throws ClassCastException
        // before anything is parsed.
        ByteArrayInputStream in = (ByteArrayInputStream) source.input;

        try {
            encKeyset = EncryptedKeysetProto
                    .parseFrom(in, ProtoRegistry.empty());
        } finally {
            // The stream is closed even when parsing throws, so a malformed input never leaves it
            // open.
            in.close();
        }

        // A zero-length encrypted payload is reported and turned into null before any decryption
        // is attempted.
        if (encKeyset
                .getEncryptedKeyset().size() == 0) {
            ErrorReporter.reportError("empty keyset");
            return null;
        }

        KeysetMessage keyset;
        try {
            byte[] decryptedKeyset = masterKey.decrypt(
                    encKeyset
                            .getEncryptedKeyset().toByteArray(), masterKeyAad);

            keyset =
                    KeysetMessage.parse(
                            decryptedKeyset,
                            ProtoRegistry.empty()
                    );

            // A null parse result and a keyset with zero keys are both rejected here, so a
            // KeysetPrefs is only built from at least one key.
            if (keyset == null ||
                            keyset.keyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
        } catch (KeysetParseException e2) {
            ErrorReporter.reportError("invalid keyset, corrupted key material");
            return null;
        }

        KeysetPrefs result =
                KeysetPrefs.fromKeyset(keyset);
        return result;
    }

    /**
     * Performs the reverse of readKeyset. It serializes the keyset, encrypts it under the master
     * key and AAD, and wraps the ciphertext with keyset info built from the plaintext keyset. The
     * result is stored hex-encoded under destination.key.
     */
    public static void writeEncryptedKeyset(
            KeysetPrefs keysetPrefs,
            PendingSink destination,
            AeadCipher masterKey,
            byte[] masterKeyAad) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {

        KeysetMessage keyset = keysetPrefs
                .getKeyset();
        byte[] encryptedKeyset = masterKey.encrypt(
                keyset
                        .toBytes(), masterKeyAad);

        KeysetProtoBuilder encryptedKeyset2
            = EncryptedKeysetProto.newBuilder();
        ByteSequence encDataString =
                ByteStrings
                        .copyFrom(encryptedKeyset, 0, encryptedKeyset.length);
        // copyOnWrite runs before each direct change to the builder's instance, the order the
        // builder expects before its instance is modified.
        encryptedKeyset2.copyOnWrite();
        EncryptedKeysetProto.setEncryptedKeyset((EncryptedKeysetProto) encryptedKeyset2.instance, encDataString);
        KeysetInfoMessage kI =
                KeysetInfoFactory.createInfo(keyset);
        encryptedKeyset2.copyOnWrite();
        EncryptedKeysetProto.setKeysetInfo((EncryptedKeysetProto) encryptedKeyset2.instance, kI);

        LiteMessage ek = (EncryptedKeysetProto) encryptedKeyset2.build();

        // commit is synchronous and reports success, so a failed write surfaces as an IOException
        // here. Hex encoding doubles the size: a 100-byte message becomes a 200-character string.
        boolean write = ((SharedPreferences.Editor)destination.editor)
                .putString(
                        (String)destination.key,
                        ByteUtils.hexEncode(ek.toBytes())
                ).commit();
        if (!write) {
            throw new IOException("Failed to write to SharedPreferences");
        }
    }

    /**
     * Both the minor and patch groups are required, and only the "-suffix" part is optional. For
     * example, "1.2.3-beta" parses to (1, 2, 3, "beta"), "1.2.3" gets the suffix "", and "1.2"
     * returns null. Null, blank or non-matching input returns null. A matching number too large
     * for int, such as "99999999999.0.0", throws NumberFormatException from parseInt.
     */
    public static Version parseVersion(String s) {

        if (s == null || StringChecks.isBlank(s)) {
            return null;
        }

        Pattern pattern =
                Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");

        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches()) {
            return null;
        }

        String major = matcher.group(1);
        if (major == null) {
            return null;
        }
        int majorVersion = Integer.parseInt(major);

        String minor = matcher.group(2);
        if (minor == null) {
            return null;
        }
        int minorVersion = Integer.parseInt(minor);

        String patch = matcher.group(3);
        if (patch == null) {
            return null;
        }
        int patchVersion = Integer.parseInt(patch);

        String suffix = matcher.group(4) != null ? matcher.group(4) : "";

        return new Version(
                majorVersion,
                minorVersion,
                patchVersion,
                Objects.requireNonNull(suffix));
    }

    /**
     * Backup entries are removed before the status key. The status key is removed only from
     * configSource.preferences and not from fallbackPreferences, which createBackup also reads.
     */
    public static void deleteBackup(
            SharedPreferences dataSource,
            SharedPreferences keyStorage,
            KeysetPrefs configSource,
            String securedPrefsFileName) {

        removeBackupEntries(dataSource, keyStorage, securedPrefsFileName);

        SharedPreferences prefs = (SharedPreferences) configSource.preferences;
        prefs.edit().remove("FlutterSecureStorageBackupStatus").commit();

        Log.d("MigrationBackup", "Backup deleted and status key removed");
    }

    /**
     * Uses the same suffix-and-substring rule as hasMigratedMarker. The commit happens even when
     * nothing matched, but the log line is written only when at least one marker was removed.
     */
    public static void removeMigratedMarkers(KeysetPrefs keysetPrefs, String dataPrefsFileName) {
        SharedPreferences prefs = (SharedPreferences) keysetPrefs.preferences;
        SharedPreferences.Editor keysetEditor = prefs.edit();

        int removedKeysetMarkers = 0;

        Map<String, ?> keysetEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : keysetEntries.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_MIGRATED") && key.contains(dataPrefsFileName)) {
                keysetEditor.remove(key);
                removedKeysetMarkers++;
            }
        }
        keysetEditor.commit();

        if (removedKeysetMarkers > 0) {
            Log.d("MigrationBackup", "Deleted " + removedKeysetMarkers + " _MIGRATED marker entries from configSource");
        }
    }

    /**
     * Data keys must end in "_BACKUP" and contain the file name. In keyStorage, every "_BACKUP"
     * key is removed regardless of name. The two stores are committed separately, so the removal
     * is not atomic across them.
     */
    public static void removeBackupEntries(
            SharedPreferences dataSource,
            SharedPreferences keyStorage,
            String securedPrefsFileName) {

        SharedPreferences.Editor dataEditor = dataSource.edit();
        int removedData = 0;

        Map<String, ?> dataEntries = dataSource.getAll();
        for (Map.Entry<String, ?> entry : dataEntries.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_BACKUP") && key.contains(securedPrefsFileName)) {
                dataEditor.remove(key);
                removedData++;
            }
        }
        dataEditor.commit();

        SharedPreferences.Editor keysEditor = keyStorage.edit();
        int removedKeys = 0;

        Map<String, ?> keyEntries = keyStorage.getAll();
        for (Map.Entry<String, ?> entry : keyEntries.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_BACKUP")) {
                keysEditor.remove(key);
                removedKeys++;
            }
        }
        keysEditor.commit();

        // The log line is written only when at least one entry was removed from either store.
        if (removedData <= 0) {
            if (removedKeys <= 0) {
                return;
            }
        }

        Log.d("MigrationBackup", "Deleted " + removedData + " data _BACKUP entries, " + removedKeys + " key _BACKUP entries, 0 ESP _BACKUP entries");
    }

    /**
     * Copies the originals to "_BACKUP" keys and leaves the originals in place. The status is read
     * from preferences, falling back to fallbackPreferences when absent. "complete" or "deleted"
     * skips the run, and "started" marks an interrupted run whose partial copies are removed
     * before restarting. When tracking is on, "started" is written before copying and "complete"
     * only after both commits succeed. A failed commit therefore leaves "started", and the next
     * call cleans up and retries.
     */
    public static void createBackup(
            SharedPreferences dataSource,
            SharedPreferences keyStorage,
            KeysetPrefs configSource,
            MigrationConfig config,
            String securedPrefsFileName) {

        SharedPreferences prefs = (SharedPreferences) configSource.preferences;
        String existingStatus = prefs.getString("FlutterSecureStorageBackupStatus", null);
        if (existingStatus == null) {
            existingStatus = ((SharedPreferences) configSource.fallbackPreferences)
                    .getString("FlutterSecureStorageBackupStatus", null);
        }
        if ("complete".equals(existingStatus) || "deleted".equals(existingStatus)) {
            Log.d("MigrationBackup", "Backup already exists (status: " + existingStatus + "), skipping");
            return;
        }

        if ("started".equals(existingStatus)) {
            Log.w("MigrationBackup", "Found incomplete backup (status: started), deleting and restarting");
            removeBackupEntries(dataSource, keyStorage, securedPrefsFileName);
        }

        Log.i("MigrationBackup", "Starting backup creation (rename operation)...");

        if (config.trackBackupStatus) {
            prefs.edit().putString("FlutterSecureStorageBackupStatus", "started").commit();
        }

        SharedPreferences.Editor dataEditor = dataSource.edit();
        int dataItems = 0;

        // getAll returns a separate map, and editor changes apply only at commit, so adding backup
        // keys cannot disturb this loop.
        Map<String, ?> dataEntries = dataSource.getAll();
        for (Map.Entry<String, ?> entry : dataEntries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // Only String values whose key contains the file name are copied. Keys already ending
            // in "_BACKUP" are skipped so that a leftover backup such as "f_a_BACKUP" is never
            // copied again as "f_a_BACKUP_BACKUP".
            if (!(value instanceof String) || !key.contains(securedPrefsFileName)) continue;
            if (key.endsWith("_BACKUP")) continue;

            // For example, "f_token" with value "x" is copied to "f_token_BACKUP" with value "x".
            dataEditor.putString(key + "_BACKUP", (String) value);
            dataItems++;
        }

        // The key store is not touched if the data copy fails to commit, so wrapped keys are never
        // backed up without their data.
        if (!dataEditor.commit()) {
            MigrationLog.error("Failed to copy encrypted data to backup");
            return;
        }

        SharedPreferences.Editor keysEditor = keyStorage.edit();
        int keyItems = 0;

        Map<String, ?> keyEntries = keyStorage.getAll();
        for (Map.Entry<String, ?> entry : keyEntries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // Unlike the data store, wrapped keys are copied whatever their name; only non-String
            // values and existing backups are skipped.
            if (!(value instanceof String)) continue;
            if (key.endsWith("_BACKUP")) continue;

            keysEditor.putString(key + "_BACKUP", (String) value);
            keyItems++;
        }

        if (!keysEditor.commit()) {
            MigrationLog.error("Failed to copy wrapped keys to backup");
            return;
        }

        if (config.trackBackupStatus) {
            prefs.edit().putString("FlutterSecureStorageBackupStatus", "complete").commit();
        }

        Log.i("MigrationBackup", "Backup complete: " + dataItems + " data items, " + keyItems + " wrapped keys, 0 ESP items - originals preserved until migration succeeds");
    }

    /**
     * Removes the original entries while keeping their "_BACKUP" copies. A data key is kept when
     * "key_MIGRATED" exists in either configSource store. For example, "f_a" with "f_a_MIGRATED"
     * present is kept, while "f_b" without a marker is removed. Key-store originals are removed
     * only when no migration marker exists at all for this file name.
     */
    public static void cleanUpOriginals(
            SharedPreferences dataSource,
            SharedPreferences keyStorage,
            KeysetPrefs configSource,
            String securedPrefsFileName) {

        SharedPreferences.Editor dataEditor = dataSource.edit();
        int deletedData = 0;

        int preservedData = 0;
        Map<String, ?> dataEntries = dataSource.getAll();
        for (Map.Entry<String, ?> entry : dataEntries.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_BACKUP")) continue;
            if (!key.contains(securedPrefsFileName)) continue;

            String migratedKey = key + "_MIGRATED";
            SharedPreferences dataP = (SharedPreferences) configSource.preferences;
            boolean wasMigrated = dataP.contains(migratedKey)
                    || ((SharedPreferences) configSource.fallbackPreferences).contains(migratedKey);

            if (wasMigrated) {
                Log.d("MigrationBackup", "Preserving already-migrated key in dataSource: " + key);
                preservedData++;
                continue;
            }

            dataEditor.remove(key);
            deletedData++;
        }
        dataEditor.commit();

        int deletedKeys = 0;
        // Any single marker for this file keeps every keyStorage entry. Only with no markers are
        // the non-backup key entries removed.
        if (!hasMigratedMarker(configSource, securedPrefsFileName)) {
            SharedPreferences.Editor keysEditor = keyStorage.edit();

            Map<String, ?> keyEntries = keyStorage.getAll();
            for (Map.Entry<String, ?> entry : keyEntries.entrySet()) {
                String key = entry.getKey();
                if (key.endsWith("_BACKUP")) continue;

                keysEditor.remove(key);
                deletedKeys++;
            }
            keysEditor.commit();
        } else {
            Log.d("MigrationBackup", "Preserving keyStorage originals (new wrapped AES key) — already-migrated keys exist");
        }

        Log.d("MigrationBackup", "Deleted " + deletedData + " original data entries (preserved " + preservedData + " already-migrated), " + deletedKeys + " original key entries");
    }

    /**
     * Copies a content URI into destination while charging every byte read against
     * limits.remainingBytes. That field is mutable, so one ShareLimits can hold a shared budget
     * across several calls. limits.remainingTimeMillis() is consulted before each blocking step,
     * and in the loop its value also caps the poll wait. The descriptor and both streams are
     * closed by try-with-resources on every exit path.
     */
    public static void copySharedFile(Context context, Uri uri, File destination, CancellationSignal signal,
            ShareLimits limits) throws ErrnoException, IOException {
        limits.remainingTimeMillis();
        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r", signal);
        if (descriptor == null) {
            throw new FileNotFoundException("Missing share descriptor");
        }
        try (AssetFileDescriptor openDescriptor = descriptor) {
            limits.remainingTimeMillis();
            long statSize = openDescriptor.getParcelFileDescriptor().getStatSize();
            // A negative declared length means none was given, so the stat size is used instead.
            // When both are negative the check passes and only the per-chunk budget applies.
            long declaredLength = openDescriptor.getDeclaredLength() >= 0L ? openDescriptor.getDeclaredLength() : statSize;
            if (declaredLength > limits.remainingBytes) {
                throw new SizeLimitException("\u5206\u4eab\u7684\u56fe\u7247\u603b\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc7 32 MB\u3002");
            }
            // Pipes and sockets are polled so that cancellation and timeouts are noticed while waiting for data
            boolean isStream = false;
            // A negative stat size means the descriptor has no fixed size. fstat then classifies
            // it: pipes and sockets are accepted as streams, regular files are accepted, and any
            // other kind is rejected.
            if (statSize < 0L) {
                int mode = Os.fstat(openDescriptor.getFileDescriptor()).st_mode;
                isStream = OsConstants.S_ISFIFO(mode) || OsConstants.S_ISSOCK(mode);
                if (!isStream && !OsConstants.S_ISREG(mode)) {
                    throw new IOException("Unsupported share descriptor");
                }
            }
            StructPollfd pollfd = null;
            if (isStream) {
                pollfd = new StructPollfd();
                pollfd.fd = openDescriptor.getFileDescriptor();
                pollfd.events = (short) (OsConstants.POLLIN | OsConstants.POLLHUP);
            }
            try (FileInputStream input = openDescriptor.createInputStream();
                 FileOutputStream output = new FileOutputStream(destination)) {
                byte[] buffer = new byte[65536];
                while (true) {
                    long remainingTime = limits.remainingTimeMillis();
                    signal.throwIfCanceled();
                    // The wait is the smaller of the remaining time and 250 ms, so the time limit
                    // and the cancel signal are rechecked at least every 250 ms. For example, 1000
                    // ms left gives 250 ms waits, and 100 ms left gives a 100 ms wait. A result of
                    // 0 means nothing was ready, so the loop starts over without reading.
                    if (pollfd != null && Os.poll(new StructPollfd[]{pollfd}, (int) Math.min(remainingTime, 250L)) == 0) {
                        continue;
                    }
                    int read = input.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    limits.remainingTimeMillis();
                    long readLength = read;
                    long remainingBytes = limits.remainingBytes;
                    // For example, with a budget of 1,000,000 bytes, a 65,536-byte read leaves
                    // 934,464. A read larger than the remaining budget throws before it is
                    // written. Bytes already written stay in destination, which this method does
                    // not remove.
                    if (readLength > remainingBytes) {
                        throw new SizeLimitException("\u5206\u4eab\u7684\u56fe\u7247\u603b\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc7 32 MB\u3002");
                    }
                    limits.remainingBytes = remainingBytes - readLength;
                    output.write(buffer, 0, read);
                }
            }
        }
        // This check runs after the streams are closed, so it reads the final file size. A source
        // that produced no bytes is rejected as an error.
        if (destination.length() == 0L) {
            throw new IOException("Empty share image");
        }
    }

    /**
     * The encrypted file layout is the cipher's IV followed by the GCM ciphertext and tag.
     * Decryption reads exactly 12 IV bytes and uses a 128-bit tag. Preconditions: the source is a
     * regular file, its length is at least 1 byte and within the limit, and the target does not
     * already exist. Any of these failing leads to Requirements.fail. On any exception the partly
     * written target is deleted before the exception is rethrown.
     */
    public static void encryptOrDecryptFile(File source, File target, SecretKey key, boolean encrypt)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (source.isFile()) {
            // encrypted input carries a 12-byte IV and a 16-byte tag on top of the plain limit
            long maxLength = (encrypt ? 0 : 64) + 67108864L;
            long length = source.length();
            if (1L <= length && length <= maxLength && !target.exists()) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    try (FileInputStream input = new FileInputStream(source);
                         FileOutputStream output = new FileOutputStream(target)) {
                        if (encrypt) {
                            cipher.init(Cipher.ENCRYPT_MODE, key);
                            output.write(cipher.getIV());
                        } else {
                            byte[] iv = new byte[12];
                            // A read that returns fewer than 12 bytes fails here before the cipher
                            // is set up.
                            if (input.read(iv) != 12) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                        }
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int read = input.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            // update may return null or nothing, since GCM decryption can hold
                            // output back until doFinal. Only non-null chunks are written.
                            byte[] chunk = cipher.update(buffer, 0, read);
                            if (chunk != null) {
                                output.write(chunk);
                            }
                        }
                        // doFinal writes the remaining output and, when decrypting, checks the
                        // tag. A tag mismatch throws, and the catch below then deletes the target.
                        // sync forces the bytes to disk before the method returns.
                        output.write(cipher.doFinal());
                        output.getFD().sync();
                    }
                    return;
                } catch (Exception e) {
                    target.delete();
                    throw e;
                }
            }
        }
        // This line is reached only when a precondition fails. The successful path returns inside
        // the try.
        Requirements.fail("Failed requirement.");
    }

    public void onVisibilityChanged(boolean z) {
    }

    public static final void findRootElement(ResumableFrame element, CoroutineContext context) {
        FrameLink frame = element;
        if (context.get(ContextMarkerKey.KEY) != null) {
            do {
                frame = frame.getCallerFrame();
            } while (frame != null);
        }
    }

    /**
     * The runnable is queued on the main looper, so it runs later on the main thread even when
     * this method is called from the main thread. The method returns immediately.
     */
    public void runOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable());
    }

    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onFontLoadResult(boolean z);

    /**
     * Parses the lineage as little-endian and appends each node's certificate to
     * verificationState.lineage. The last entry, which is the newest, must then equal signingCert.
     * Failures map to codes: SecurityException gives 35, IllegalArgumentException or a mismatch
     * gives 34, and anything else gives 33. For example, an empty lineage makes get(-1) throw
     * IndexOutOfBoundsException, which ends as 33.
     */
    public static void verifyEncodedChain(byte[] encodedChain, CertificateEntry signingCert, VerificationState verificationState) {
        try {
            ArrayList nodes = AppUtils.parseSigningCertificateLineage(ByteBuffer.wrap(encodedChain).order(ByteOrder.LITTLE_ENDIAN));
            int i = 0;
            int size = nodes.size();
            while (i < size) {
                ArrayList chain = verificationState.lineage;
                chain.add(((ListItem) nodes.get(i)).certificate);
                i++;
            }
            ArrayList chain2 = verificationState.lineage;
            // the signing certificate must be the newest entry of the lineage
            if (!signingCert.equals(chain2.get(chain2.size() - 1))) {
                verificationState.addError(34);
            }
        } catch (SecurityException e) {
            verificationState.addError(35);
        } catch (IllegalArgumentException e2) {
            verificationState.addError(34);
        } catch (Exception e3) {
            verificationState.addError(33);
        }
    }

    /**
     * Reads a length-prefixed certificate and requires its SHA-256 digest to equal expectedCert.
     * Only with no errors so far does it read the length-prefixed digest records, each an int
     * algorithm id plus a length-prefixed value, and check every entry of supportedApkSigAlgIds
     * against them. Id 31 gives only warning 39, a missing id gives error 17, and others go to
     * verifySignatures. The first error stops the method. The last two parameters are passed
     * through as verifySignatures' minSDK and maxSDK.
     */
    public static void parseCertificateChain(ByteBuffer signatures,
                                             CertificateFactory certFactory,
                                             VerificationState verificationState,
                                             HashMap supportedApkSigAlgIds,
                                             byte[] expectedCert,
                                             int supportedCapabilities,
                                             int eglMajVer) throws NoSuchAlgorithmException, UpdateVerificationException {
        ArrayList result = verificationState.warnings;
        byte[] encodedCert = ByteUtils.readLengthPrefixedBytes(signatures);
        CertificateEntry mainCertificate = null;
        try {
            X509Certificate certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(encodedCert));
            CertificateEntry parsedCertificate = new CertificateEntry(certificate, encodedCert);
            verificationState.certificates.add(parsedCertificate);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(encodedCert);
            byte[] certificateDigest = digest.digest();
            if (Arrays.equals(expectedCert, certificateDigest)) {
                mainCertificate = parsedCertificate;
            } else {
                verificationState.addError(
                        27,
                        ByteUtils.toHex(certificateDigest),
                        ByteUtils.toHex(expectedCert));
            }
        } catch (CertificateException e) {
            // A parse failure leaves mainCertificate null. The error recorded here then stops the
            // later checks that would use it.
            verificationState.addError(18, e);
        }
        if (!verificationState.containsErrors() && !verificationState.containsSignerErrors()) {
            ByteBuffer signedData = ByteUtils.getLengthPrefixedSlice(signatures);
            HashMap digestsFromSignatureSchemeBlock = new HashMap();
            while (signedData.hasRemaining()) {
                ByteBuffer digestInfo = ByteUtils.getLengthPrefixedSlice(signedData);
                digestsFromSignatureSchemeBlock.put(
                        digestInfo.getInt(),
                        ByteUtils.getLengthPrefixedSlice(digestInfo)
                );
            }
            // HashMap iteration order is unspecified, so the order in which algorithms are
            // checked, and which failure is reported first, is not fixed.
            Iterator entries = supportedApkSigAlgIds.entrySet().iterator();
            Map.Entry signatureAlgorithmToDigest;
            while (entries.hasNext()) {
                signatureAlgorithmToDigest = (Map.Entry) entries.next();
                if ((Integer) signatureAlgorithmToDigest.getKey() == 31) {
                    result.add(
                            new ErrorEntry(
                                    39,
                                    new Object[]{31}
                            )
                    );
                } else if (!digestsFromSignatureSchemeBlock.containsKey(signatureAlgorithmToDigest.getKey())) {
                    verificationState.addError(17);
                    return;
                } else {
                    verifySignatures(
                            (byte[]) signatureAlgorithmToDigest.getValue(),
                            supportedCapabilities,
                            eglMajVer,
                            mainCertificate,
                            (ByteBuffer) digestsFromSignatureSchemeBlock.get(signatureAlgorithmToDigest.getKey()),
                            verificationState
                    );
                    if (verificationState.containsErrors() || verificationState.containsSignerErrors()) {
                        return;
                    }
                }
            }
            // An optional trailing pair follows: extra signed data and its signatures, each
            // length-prefixed. The signed bytes are copied out and flip rewinds the slice, so the
            // attributes can be read again from its start after the signatures are checked.
            if (signatures.hasRemaining()) {
                ByteBuffer extraSignedData = ByteUtils.getLengthPrefixedSlice(signatures);
                ByteBuffer extraSignatures = ByteUtils.getLengthPrefixedSlice(signatures);
                byte[] extraSignedBytes = new byte[extraSignedData.remaining()];
                extraSignedData.get(extraSignedBytes);
                ((Buffer) extraSignedData).flip();
                verifySignatures(
                        extraSignedBytes,
                        supportedCapabilities,
                        eglMajVer,
                        mainCertificate,
                        extraSignatures,
                        verificationState
                );
                if (!verificationState.containsSignerErrors() && !verificationState.containsErrors()) {
                    ByteBuffer additionalAttributes = ByteUtils.getLengthPrefixedSlice(extraSignedData);
                    int count = 0;
                    // count is the 1-based index of the attribute being read. For example, a
                    // malformed third attribute gives error 31 with count 3 and stops parsing.
                    while (additionalAttributes.hasRemaining()) {
                        count++;
                        try {
                            ByteBuffer entry = ByteUtils.getLengthPrefixedSlice(additionalAttributes);
                            int attr_id = entry.getInt();
                            byte[] value = new byte[entry.remaining()];
                            entry.get(value);
                            if (attr_id == -1654455305) {
                                verifyEncodedChain(value, mainCertificate, verificationState);
                            } else if (attr_id == -465807034) {
                                // The value is read as a little-endian long, and zero or negative
                                // values give error 38. A value shorter than 8 bytes throws
                                // BufferUnderflowException and ends as error 31.
                                long chainVerByte = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getLong();
                                if (chainVerByte <= 0L) {
                                    verificationState.addError(
                                            38,
                                            chainVerByte);
                                }
                            } else {
                                // Unrecognized attribute ids are kept as warning 32 with the id,
                                // and parsing continues.
                                result.add(
                                        new ErrorEntry(
                                                32,
                                                new Object[]{attr_id}
                                        )
                                );
                            }
                        } catch (BufferUnderflowException | UpdateVerificationException e) {
                            verificationState.addError(
                                    31,
                                    count
                            );
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each record in signatureBlock is length-prefixed and holds an int algorithm id and a
     * length-prefixed signature. Unknown ids become warning 19 and are skipped. A malformed record
     * gives error 20 with its 1-based index and stops. If no known algorithm remains, error 17 is
     * recorded. ByteUtils.getSignaturesToVerify then picks the subset to check for the given
     * range. Each picked signature must verify against signingCert's public key, and the first
     * failure stops the method.
     */
    public static void verifySignatures(byte[] bytesToSign,
                                        int minSDK,
                                        int maxSDK,
                                        CertificateEntry signingCert,
                                        ByteBuffer signatureBlock,
                                        VerificationState verificationState) {
        ArrayList<SignatureEntry> addlSignerBlock = new ArrayList<>(1);
        int attrID = 0;
        while(signatureBlock.hasRemaining()) {
            attrID++;

            try {
                ByteBuffer arrBuffer = ByteUtils.getLengthPrefixedSlice(signatureBlock);
                int sigAlgorithmId = arrBuffer.getInt();
                byte[] signature = ByteUtils.readLengthPrefixedBytes(arrBuffer);
                SigningAlgorithm sigAlgorithm = SigningAlgorithm.findById(sigAlgorithmId);
                if (sigAlgorithm != null) {
                    addlSignerBlock.add(new SignatureEntry(sigAlgorithm, signature));
                } else {
                    verificationState.warnings.add(new ErrorEntry(19, new Object[]{sigAlgorithmId}));
                }
            } catch (BufferUnderflowException | UpdateVerificationException ber) {
                verificationState.addError(20, attrID);
                return;
            }
        }

        if (addlSignerBlock.isEmpty()) {
            verificationState.addError(17);
            return;
        }

        ArrayList signerBlockToUse;
        try {
            signerBlockToUse = ByteUtils.getSignaturesToVerify(addlSignerBlock, minSDK, maxSDK, true);
        } catch (ChainException ce) {
            // When no subset can be chosen, error 26 lists every parsed algorithm, for example "a,
            // b", with the ChainException as cause.
            StringBuilder invalidAlgorithmNames = new StringBuilder();
            for (SignatureEntry signatureInfo : addlSignerBlock) {
                if (invalidAlgorithmNames.length() > 0) {
                    invalidAlgorithmNames.append(", ");
                }
                invalidAlgorithmNames.append(signatureInfo.algorithm);
            }

            verificationState.addError(26, invalidAlgorithmNames.toString(), ce);
            return;
        }

        for (Object signerEntry : signerBlockToUse) {
            SignatureEntry sigInfo = (SignatureEntry) signerEntry;
            SigningAlgorithm sigAlgorithm = sigInfo.algorithm;
            AlgorithmSpec jcaSigAlgAndParams = sigAlgorithm.jcaAlgorithm;
            String jcaSigAlgorithm = (String)jcaSigAlgAndParams.name;
            AlgorithmParameterSpec jcaSigAlgorithmParams = (AlgorithmParameterSpec)jcaSigAlgAndParams.params;
            PublicKey publicKey = signingCert.certificate.getPublicKey();

            try {
                Signature sig = Signature.getInstance(jcaSigAlgorithm);
                sig.initVerify(publicKey);
                // When present, parameters are applied after initVerify and before update, so they
                // shape only this verification.
                if (jcaSigAlgorithmParams != null) {
                    sig.setParameter(jcaSigAlgorithmParams);
                }

                sig.update(bytesToSign);
                if (!sig.verify(sigInfo.signature)) {
                    verificationState.addError(21, sigAlgorithm);
                    return;
                }
            } catch (InvalidKeyException | InvalidAlgorithmParameterException | SignatureException | NoSuchAlgorithmException e) {
                verificationState.addError(22, sigAlgorithm, e);
                return;
            }
        }
    }

    /**
     * Keeps at most the first 127 UTF-16 code units. For example, a 200-character label becomes
     * its first 127 characters, and a label of 127 or fewer characters is returned unchanged.
     */
    public static String truncateLabel(String str) {
        return str.length() <= 127 ? str : str.substring(0, 127);
    }
}
