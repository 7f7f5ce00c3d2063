/*
 * Imports images into a per-workspace media directory and encrypts or decrypts backup files with a
 * key held in the Android Keystore. Each entry point first passes its paths through
 * requireAllowedPath, which canonicalizes them and confines them to the app's data and cache
 * directories. prepareImage then checks the source and decodes it with a sample size. It applies
 * EXIF orientation and downscales, then encodes a WebP and a JPEG or PNG candidate. It keeps the
 * smaller one under a name made from its SHA-256 hash. The constructor wires a channel Completer
 * to a MultiDispatchHandler that receives this session.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;

import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class BackupSession {
    public static final Object LOCK = new Object();

    public final Context context;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final Completer completer;
    /**
     * Lives under the no-backup files directory, so Android's automatic backup leaves it out.
     */
    public final File workspace;
    public final SharedPreferences preferences;

    public BackupSession(MainActivity activity, ChannelHandler channel) {
        this.context = activity;
        // A single worker thread, so submitted tasks run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.completer = new Completer(channel, "calvedex/local_storage");
        this.workspace = new File(activity.getNoBackupFilesDir(), "local_storage");
        this.preferences = activity.getSharedPreferences("local_media_workspace_v1", 0);
        // Runs last, so the handler receives a session whose fields are all assigned.
        this.completer.setHandler(new MultiDispatchHandler(4, this));
    }

    /**
     * Returns the AES key stored under the fixed alias, creating it on first use, so later calls
     * get the same key. An entry under that alias that is not a SecretKey is treated as absent.
     */
    public static SecretKey getOrCreateBackupKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with a null parameter, before entries can be read.
        keyStore.load(null);
        Key key = keyStore.getKey("calvedex.local.backup.v1", null);
        SecretKey secret = key instanceof SecretKey ? (SecretKey) key : null;
        if (secret != null) {
            return secret;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is PURPOSE_ENCRYPT (1) plus PURPOSE_DECRYPT (2). GCM is used with NoPadding
        // because GCM needs no block padding.
        generator.init(new KeyGenParameterSpec.Builder("calvedex.local.backup.v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        SecretKey generated = generator.generateKey();
        generated.getClass();
        return generated;
    }

    /**
     * Canonicalizes the file and lets ImageStore check it against the workspace, the workspace id,
     * the cache directory and the code cache directory. Either check's IllegalArgumentException
     * becomes image_source_rejected, while an IOException from canonicalizing propagates
     * unchanged. validateSource receives the file as passed, and the later size checks use the
     * canonical path.
     */
    public File prepareSource(File file, String workspaceId) throws IOException, ImageException {
        File[] extraRoots = new File[1];
        Context context = this.context;
        File source;
        try {
            source = requireAllowedPath(file);
            File workspace = this.workspace;
            File cacheDir = context.getCacheDir();
            extraRoots[0] = context.getCodeCacheDir();
            ImageStore.validateSource(workspace, file, workspaceId, cacheDir, extraRoots);
        } catch (IllegalArgumentException e) {
            throw new ImageException("image_source_rejected");
        }
        if (!source.isFile() || source.length() == 0L) {
            throw new ImageException("image_source_missing");
        }
        // 67108864 is 64 × 1024 × 1024 (64 MiB), and a file of exactly that size is accepted.
        if (source.length() > 67108864L) {
            throw new ImageException("image_too_large");
        }
        return source;
    }

    public void cryptBackupFile(File sourceFile, File targetFile, boolean encrypt) {
        try {
            File source;
            File target;
            try {
                source = requireAllowedPath(sourceFile);
                target = requireAllowedPath(targetFile);
                if (!source.isFile()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Encrypted input may carry up to 64 extra bytes.
                long maxLength = 67108864L + (encrypt ? 0 : 64);
                long length = source.length();
                // Example: a 67108900-byte source may be decrypted (limit 67108928) but not
                // encrypted (limit 67108864). An existing target is never overwritten, and empty
                // files are rejected.
                if (length < 1L || length > maxLength || source.equals(target) || target.exists()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } catch (Exception e) {
                throw new BackupException("backup_private_file_invalid", e);
            }
            File parentFile = target.getParentFile();
            parentFile.mkdirs();
            SecretKey key;
            try {
                key = getOrCreateBackupKey();
            } catch (Exception e) {
                throw new BackupException("backup_key_unavailable", e);
            }
            try {
                CertificateMigrationUtils.encryptOrDecryptFile(source, target, key, encrypt);
            } catch (Exception e) {
                throw new BackupException(encrypt ? "backup_encrypt_failed" : "backup_decrypt_failed", e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resolves symlinks and ".." through getCanonicalFile, then accepts the path only if it lies
     * strictly below the app data directory (the parent of filesDir) or the cache directory. The
     * trailing separator rejects a root itself and any sibling that shares its prefix. For
     * example, ".../cache/a.jpg" passes, while ".../cache" and ".../cache2/a.jpg" do not.
     */
    public File requireAllowedPath(File target) throws IOException {
        File canonical = target.getCanonicalFile();
        Context context = this.context;
        List<File> roots = ClassArrays.listOf(new File[]{context.getFilesDir().getParentFile(), context.getCacheDir()});
        if (!roots.isEmpty()) {
            for (File root : roots) {
                String path = canonical.getPath();
                path.getClass();
                if (path.startsWith(root.getCanonicalPath() + File.separator)) {
                    return canonical;
                }
            }
        }
        Logger.fail("Failed requirement.");
        return null;
    }

    /**
     * Returns the path of the stored image. A source already inside the media directory is
     * returned as it is, without re-encoding.
     */
    public String prepareImage(File file, boolean cover, Boolean lossless, String workspaceId) throws IOException, NoSuchAlgorithmException, ImageException {
        String path;
        String storedPath;
        File preparedSource = prepareSource(file, workspaceId);
        File workspace = this.workspace;
        workspace.getClass();
        File mediaDir = new File(ImageStore.workspaceDir(workspace, workspaceId), "media");
        // Canonical and absolute forms match only when no part of the media path is a symlink or
        // "..".
        if (!AppUtils.equalsNullSafe(mediaDir.getCanonicalFile(), mediaDir.getAbsoluteFile())) {
            Logger.fail("Failed requirement.");
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the header for size and MIME type without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(preparedSource.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new ImageException("image_decode_failed");
        }
        if (AppUtils.equalsNullSafe(options.outMimeType, "image/gif")) {
            throw new ImageException("image_unsupported");
        }
        if (AppUtils.equalsNullSafe(options.outMimeType, "image/webp")) {
            // Extended WebP files with the animation flag set are rejected.
            byte[] bArr = new byte[21];
            FileInputStream fileInputStream = new FileInputStream(preparedSource);
            try {
                // Bytes 12–15 hold the first chunk's tag after the 12-byte RIFF header. Byte 20 is
                // the first VP8X flag byte, whose 0x02 bit marks animation. A file shorter than 21
                // bytes skips this check.
                if (fileInputStream.read(bArr) == 21 && new String(bArr, 12, 4, Charsets.UTF_8).equals("VP8X") && (bArr[20] & 2) != 0) {
                    throw new ImageException("image_unsupported");
                }
            } catch (Throwable th) {
                // Closes the stream, passing along the failure, then rethrows it. The normal path
                // closes with null below.
                CloseableUtils.closeFinally(fileInputStream, th);
                throw th;
            }
            CloseableUtils.closeFinally(fileInputStream, null);
        }
        // The product is taken in long so that large sizes such as 50000 × 50000 (2.5 billion) do
        // not overflow int. The cap is 100 million pixels.
        if ((long) options.outWidth * options.outHeight > 100000000L) {
            throw new ImageException("image_too_large");
        }
        if (ImageStore.isInside(preparedSource, mediaDir)) {
            path = preparedSource.getPath();
            path.getClass();
            return path;
        }
        // With no explicit choice, only PNG sources are treated as lossless.
        if (lossless == null) {
            lossless = Boolean.valueOf(AppUtils.equalsNullSafe(options.outMimeType, "image/png"));
        }
        if (lossless.booleanValue() && (long) options.outWidth * options.outHeight > 16000000L) {
            throw new ImageException("image_too_large");
        }
        // Lossless keeps the full longest side, so its only limit is the 16-million-pixel check
        // above. Otherwise the longest side becomes 1600 for a cover and 2560 for other images.
        int max = lossless.booleanValue() ? Math.max(options.outWidth, options.outHeight) : cover ? 1600 : 2560;
        // Smallest power-of-two sample size that keeps the decoded bitmap within limits.
        int i = 1;
        while (true) {
            // Example: a 6000×4000 non-cover image with max 2560 fails at i=1 (6000 > 5120). It
            // passes at i=2 (3000 ≤ 5120, 3000 × 2000 = 6 million pixels), so it is decoded at
            // 3000×2000.
            if (Math.max(options.outWidth, options.outHeight) / i <= max * 2 && (long) options.outWidth / i * (options.outHeight / i) <= 16000000L) {
                break;
            }
            i *= 2;
        }
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = i;
        Bitmap bitmap = BitmapFactory.decodeFile(preparedSource.getPath(), sampleOptions);
        if (bitmap == null) {
            throw new ImageException("image_decode_failed");
        }
        // The media directory is created only after the source has decoded successfully.
        if (!(mediaDir.isDirectory() || mediaDir.mkdirs())) {
            Logger.fail("Failed requirement.");
            return null;
        }
        // Checked again after creation, so that the directory actually made has no symlinked
        // component.
        if (!AppUtils.equalsNullSafe(mediaDir.getCanonicalFile(), mediaDir.getAbsoluteFile())) {
            Logger.fail("Failed requirement.");
            return null;
        }
        // Both temporary files sit in mediaDir, so the final renameTo stays within one directory.
        // The finally block deletes whichever temporary files remain.
        File webpFile = File.createTempFile("image-", ".webp", mediaDir);
        File candidateFile = File.createTempFile("image-", ".candidate", mediaDir);
        try {
            Matrix matrix = new Matrix();
            ExifReader exifReader = new ExifReader(preparedSource);
            ExifTag exifTag = exifReader.getAttribute("Orientation");
            // A missing or unparsable Orientation tag counts as 1, which means no transform.
            int orientation;
            if (exifTag != null) {
                try {
                    orientation = exifTag.getIntValue(exifReader.byteOrder);
                } catch (NumberFormatException e) {
                    orientation = 1;
                }
            } else {
                orientation = 1;
            }
            // EXIF values 2–8 map to mirror and rotation transforms. Any other value leaves the
            // matrix as identity.
            switch (orientation) {
                case 2:
                    matrix.setScale(-1.0f, 1.0f);
                    break;
                case 3:
                    matrix.setRotate(180.0f);
                    break;
                case 4:
                    matrix.setScale(1.0f, -1.0f);
                    break;
                case 5:
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    break;
                case 6:
                    matrix.setRotate(90.0f);
                    break;
                case 7:
                    matrix.setRotate(-90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    break;
                case 8:
                    matrix.setRotate(270.0f);
                    break;
            }
            if (!matrix.isIdentity()) {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                rotated.getClass();
                // createBitmap may return the same instance, and that instance must not be
                // recycled.
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            int longestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longestSide > max) {
                // Preserves the aspect ratio with at least one pixel per side. Example: 3000×2000
                // with max 2560 becomes 2560×1706.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.getWidth() * max) / longestSide), Math.max(1, (bitmap.getHeight() * max) / longestSide), true);
                scaled.getClass();
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            // Encode a WebP and a JPEG/PNG candidate, keep the smaller one and name it by its SHA-256.
            Bitmap.CompressFormat compressFormat = Build.VERSION.SDK_INT >= 30 ? (!lossless.booleanValue() && !bitmap.hasAlpha()) ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP;
            File webp = Objects.requireNonNull(webpFile);
            FileOutputStream fileOutputStream = new FileOutputStream(webp);
            try {
                // Quality is 100 for PNG mode or alpha, 85 for a cover, and 88 otherwise.
                if (bitmap.compress(compressFormat, (lossless.booleanValue() || bitmap.hasAlpha()) ? 100 : cover ? 85 : 88, fileOutputStream)) {
                    CloseableUtils.closeFinally(fileOutputStream, null);
                    // The encoded WebP must be between 1 byte and 64 MiB.
                    if (1 <= webp.length() && webp.length() < 67108865) {
                        // PNG is chosen whenever alpha must be kept, because JPEG has no alpha
                        // channel.
                        Bitmap.CompressFormat compressFormat2 = (lossless.booleanValue() || bitmap.hasAlpha()) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                        File candidate = Objects.requireNonNull(candidateFile);
                        FileOutputStream fileOutputStream2 = new FileOutputStream(candidate);
                        try {
                            if (bitmap.compress(compressFormat2, 92, fileOutputStream2)) {
                                CloseableUtils.closeFinally(fileOutputStream2, null);
                                // On a tie the WebP is kept.
                                File smaller = candidate.length() < webp.length() ? candidate : webp;
                                String extension = smaller.equals(webp) ? "webp" : compressFormat2 == Bitmap.CompressFormat.PNG ? "png" : "jpg";
                                MessageDigest messageDigest2 = MessageDigest.getInstance("SHA-256");
                                FileInputStream fileInputStream2 = new FileInputStream(smaller);
                                try {
                                    // The hash is computed in 64 KiB chunks, so the whole file is
                                    // never held in memory.
                                    byte[] bArr2 = new byte[65536];
                                    while (true) {
                                        int read = fileInputStream2.read(bArr2);
                                        if (read < 0) {
                                            break;
                                        }
                                        messageDigest2.update(bArr2, 0, read);
                                    }
                                    CloseableUtils.closeFinally(fileInputStream2, null);
                                    byte[] digest = messageDigest2.digest();
                                    digest.getClass();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("");
                                    int length = digest.length;
                                    int i2 = 0;
                                    // Builds lowercase hex with two characters per byte, so the
                                    // 32-byte digest becomes a 64-character name. The appended
                                    // empty strings add nothing.
                                    for (int i3 = 0; i3 < length; i3++) {
                                        byte b = digest[i3];
                                        int i4 = i2 + 1;
                                        if (i2 > 0) {
                                            sb.append("");
                                        }
                                        sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                                        i2 = i4;
                                    }
                                    sb.append("");
                                    File storedFile = new File(mediaDir, sb.toString() + "." + extension);
                                    if (!AppUtils.equalsNullSafe(storedFile.getCanonicalFile(), storedFile.getAbsoluteFile())) {
                                        throw new IllegalArgumentException("Failed requirement.".toString());
                                    } else if (storedFile.exists() || smaller.renameTo(storedFile)) {
                                        storedPath = storedFile.getPath();
                                        storedPath.getClass();
                                        return storedPath;
                                    } else {
                                        throw new IllegalArgumentException("Failed requirement.".toString());
                                    }
                                } catch (Throwable th) {
                                    CloseableUtils.closeFinally(fileInputStream2, th);
                                    throw th;
                                }
                            } else {
                                throw new IllegalArgumentException("Failed requirement.".toString());
                            }
                        } catch (Throwable th2) {
                            CloseableUtils.closeFinally(fileOutputStream2, th2);
                            throw th2;
                        }
                    } else {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            } catch (Throwable th3) {
                CloseableUtils.closeFinally(fileOutputStream, th3);
                throw th3;
            }
        } finally {
            // Runs on every exit. After a successful rename, the temporary path no longer exists,
            // so deleting it has no effect.
            bitmap.recycle();
            webpFile.delete();
            candidateFile.delete();
        }
    }

    /**
     * Casting to the type variable lets any Throwable, checked ones included, leave a method that
     * declares no such exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
