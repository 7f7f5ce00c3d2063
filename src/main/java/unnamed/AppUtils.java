/*
 * Gathers unrelated static helpers that share no mutable state: zip backup import and export with
 * path, size and count limits, parsing and checking of a signing-certificate lineage and of a
 * signature block, ASN.1 value encoding and decoding, reflection helpers that resolve generic type
 * variables through class hierarchies, and saved-state handle wiring for view models. The three
 * backup routines follow one pattern: copy each entry in 64 KiB chunks, enforce limits on the
 * bytes actually read, stop when the thread is interrupted, and delete their partial output on any
 * exception. resolveSupertypeArgument drives getGenericSupertype and resolveTypeVariables, which
 * share one variable mapping per call. createSavedStateHandle2 reaches an error unless the
 * registry's handles provider is a SavedStateHandlesProvider, such as the one
 * enableSavedStateHandles2 installs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Declared abstract and holds only static members, so callers use it without an instance.
 */
public abstract class AppUtils {

    /**
     * Shared zero-length array that decodeAsn1Value returns for empty byte[] contents instead of
     * allocating; with no elements it cannot carry changes between callers.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Empty lower-bound array given to WildcardTypeImpl when resolveTypeVariables rebuilds an
     * upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    /**
     * Keys into the extras map read by createSavedStateHandle2: the saved-state registry owner,
     * the view-model store owner and the optional default-arguments Bundle.
     */
    public static final CreationExtrasKey SAVED_STATE_REGISTRY_KEY = new CreationExtrasKey(22);
    public static final CreationExtrasKey VIEW_MODEL_STORE_KEY = new CreationExtrasKey(23);
    public static final CreationExtrasKey DEFAULT_ARGS_KEY = new CreationExtrasKey(21);

    /**
     * Turns serialized key-template bytes into parameters: the proto is parsed, its type URL
     * converted to Bytes, and both are wrapped as a ProtoParametersSerialization. When the global
     * registry's current snapshot has no parser for the pair of serialization class and type URL,
     * the result is a LegacyProtoParameters that keeps the raw serialization, so an unregistered
     * type still comes back out of serializeKeyset; otherwise the registry parses it. A malformed
     * proto surfaces as GeneralSecurityException rather than IOException.
     */
    public static TinkParameters parseKeysetHandle(byte[] serializedKeyset) throws GeneralSecurityException {
        KeyTemplate proto;
        try {
            // keeps the IOException catch clause valid
            if (false) {
                throw (IOException) null;
            }
            // Parses with an empty extension registry, so no proto extensions are recognised in
            // the template.
            proto = KeyTemplate.parseFrom(serializedKeyset, ExtensionRegistryLite.getEmptyRegistry());
        } catch (IOException e) {
            throw new GeneralSecurityException("Failed to parse proto", e);
        }
        MutableSerializationRegistry parser = MutableSerializationRegistry.GLOBAL_INSTANCE;
        Bytes typeUrl = TinkUtil.toBytesFromPrintableAscii(proto.getTypeUrl());
        ProtoParametersSerialization serialization = new ProtoParametersSerialization(0, proto, typeUrl);
        // The parser table is tested first so that a type URL with no registered parser is wrapped
        // as legacy parameters instead of being handed to parseParameters.
        SerializationRegistry registry = (SerializationRegistry) parser.registry.get();
        ParserIndex parserKey = new ParserIndex(ProtoParametersSerialization.class, typeUrl);
        if (!registry.parsers.containsKey(parserKey)) {
            return new LegacyProtoParameters(serialization);
        }
        return parser.parseParameters(serialization);
    }

    public static nh requireNonNullCall(lh left, nh right) {
        return pi.v(left, right);
    }

    /**
     * Extracts a legacy backup zip into a new randomly named directory under targetDirectory and
     * returns that directory only after cross-checking it against its own manifest. Each entry
     * passes path, count and size checks while it is copied, and its length and SHA-256 are
     * recorded. Then manifest.tsv must carry the expected header and package lines and list every
     * private/ file with a matching size and digest, no file may be unlisted, and the legacy
     * database must be present. Any failure deletes the directory and rethrows the original
     * exception.
     */
    public static File importLegacyBackup(BufferedInputStream legacyBackupStream, File targetDirectory)
            throws IOException, NoSuchAlgorithmException {
        // A random UUID suffix gives each import its own directory; if mkdir returns false,
        // control goes to Errors.error at the end instead of reusing an existing directory.
        File stagingDirectory = new File(targetDirectory, "legacy-import-" + UUID.randomUUID());
        if (stagingDirectory.mkdir()) {
            try {
                // Maps each archive path to a Pair of its byte count and lowercase SHA-256 hex
                // digest; its key set is later compared with the paths the manifest lists.
                Map archiveEntries = new LinkedHashMap<>();
                try (ZipInputStream zipInput = new ZipInputStream(legacyBackupStream)) {
                    // Running total over all entries, checked against the 512 MiB (536870912
                    // bytes) limit for the whole archive.
                    long copiedBytes = 0;
                    ZipEntry entry;
                    while ((entry = zipInput.getNextEntry()) != null) {
                        String entryPath = entry.getName();
                        // Rejects directory entries, names longer than 512 characters, and any
                        // name with a backslash or colon, leaving only forward-slash relative
                        // names for the segment test below.
                        boolean validPath = !entry.isDirectory()
                                && entryPath.length() <= 512
                                && !CharSequences.contains(entryPath, '\\')
                                && !CharSequences.contains(entryPath, ':');
                        if (validPath) {
                            // reject empty and parent-directory path segments
                            for (String part : (List<String>) CharSequences.split(entryPath, new char[]{'/'}, 6)) {
                                if (equalsNullSafe(part, "..") || part.length() == 0) {
                                    validPath = false;
                                    break;
                                }
                            }
                        }
                        // Besides the shape checks, only manifest.tsv at the root or names under
                        // private/ are allowed; any other name aborts the whole import and the
                        // outer catch deletes the staging directory.
                        if (!validPath
                                || !(entryPath.equals("manifest.tsv") || entryPath.startsWith("private/"))) {
                            throw new IllegalArgumentException("Invalid archive path");
                        }
                        // Refuses a second entry with the same name and stops once 10000 entries
                        // have been accepted, before the next one is written; a repeated name
                        // would otherwise overwrite a file whose size and digest are already
                        // recorded.
                        if (archiveEntries.containsKey(entryPath) || archiveEntries.size() >= 10000) {
                            throw new IllegalArgumentException("Duplicate or excessive files");
                        }
                        // Resolves the target through the file system and requires it to lie
                        // strictly below the staging directory's canonical path plus a separator,
                        // catching any name whose canonical form escapes the staging directory
                        // even after the string checks.
                        File targetFile = new File(stagingDirectory, entryPath).getCanonicalFile();
                        if (!targetFile.getPath()
                                .startsWith(stagingDirectory.getCanonicalPath() + File.separator)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // mkdirs returns false both on failure and when the parent already exists,
                        // so only a parent that is still not a directory afterwards counts as an
                        // error.
                        if (!targetFile.getParentFile().mkdirs()) {
                            if (!targetFile.getParentFile().isDirectory()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                        // A fresh digest per entry that sees exactly the bytes written to disk, so
                        // the recorded hash describes the staged file.
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        long entryBytes = 0;
                        try (BufferedOutputStream localOutput = new BufferedOutputStream(
                                new FileOutputStream(targetFile), 8192)) {
                            byte[] buffer = new byte[65536];
                            while (true) {
                                // Checked before every read so a cancelled worker stops within one
                                // 64 KiB chunk; isInterrupted leaves the flag set, and the
                                // exception reaches the outer catch, which deletes the staging
                                // directory.
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new IllegalStateException("Cancelled");
                                }
                                int bytesRead = zipInput.read(buffer);
                                if (bytesRead < 0) break;
                                entryBytes += bytesRead;
                                copiedBytes += bytesRead;
                                // Limits apply to bytes actually read from the stream, not to
                                // sizes claimed in the zip header: 4 MiB (4194304) for
                                // manifest.tsv, 64 MiB (67108864) for any other entry, 512 MiB in
                                // total. A chunk that crosses a limit is rejected before it is
                                // written.
                                if (entryBytes > (entryPath.equals("manifest.tsv") ? 4194304 : 67108864)
                                        || copiedBytes > 536870912L) {
                                    throw new IllegalArgumentException("Backup too large");
                                }
                                digest.update(buffer, 0, bytesRead);
                                localOutput.write(buffer, 0, bytesRead);
                            }
                        }
                        // Writes the digest as two lowercase hex digits per byte with no
                        // separators, giving 64 characters for SHA-256. Example: a digest starting
                        // with bytes 0x0a and 0xff starts "0aff"; formatting the Byte object keeps
                        // a negative byte to two digits.
                        StringBuilder hexBuilder = new StringBuilder();
                        hexBuilder.append((CharSequence) "");
                        int byteIndex = 0;
                        byte[] digestBytes = digest.digest();
                        for (byte byteValue : digestBytes) {
                            if (++byteIndex > 1) hexBuilder.append((CharSequence) "");
                            hexBuilder.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1)));
                        }
                        hexBuilder.append((CharSequence) "");
                        // Records what the manifest must later claim for this path; entryBytes is
                        // boxed to Long so it can be compared with the Long parsed from the
                        // manifest row.
                        archiveEntries.put(entryPath, new Pair(entryBytes, hexBuilder.toString()));
                    }
                }
                // The manifest is read from the staged copy after the whole archive has been
                // extracted, so its position inside the zip does not matter.
                File archiveManifest = new File(stagingDirectory, "manifest.tsv");
                if (!archiveManifest.isFile()) {
                    throw new IllegalArgumentException("Missing manifest");
                }
                // The first line must equal the fixed format header and some line must equal the
                // fixed package line exactly; if firstOrNull gives null, equalsNullSafe returns
                // false and the backup is refused as unsupported.
                ArrayList manifestLines = FileFunctions.readLines(archiveManifest);
                if (!equalsNullSafe(ListFirst.firstOrNull(manifestLines), "# baoxiang-private-archive-v1")) {
                    throw new IllegalArgumentException("Unsupported backup");
                }
                if (!manifestLines.contains("# package=com.example.actionbox")) {
                    throw new IllegalArgumentException("Wrong source application");
                }
                // Collects the private/ paths named by manifest rows; add returning false on a
                // repeat makes the row check below fail, so each file may be listed only once.
                Set expectedPrivateFiles = new LinkedHashSet<>();
                // skip blank lines and comment lines
                ArrayList manifestRows = new ArrayList<>();
                for (Object line : manifestLines) {
                    String text = (String) line;
                    // Keeps a line only if it is not blank and does not start with '#', which also
                    // drops the header and package lines from the data rows.
                    if (!CharSequences.isBlank(text) && (text.length() <= 0 || !CertificateMigrationUtils.charsEqualIgnoreCase(text.charAt(0), '#', false))) {
                        manifestRows.add(line);
                    }
                }
                for (Object row : manifestRows) {
                    // Each data row must have exactly three tab-separated columns: a path relative
                    // to private/, a decimal byte count and a 64-character lowercase hex SHA-256.
                    // Example: the row "app_flutter/actionbox.sqlite", tab, "4096", tab, then 64
                    // hex digits, is checked against the archive key
                    // private/app_flutter/actionbox.sqlite with expected Pair(4096, digest).
                    List tableColumns = CharSequences.split((String) row, new char[]{'\t'}, 6);
                    if (tableColumns.size() != 3
                            || !Pattern.compile("[a-f0-9]{64}").matcher((CharSequence) tableColumns.get(2)).matches()
                            || !expectedPrivateFiles.add("private/" + tableColumns.get(0))) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // A listed file that is absent from the archive gives null here, which never
                    // equals the expected Pair, so missing files are reported as a checksum
                    // mismatch. A non-numeric size makes parseLong throw NumberFormatException,
                    // which the outer catch also handles by deleting and rethrowing.
                    Object archiveMetadata = archiveEntries.get("private/" + tableColumns.get(0));
                    Long expectedSize = Long.parseLong((String) tableColumns.get(1));
                    Object expectedSha256 = tableColumns.get(2);
                    if (!equalsNullSafe(archiveMetadata, new Pair(expectedSize, expectedSha256))) {
                        throw new IllegalArgumentException("Backup checksum mismatch");
                    }
                }
                // Set equality ignores order: the archive must hold exactly the listed private
                // files plus manifest.tsv, so any extra entry fails here. The copy is sized with
                // mapCapacity for the listed count plus one for the manifest.
                Set actualFileSet = archiveEntries.keySet();
                Collection privateFilesCollection = new LinkedHashSet(MapUtils.mapCapacity(expectedPrivateFiles.size() + 1));
                privateFilesCollection.addAll(expectedPrivateFiles);
                privateFilesCollection.add("manifest.tsv");
                if (!equalsNullSafe(actualFileSet, privateFilesCollection)) {
                    throw new IllegalArgumentException("Unlisted archive files");
                }
                // Beyond the manifest checks, the import demands this one database file among the
                // staged files.
                if (!new File(stagingDirectory, "private/app_flutter/actionbox.sqlite").isFile()) {
                    throw new IllegalArgumentException("Missing legacy database");
                }
                return stagingDirectory;
            } catch (Exception failure) {
                FileFunctions.deleteRecursively(stagingDirectory);
                throw failure;
            }
        }
        Errors.error("Cannot create staging directory");
        return null;
    }

    /**
     * Extracts a portable backup zip into a new randomly named directory under targetDirectory and
     * returns it. Each entry name must be accepted by maxBackupEntrySize, appear once, stay inside
     * the directory after canonicalisation, be non-empty and stay within its own limit and the 512
     * MiB total; manifest.json and data.json must both be present. Unlike the legacy import, no
     * manifest is read and no digests are checked. On any failure the directory is deleted and the
     * exception rethrown.
     */
    public static File importPortableBackup(BufferedInputStream portableBackupStream, File targetDirectory)
            throws IOException {
        File stagingDirectory = new File(targetDirectory, "portable-import-" + UUID.randomUUID());
        if (stagingDirectory.mkdir()) {
            try {
                Set<String> archivePaths = new LinkedHashSet<>();
                try (ZipInputStream zipInput = new ZipInputStream(portableBackupStream)) {
                    long copiedBytes = 0;
                    ZipEntry entry;
                    while ((entry = zipInput.getNextEntry()) != null) {
                        String entryPath = entry.getName();
                        // Computed before anything else so an unknown name reaches Errors.error in
                        // maxBackupEntrySize before a file is created; the value is the per-entry
                        // byte limit used in the copy loop.
                        long maxEntryBytes = maxBackupEntrySize(entryPath);
                        // add returning false rejects a repeated name; the size test allows at
                        // most 10002 distinct entries, which equals manifest.json and data.json
                        // plus 10000 others.
                        if (entry.isDirectory() || !archivePaths.add(entryPath) || archivePaths.size() > 10002) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Same containment rule as the legacy import: the canonical target must
                        // lie strictly below the staging directory's canonical path.
                        File targetFile = new File(stagingDirectory, entryPath).getCanonicalFile();
                        if (!targetFile.getPath()
                                .startsWith(stagingDirectory.getCanonicalPath() + File.separator)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        if (!targetFile.getParentFile().mkdirs()) {
                            if (!targetFile.getParentFile().isDirectory()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                        long entryBytes = 0;
                        try (BufferedOutputStream localOutput = new BufferedOutputStream(
                                new FileOutputStream(targetFile), 8192)) {
                            byte[] buffer = new byte[65536];
                            while (true) {
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new IllegalStateException("Cancelled");
                                }
                                int bytesRead = zipInput.read(buffer);
                                if (bytesRead < 0) break;
                                entryBytes += bytesRead;
                                copiedBytes += bytesRead;
                                // Stops at the per-name limit and at 512 MiB across the archive,
                                // counting bytes as they are read rather than trusting the zip
                                // header.
                                if (entryBytes > maxEntryBytes || copiedBytes > 536870912L) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                localOutput.write(buffer, 0, bytesRead);
                            }
                        }
                        // A zero-length entry is rejected, so every staged file has content and an
                        // empty manifest.json or data.json cannot pass.
                        if (entryBytes <= 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    }
                }
                // Both JSON files must be present at the archive root; media files are optional.
                // Names are compared exactly as stored in the archive.
                if (!archivePaths.containsAll(ArrayLists.of(new String[]{"manifest.json", "data.json"}))) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return stagingDirectory;
            } catch (Exception failure) {
                FileFunctions.deleteRecursively(stagingDirectory);
                throw failure;
            }
        }
        Errors.error("Check failed.");
        return null;
    }

    /**
     * Parses a version-1 certificate lineage from a little-endian buffer into a list of entries in
     * encoded order, checking the chain as it goes: from the second node on, each node's signed
     * data must verify against the previous node's public key with the algorithm the previous node
     * declared. Each certificate is decoded with the certificate factory and cast to
     * X509Certificate, duplicates are refused, and the buffer is read to its end.
     */
    public static ArrayList parseSigningCertificateLineage(ByteBuffer buffer) throws IOException {
        ArrayList lineage = new ArrayList();
        // An absent or fully consumed buffer gives null rather than an empty list, so callers must
        // treat the two differently.
        if (buffer == null || !buffer.hasRemaining()) {
            return null;
        }
        // All integers are read with the buffer's own byte order, so a buffer that is not little
        // endian is refused up front instead of producing wrong lengths.
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            Requirements.fail("ByteBuffer byte order must be little endian");
            return null;
        }
        CertificateEntry previousNode = null;
        CertificateFactory certificateFactory;
        int nodeCounter = 0;
        try {
            certificateFactory = CertificateFactory.getInstance("");
        } catch (CertificateException exception) {
            throw new IllegalStateException("Failed to obtain X.509 CertificateFactory", exception);
        }
        try {
            // The encoding starts with a version int that must be 1, followed by nodes until no
            // bytes remain.
            int lineageVersion = buffer.getInt();
            if (lineageVersion != 1) {
                throw new IllegalArgumentException("Encoded SigningCertificateLineage has a version different than any of which we are aware");
            }
            int previousNodeSigningAlgId = 0;
            Set previousSignerCaps = new HashSet();
            while (buffer.hasRemaining()) {
                nodeCounter++;
                // Node layout: a length-prefixed signed-data block, a flags int, the algorithm id
                // that the next node's signature is checked with, and a length-prefixed signature.
                // Running out of bytes mid-node ends in the IOException catch below.
                ByteBuffer nodeBytes = ByteUtils.getLengthPrefixedSlice(buffer);
                ByteBuffer signedDataBytes = ByteUtils.getLengthPrefixedSlice(nodeBytes);
                int flags = nodeBytes.getInt();
                int signingAlgId = nodeBytes.getInt();
                // Looked up from the previous node's id, since node N is checked with the
                // algorithm declared by node N-1; for the first node the lookup result is not
                // used.
                SigningAlgorithm signingAlg = SigningAlgorithm.findById(previousNodeSigningAlgId);
                byte[] signature = ByteUtils.readLengthPrefixedBytes(nodeBytes);
                // each node is signed by the key of the node before it
                if (previousNode != null) {
                    AlgorithmSpec verifyParams = signingAlg.jcaAlgorithm;
                    String verifyAlgId = (String) verifyParams.name;
                    AlgorithmParameterSpec verifyParamSpec = (AlgorithmParameterSpec) verifyParams.params;
                    Signature sig = Signature.getInstance(verifyAlgId);
                    sig.initVerify(previousNode.certificate.getPublicKey());
                    if (verifyParamSpec != null) {
                        sig.setParameter(verifyParamSpec);
                    }
                    // Feeds the whole signed-data slice to the verifier, which moves its position
                    // to the end; the rewind below is needed before the certificate can be read
                    // from the same bytes.
                    sig.update(signedDataBytes);
                    if (!sig.verify(signature)) {
                        throw new SecurityException("Unable to verify signature of certificate #" + nodeCounter + " using " + verifyAlgId + " when verifying SourceStampCertificateLineage object");
                    }
                }
                signedDataBytes.rewind();
                byte[] certBytes = ByteUtils.readLengthPrefixedBytes(signedDataBytes);
                int signedDataSigningAlgId = signedDataBytes.getInt();
                // The signed data also names an algorithm, which must equal the id the previous
                // node declared; the first node is exempt. Example: if node 1 declares id X, node
                // 2's signed data must name X, and node 2 is verified with X and node 1's key.
                if (previousNode != null && previousNodeSigningAlgId != signedDataSigningAlgId) {
                    throw new SecurityException("Signing algorithm ID mismatch for certificate #" + nodeCounter + " when verifying SourceStampCertificateLineage object");
                }
                X509Certificate x509Cert = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certBytes));
                CertificateEntry newNode = new CertificateEntry(x509Cert, certBytes);
                // Relies on CertificateEntry equality and hashing; a certificate already seen
                // anywhere earlier in the chain aborts parsing with SecurityException.
                if (previousSignerCaps.contains(newNode)) {
                    throw new SecurityException("Encountered duplicate entries in SigningCertificateLineage at certificate #" + nodeCounter + ".  All signing certificates should be unique");
                }
                previousSignerCaps.add(newNode);
                // Each item keeps the node, the algorithm named in its signed data, its own
                // declared algorithm, its signature and its flags.
                lineage.add(new ListItem(newNode, SigningAlgorithm.findById(signedDataSigningAlgId), SigningAlgorithm.findById(signingAlgId), signature, flags));
                previousNode = newNode;
                previousNodeSigningAlgId = signingAlgId;
            }
            return lineage;
        } catch (UpdateVerificationException | BufferUnderflowException ex) {
            throw new IOException("Failed to parse SourceStampCertificateLineage object", ex);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException ex) {
            throw new SecurityException(StringFormat.surround(nodeCounter, "Failed to verify signature over signed data for certificate #", " when parsing SourceStampCertificateLineage object"), ex);
        } catch (CertificateException ex) {
            throw new SecurityException(StringFormat.surround(nodeCounter, "Failed to decode certificate #", " when parsing SourceStampCertificateLineage object"), ex);
        }
    }

    /**
     * Replaces type variables inside targetType with the arguments they receive as seen from
     * baseType, whose raw class is rawClass, and rebuilds arrays, parameterized types and
     * wildcards only when a part changed, so an untouched input comes back as the same object.
     * mapping memoizes results per variable and doubles as a cycle guard. Example: baseType
     * ArrayList<String>, rawClass ArrayList and targetType Collection<E> with E declared by List:
     * E is looked up in List<E'> as ArrayList declares it, then E' in ArrayList<String>, giving
     * String and so Collection<String>.
     */
    public static Type resolveTypeVariables(Type baseType,
                                             Class rawClass,
                                             Type targetType,
                                             HashMap mapping) {
        TypeVariable typeVariable = null;
        while (true) {
            // Variables are handled by looping rather than recursing: each step swaps the variable
            // for the argument bound to it one level up, and the loop continues while that yields
            // a different type.
            if (targetType instanceof TypeVariable) {
                TypeVariable variable = (TypeVariable) targetType;
                Type resolved = (Type) mapping.get(variable);
                if (resolved != null) {
                    // Void.TYPE in the map means this variable is already being resolved further
                    // up the call chain, so the variable is returned as it is instead of recursing
                    // without end.
                    return resolved == Void.TYPE ? targetType : resolved;
                }
                // marks the variable as being resolved to stop recursive cycles
                mapping.put(variable, Void.TYPE);
                // Only the first variable met is kept, so the final result can be stored under it
                // after the loop.
                if (typeVariable == null) typeVariable = variable;
                GenericDeclaration declaringEntity = variable.getGenericDeclaration();
                // A variable declared by a method or constructor has no class hierarchy to look
                // in, so it is kept unresolved.
                Class declaringClass = (declaringEntity instanceof Class) ? (Class) declaringEntity : null;
                if (declaringClass != null) {
                    Type supertype = getGenericSupertype(baseType, rawClass, declaringClass);
                    if (supertype instanceof ParameterizedType) {
                        TypeVariable[] directDeclarations = declaringClass.getTypeParameters();
                        int index = 0;
                        int count = directDeclarations.length;
                        // Finds the variable's position among its class's type parameters; that
                        // position indexes the matching argument of the parameterized supertype. A
                        // variable not found there throws NoSuchElementException.
                        while (index < count && !variable.equals(directDeclarations[index])) {
                            index++;
                        }
                        if (index == count) {
                            throw new NoSuchElementException();
                        }
                        targetType = ((ParameterizedType) supertype).getActualTypeArguments()[index];
                        // An argument that is the same variable means no progress was made, so it
                        // falls through and is kept unresolved.
                        if (targetType != variable) continue;
                    }
                }
                targetType = variable;
                break;
            }
            // An array class is rebuilt only if its component resolves to something different; an
            // array of plain classes keeps its Class object.
            if (targetType instanceof Class && ((Class) targetType).isArray()) {
                Class arrayClass = (Class) targetType;
                Type component = arrayClass.getComponentType();
                Type mappedComponent = resolveTypeVariables(baseType, rawClass, component, mapping);
                if (Objects.equals(component, mappedComponent)) {
                    targetType = arrayClass;
                } else {
                    targetType = new GenericArrayTypeImpl(mappedComponent);
                }
                break;
            }
            if (targetType instanceof GenericArrayType) {
                GenericArrayType arrayType = (GenericArrayType) targetType;
                Type component = arrayType.getGenericComponentType();
                Type mappedComponent = resolveTypeVariables(baseType, rawClass, component, mapping);
                if (!Objects.equals(component, mappedComponent)) {
                    targetType = new GenericArrayTypeImpl(mappedComponent);
                } else {
                    targetType = arrayType;
                }
                break;
            }
            // The owner and each argument are resolved; the argument array is cloned on the first
            // change only, so the input type's array is never written.
            if (targetType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) targetType;
                Type owner = parameterized.getOwnerType();
                Type mappedOwner = resolveTypeVariables(baseType, rawClass, owner, mapping);
                boolean ownerChanged = !Objects.equals(mappedOwner, owner);
                Type[] arguments = parameterized.getActualTypeArguments();
                boolean argumentsChanged = false;
                for (int index = 0, count = arguments.length; index < count; index++) {
                    Type argument = resolveTypeVariables(baseType, rawClass, arguments[index], mapping);
                    if (!Objects.equals(argument, arguments[index])) {
                        if (!argumentsChanged) {
                            arguments = arguments.clone();
                            argumentsChanged = true;
                        }
                        arguments[index] = argument;
                    }
                }
                if (ownerChanged || argumentsChanged) {
                    Class rawType = (Class) parameterized.getRawType();
                    targetType = new ParameterizedTypeImpl(mappedOwner, rawType, arguments);
                } else {
                    targetType = parameterized;
                }
                break;
            }
            // Only single-bound wildcards are rewritten: a lower-bounded one gets Object as upper
            // bound, an upper-bounded one gets EMPTY_TYPES as lower bounds. If the bound resolves
            // to a wildcard, its bounds are taken over instead of nesting wildcards. Changes are
            // detected by reference, not by equals. Example: ? super T with T bound to String
            // becomes ? super String.
            if (targetType instanceof WildcardType) {
                WildcardType wildcard = (WildcardType) targetType;
                Type[] lowerBounds = wildcard.getLowerBounds();
                Type[] upperBounds = wildcard.getUpperBounds();
                if (lowerBounds.length == 1) {
                    Type mappedLower = resolveTypeVariables(baseType, rawClass, lowerBounds[0], mapping);
                    if (mappedLower != lowerBounds[0]) {
                        Type[] newLowerBounds = (mappedLower instanceof WildcardType)
                                ? ((WildcardType) mappedLower).getLowerBounds()
                                : new Type[]{mappedLower};
                        Type[] newUpperBounds = new Type[]{Object.class};
                        targetType = new WildcardTypeImpl(newUpperBounds, newLowerBounds);
                    } else {
                        targetType = wildcard;
                    }
                } else if (upperBounds.length == 1) {
                    Type mappedUpper = resolveTypeVariables(baseType, rawClass, upperBounds[0], mapping);
                    if (mappedUpper != upperBounds[0]) {
                        Type[] newUpperBounds = (mappedUpper instanceof WildcardType)
                                ? ((WildcardType) mappedUpper).getUpperBounds()
                                : new Type[]{mappedUpper};
                        Type[] newLowerBounds = EMPTY_TYPES;
                        targetType = new WildcardTypeImpl(newUpperBounds, newLowerBounds);
                    } else {
                        targetType = wildcard;
                    }
                } else {
                    targetType = wildcard;
                }
                break;
            }
            break;
        }
        // Stores the outcome for the first variable met, replacing its Void.TYPE mark, so later
        // lookups of it in the same mapping return the result at once.
        if (typeVariable != null) {
            mapping.put(typeVariable, targetType);
        }
        return targetType;
    }

    /**
     * Drops every frame from the top of the trace through the last frame whose class name equals
     * targetClassName, so the trace begins at that class's caller. With no matching frame
     * lastTargetIndex stays -1 and the whole trace is kept. Example: frames [AppUtils, AppUtils,
     * Caller, Main] become [Caller, Main].
     */
    public static void trimStackTrace(RuntimeException exception, String targetClassName) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int frameCount = stackTrace.length;
        int lastTargetIndex = -1;
        for (int index = 0; index < frameCount; index++) {
            if (targetClassName.equals(stackTrace[index].getClassName())) {
                lastTargetIndex = index;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastTargetIndex + 1, frameCount));
    }

    /**
     * Inverse of parseKeysetHandle: legacy parameters give back the bytes of the template they
     * wrap, and anything else is serialized through the global registry, whose result is cast to
     * ProtoParametersSerialization, so any other serialization type would raise
     * ClassCastException.
     */
    public static byte[] serializeKeyset(TinkParameters keyset) throws GeneralSecurityException {
        if (keyset instanceof LegacyProtoParameters) {
            return ((LegacyProtoParameters) keyset).serialization.keyTemplate.toByteArray();
        } else {
            MutableSerializationRegistry parser = MutableSerializationRegistry.GLOBAL_INSTANCE;
            ProtoParametersSerialization keysetFormat = (ProtoParametersSerialization) parser.serializeParameters(keyset);
            return keysetFormat.keyTemplate.toByteArray();
        }
    }

    /**
     * True when bytes begins with every byte of prefix; a null prefix or one longer than bytes
     * gives false, and an empty prefix gives true. Example: bytes {1, 2, 3} and prefix {1, 2} give
     * true.
     */
    public static boolean startsWithBytes(byte[] bytes, byte[] prefix) {
        if (prefix != null && bytes.length >= prefix.length) {
            for (int index = 0; index < prefix.length; index++) {
                if (bytes[index] != prefix[index]) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Delegates to throwUninitializedProperty, so it never returns normally.
     */
    public static void uninitializedPropertyAccess(String propertyName) { throwUninitializedProperty(propertyName); }

    /**
     * Builds the lateinit message for propertyName and strips this class's frames from the stack
     * trace before throwing, so the trace starts at the code that read the property.
     */
    public static void throwUninitializedProperty(String propertyName) {
        String message = StringUtils.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        trimStackTrace(exception, AppUtils.class.getName());
        throw exception;
    }

    /**
     * Encodes one value as DER bytes according to its declared ASN.1 field type. An opaque object
     * is emitted as stored, a null or ANY type is handed to Asn1DerEncoder.b, and otherwise the
     * ordinal of type picks a branch that also checks the Java class of value. Any pairing that no
     * branch accepts leaves the switch and ends in Asn1EncodingException. listElementTagClass is
     * only passed on by the two collection branches.
     */
    public static byte[] encodeAsn1Value(Object value, FieldType type, FieldType listElementTagClass) throws Asn1EncodingException {
        Class<?> valueType = value.getClass();
        if (Asn1OpaqueObject.class.equals(valueType)) {
            // Slicing first leaves the opaque object's own buffer position untouched while the
            // copy takes all its remaining encoded bytes.
            ByteBuffer source = ((Asn1OpaqueObject) value).encoded.slice();
            byte[] result = new byte[source.remaining()];
            source.get(result);
            return result;
        }
        if (type == null || type == FieldType.ANY) {
            return Asn1DerEncoder.b(value);
        }
        // Branches are chosen by enum position, so reordering the FieldType constants would change
        // which branch handles which type.
        switch (type.ordinal()) {
            case 1: {
                Asn1Class annotation = (Asn1Class) valueType.getDeclaredAnnotation(Asn1Class.class);
                if (annotation != null && annotation.type() == FieldType.CHOICE) {
                    return Asn1DerEncoder.e(value);
                }
                break;
            }
            case 2:
                // Integers of any width become tag 2 with big-endian two's-complement contents
                // from BigInteger.toByteArray, which uses the fewest bytes. Example: 128 gives
                // contents 0x00 0x80, so it is not read back as negative.
                if (value instanceof Integer) {
                    return Asn1DerEncoder.createTag(0, false, 2, new byte[][]{BigInteger.valueOf((Integer) value).toByteArray()});
                }
                if (value instanceof Long) {
                    return Asn1DerEncoder.createTag(0, false, 2, new byte[][]{BigInteger.valueOf((Long) value).toByteArray()});
                }
                if (value instanceof BigInteger) {
                    return Asn1DerEncoder.createTag(0, false, 2, new byte[][]{((BigInteger) value).toByteArray()});
                }
                break;
            case 3:
                if (value instanceof String) {
                    String oid = (String) value;
                    ByteArrayOutputStream encoded = new ByteArrayOutputStream();
                    // The dotted string is split into nodes; the first must be 0 to 6, the second
                    // 0 to 39, and a non-numeric node raises Asn1EncodingException naming its
                    // 1-based position.
                    String[] nodes = oid.split("\\.");
                    if (nodes.length < 2) {
                        throw new Asn1EncodingException("OBJECT IDENTIFIER must contain at least two nodes: ".concat(oid));
                    }
                    int firstNode;
                    try {
                        firstNode = Integer.parseInt(nodes[0]);
                    } catch (NumberFormatException e) {
                        throw new Asn1EncodingException("Node #1 not numeric: " + nodes[0]);
                    }
                    if (firstNode > 6 || firstNode < 0) {
                        throw new Asn1EncodingException(StringConcat.concat("Invalid value for node #1: ", firstNode));
                    }
                    int secondNode;
                    try {
                        secondNode = Integer.parseInt(nodes[1]);
                    } catch (NumberFormatException e) {
                        throw new Asn1EncodingException("Node #2 not numeric: " + nodes[1]);
                    }
                    if (secondNode >= 40 || secondNode < 0) {
                        throw new Asn1EncodingException(StringConcat.concat("Invalid value for node #2: ", secondNode));
                    }
                    // the first two nodes share one byte
                    int firstByte = firstNode * 40 + secondNode;
                    // Example: "1.2.840" gives 1 * 40 + 2 = 42 (0x2A). The largest pair the range
                    // checks allow, 6.39, gives 279, which this test refuses.
                    if (firstByte > 255) {
                        throw new Asn1EncodingException(StringFormat.join("First two nodes out of range: ", firstNode, ".", secondNode));
                    }
                    encoded.write(firstByte);
                    for (int index = 2; index < nodes.length; index++) {
                        String node = nodes[index];
                        int nodeValue;
                        try {
                            nodeValue = Integer.parseInt(node);
                        } catch (NumberFormatException e) {
                            throw new Asn1EncodingException("Node #" + (index + 1) + " not numeric: " + node);
                        }
                        if (nodeValue < 0) {
                            throw new Asn1EncodingException("Invalid value for node #" + (index + 1) + ": " + nodeValue);
                        }
                        // base-128 encoding, high bit marks continuation
                        if (nodeValue <= 127) {
                            encoded.write(nodeValue);
                        } else if (nodeValue < 16384) {
                            // Two-byte form for 128 to 16383: the high seven bits with the
                            // continuation bit set, then the low seven bits. Example: 840 becomes
                            // 0x86 0x48, so "1.2.840" encodes as 0x2A 0x86 0x48.
                            encoded.write(nodeValue >> 7 | 0x80);
                            encoded.write(nodeValue & 0x7f);
                        } else {
                            // Three bytes cover values below 2097152 (2^21); larger nodes are
                            // refused rather than written with more bytes.
                            if (nodeValue >= 2097152) {
                                throw new Asn1EncodingException("Node #" + (index + 1) + " too large: " + nodeValue);
                            }
                            encoded.write(nodeValue >> 14 | 0x80);
                            encoded.write(0x7f & nodeValue >> 7 | 0x80);
                            encoded.write(nodeValue & 0x7f);
                        }
                    }
                    return Asn1DerEncoder.createTag(0, false, 6, new byte[][]{encoded.toByteArray()});
                }
                break;
            case 4:
            case 8: {
                byte[] octetContents = null;
                // ByteBuffer contents are copied from position to limit through a slice, so the
                // caller's buffer position does not move; a byte[] is used as given, without a
                // copy.
                if (value instanceof ByteBuffer) {
                    ByteBuffer byteBufferValue = (ByteBuffer) value;
                    octetContents = new byte[byteBufferValue.remaining()];
                    byteBufferValue.slice().get(octetContents);
                } else if (value instanceof byte[]) {
                    octetContents = (byte[]) value;
                }
                if (octetContents != null) {
                    return Asn1DerEncoder.createTag(0, false, NavigationEventTransitionState.getTagNumber(type), new byte[][]{octetContents});
                }
                break;
            }
            case 5: {
                Asn1Class annotation = (Asn1Class) valueType.getDeclaredAnnotation(Asn1Class.class);
                if (annotation != null && annotation.type() == FieldType.SEQUENCE) {
                    return Asn1DerEncoder.f(value, false);
                }
                break;
            }
            // The two collection branches differ only in the boolean passed to Asn1DerEncoder.g;
            // value must be a Collection or the cast throws ClassCastException.
            case 6:
                return Asn1DerEncoder.g((Collection<?>) value, listElementTagClass, false);
            case 7:
                return Asn1DerEncoder.g((Collection<?>) value, listElementTagClass, true);
            case 9:
            case 10:
                // Strings are converted with getBytes(), which uses the platform default charset.
                if (value instanceof String) {
                    return Asn1DerEncoder.createTag(0, false, NavigationEventTransitionState.getTagNumber(type), new byte[][]{((String) value).getBytes()});
                }
                break;
            case 11:
                // Booleans become tag 1 with a single content byte, 1 for true and 0 for false.
                if (value instanceof Boolean) {
                    byte[] booleanContents = new byte[1];
                    booleanContents[0] = ((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0;
                    return Asn1DerEncoder.createTag(0, false, 1, new byte[][]{booleanContents});
                }
                break;
            default:
                break;
        }
        // Reached for every pairing of type and value that no branch returned for, including a
        // value of the wrong Java class for its type.
        throw new Asn1EncodingException("Unsupported conversion: " + valueType.getName() + "" + type);
    }

    public static String typeName(Type type) {
        return (type instanceof Class) ? ((Class) type).getName() : type.toString();
    }

    /**
     * Runs block and returns its Boolean, logging alias under the ReflectionGuard tag when it
     * reports false. A ClassNotFoundException or NoSuchMethodException thrown from the block is
     * logged with a prefix and turned into false; any other exception propagates. The block must
     * return a Boolean or the cast throws.
     */
    public static final boolean reflectionGuard(String alias, Function0 block) {
        try {
            // keep the checked catch clauses valid
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean success = ((Boolean) block.invoke()).booleanValue();
            if (!success) Log.e("ReflectionGuard", alias);
            return success;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(alias));
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(alias));
        }
        return false;
    }

    /**
     * Finds the signature block with a fixed id in the data source, then parses its first
     * length-prefixed section with a fresh certificate factory into a single VerificationState,
     * feeding in the per-algorithm byte arrays regrouped by groupSignatureEntries. Parse errors do
     * not throw; they are recorded in the state and the result is returned.
     */
    public static ApkSigResult verifySignatureBlock(DataSource channel,
                                          ZipSections signerBlock,
                                          byte[] digest,
                                          HashMap digestsBySignatureAlgorithmId,
                                          int sdkVersion,
                                          int trustedAlgorithmId) throws IOException,
            NoSuchAlgorithmException, SignatureNotFoundException {
        ApkSigResult result = new ApkSigResult(0);
        ByteBuffer signaturesAndSignedData = ApkSigningBlockUtilsLite.findSignature(channel, signerBlock, 1845461005).a;
        VerificationState element = new VerificationState();
        ((ArrayList) result.c).add(element);
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("");
            CertificateMigrationUtils.parseCertificateChain(ByteUtils.getLengthPrefixedSlice(signaturesAndSignedData), certFactory, element,
                    groupSignatureEntries(digestsBySignatureAlgorithmId), digest, sdkVersion, trustedAlgorithmId);
            // Reached only after parsing finished; result.b is set true only when both a() and b()
            // return false.
            result.b = !result.a() && !result.b();
            return result;
        } catch (CertificateException e) {
            throw new IllegalStateException("Failed to obtain X.509 CertificateFactory", e);
        } catch (UpdateVerificationException | BufferUnderflowException e) {
            // Malformed data adds error code 20 to the state and returns normally, so the caller
            // learns of it from the result rather than from an exception.
            element.addError(20);
            return result;
        }
    }

    /**
     * Writes every regular file under sourceDirectory into a new zip at destinationArchive,
     * applying the same per-name limits, 512 MiB total, 10002-entry cap and non-empty rule that
     * importPortableBackup enforces on the way back in. The destination must not exist and the
     * source must be a directory. Entry names are paths relative to the source with '/'
     * separators. On any failure the archive is deleted and the exception rethrown.
     */
    public static void zipDirectoryBackup(File sourceDirectory, File destinationArchive) throws IOException {
        File canonicalRoot = sourceDirectory.getCanonicalFile();
        if (!canonicalRoot.isDirectory() || destinationArchive.exists()) {
            Requirements.fail("Failed requirement.");
            return;
        }
        try (ZipOutputStream zipOutput = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(destinationArchive), 8192))) {
            int entryCount = 0;
            long totalBytes = 0;
            // Walks the source tree top-down and yields only the files that the inside-root and
            // regular-file filters pass.
            FilteringIterator fileIterator = new FilteringIterator(new FilteringSequence(new FileTreeWalk(sourceDirectory, FileWalkDirection.TOP_DOWN, new InsideRootFilter(4, sourceDirectory)), new RegularFileFilter(5), 0));
            while (fileIterator.hasNext()) {
                File sourceFile = (File) fileIterator.next();
                // refuse symbolic links and files outside the source directory
                if (!equalsNullSafe(sourceFile.getCanonicalFile(), sourceFile.getAbsoluteFile())) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // A second containment test on the canonical path; with the check above it keeps
                // every entry inside the canonical root.
                String canonicalPath = sourceFile.getCanonicalPath();
                if (!canonicalPath.startsWith(canonicalRoot.getPath() + File.separator)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Example: source /data/backup and file /data/backup/media/ followed by 64 hex
                // digits give the entry media/ followed by those digits; a name maxBackupEntrySize
                // does not accept stops the export before anything for it is written.
                String entryPath = FileFunctions.invariantSeparatorsPath(FileFunctions.relativeTo(sourceFile, sourceDirectory));
                long maxEntryBytes = maxBackupEntrySize(entryPath);
                // Counts entries as they are added, so the 10003rd file fails, the same cap the
                // import applies.
                if (++entryCount > 10002) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                zipOutput.putNextEntry(new ZipEntry(entryPath));
                long entryBytes = 0;
                try (BufferedInputStream sourceInput = new BufferedInputStream(
                        new FileInputStream(sourceFile), 8192)) {
                    byte[] buffer = new byte[65536];
                    while (true) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new IllegalStateException("Cancelled");
                        }
                        int bytesRead = sourceInput.read(buffer);
                        if (bytesRead < 0) break;
                        entryBytes += bytesRead;
                        totalBytes += bytesRead;
                        if (entryBytes > maxEntryBytes || totalBytes > 536870912L) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        zipOutput.write(buffer, 0, bytesRead);
                    }
                }
                // Empty files are refused, as on import, after their entry has been started.
                if (entryBytes <= 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                zipOutput.closeEntry();
            }
            // Checked after all files are written: missing manifest.json or data.json at the root
            // fails the export, and the catch below deletes the archive.
            if (!new File(canonicalRoot, "manifest.json").isFile()
                    || !new File(canonicalRoot, "data.json").isFile()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Exception failure) {
            // Runs after try-with-resources has closed the zip stream, so the file is closed when
            // deleted; since destinationArchive did not exist beforehand, only this call's output
            // is removed.
            destinationArchive.delete();
            throw failure;
        }
    }

    /**
     * Applies the mirror-only EXIF orientations and leaves the rest alone: 1, 3, 6 and 8 return
     * source unchanged, 2 and 7 mirror left to right, 4 and 5 flip top to bottom, and unknown
     * values are logged and return source. A null source returns null.
     */
    public static Bitmap rotateBitmapByExif(Bitmap source, int orientation) {
        if (source == null) return null;
        int normalizedOrientation;
        switch (orientation) {
            case 1:
            case 3:
            case 6:
            case 8:
                return source;
            case 2:
                normalizedOrientation = 2;
                break;
            case 4:
                normalizedOrientation = 3;
                break;
            case 5:
                normalizedOrientation = 4;
                break;
            case 7:
                normalizedOrientation = 5;
                break;
            default:
                Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
                return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        // Scaling by -1 about the centre keeps the mirrored image inside the same width by height
        // frame. Example: a 100 by 50 bitmap is mirrored about (50, 25).
        switch (normalizedOrientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f, width / 2f, height / 2f);
                break;
            case 3:
            case 4:
                matrix.setScale(1.0f, -1.0f, width / 2f, height / 2f);
                break;
            case 5:
                matrix.setScale(-1.0f, 1.0f, width / 2f, height / 2f);
                break;
            default:
                return source;
        }
        // The source is recycled only when createBitmap returned a different bitmap; after that
        // callers must use the returned bitmap and not source.
        Bitmap result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        if (result != source) source.recycle();
        return result;
    }

    public static boolean equalsNullSafe(Object left, Object right) {
        return left == null ? right == null : left.equals(right);
    }

    /**
     * Copies reflection types into this code's own implementations: array classes become nested
     * GenericArrayTypeImpl, so String[][] becomes an array type of an array type of String, while
     * plain classes and type variables come back unchanged. Only the outer level is converted
     * here; owner, arguments, components and bounds are passed to the constructors as they are.
     */
    public static Type canonicalType(Type type) {
        if (type instanceof Class) {
            Class clazz = (Class) type;
            return clazz.isArray() ? new GenericArrayTypeImpl(canonicalType(clazz.getComponentType())) : clazz;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            return new ParameterizedTypeImpl(pt.getOwnerType(), (Class) pt.getRawType(), pt.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            GenericArrayType pt = (GenericArrayType) type;
            return new GenericArrayTypeImpl(pt.getGenericComponentType());
        } else if (type instanceof WildcardType) {
            WildcardType pt = (WildcardType) type;
            return new WildcardTypeImpl(pt.getUpperBounds(), pt.getLowerBounds());
        } else {
            return type;
        }
    }

    /**
     * Fails through Requirements.fail for primitive Class objects such as int.class; wrapper
     * classes, primitive arrays such as int[] and non-Class types pass.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            Requirements.fail("Primitive type is not allowed");
        }
    }

    /**
     * Closes a raw descriptor through Os.close; an ErrnoException is only logged, so the caller
     * cannot tell whether the close succeeded.
     */
    public static void closeFileDescriptor(FileDescriptor fd) {
        try {
            Os.close(fd);
        } catch (ErrnoException ex) {
            Log.e("ExifInterfaceUtils", "Error closing fd.", ex);
        }
    }

    /**
     * Null is ignored and checked exceptions from close are swallowed, but a RuntimeException
     * still reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception e) {
        }
    }

    /**
     * Converts one decoded BER value into the requested Java class. ByteBuffer, byte[] and opaque
     * requests are served first whatever the ASN.1 type; the opaque case reads memberContext.c
     * while the other cases read memberContext.d. Otherwise the ordinal of type picks a branch
     * that also checks valueClass, and anything unmatched throws ValidationBase. Returned
     * ByteBuffers are slices that share content with the parsed input.
     */
    public static Object decodeAsn1Value(FieldType type, BerDataValue memberContext, Class valueClass) throws ValidationBase {
        if (ByteBuffer.class.equals(valueClass)) {
            return ((ByteBuffer) memberContext.d).slice();
        }
        if (byte[].class.equals(valueClass)) {
            ByteBuffer slice = ((ByteBuffer) memberContext.d).slice();
            // Empty contents return the shared EMPTY_BYTES rather than a new array, so callers
            // must not rely on receiving a distinct array.
            if (!slice.hasRemaining()) return EMPTY_BYTES;
            byte[] result = new byte[slice.remaining()];
            slice.get(result);
            return result;
        }
        if (Asn1OpaqueObject.class.equals(valueClass)) {
            ByteBuffer slice = ((ByteBuffer) memberContext.c).slice();
            return new Asn1OpaqueObject(slice);
        }
        ByteBuffer slice = ((ByteBuffer) memberContext.d).slice();
        switch (type.ordinal()) {
            case 1:
                if (valueClass.getDeclaredAnnotation(Asn1Class.class) != null
                        && ((Asn1Class) valueClass.getDeclaredAnnotation(Asn1Class.class)).type() == FieldType.CHOICE) {
                    return Asn1BerParser.w(memberContext, valueClass);
                }
                break;
            case 2:
                if (int.class.equals(valueClass) || Integer.class.equals(valueClass)) {
                    BigInteger integer = Asn1BerParser.integerToBigInteger(slice);
                    // Values outside int range are refused rather than truncated; 2147483648, for
                    // example, fails here instead of wrapping to a negative int.
                    if (integer.compareTo(BigInteger.valueOf(Integer.MIN_VALUE)) < 0
                            || integer.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0) {
                        throw new ValidationBase(String.format("INTEGER cannot be represented as int: %1$d (0x%1$x)", integer));
                    }
                    return integer.intValue();
                } else if (long.class.equals(valueClass) || Long.class.equals(valueClass)) {
                    BigInteger integer = Asn1BerParser.integerToBigInteger(slice);
                    if (integer.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0
                            || integer.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
                        throw new ValidationBase(String.format("INTEGER cannot be represented as long: %1$d (0x%1$x)", integer));
                    }
                    return integer.longValue();
                } else if (BigInteger.class.equals(valueClass)) {
                    return Asn1BerParser.integerToBigInteger(slice);
                }
                break;
            case 3:
                if (String.class.equals(valueClass)) {
                    if (!slice.hasRemaining()) {
                        throw new ValidationBase("Empty OBJECT IDENTIFIER");
                    }
                    // The first base-128 number packs the first two nodes as first * 40 + second,
                    // with the first capped at 2. Example: 42 decodes to "1.2", while 100 decodes
                    // to "2.20" because min(100 / 40, 2) = 2 and 100 - 80 = 20.
                    long firstOidComponent = Asn1BerParser.decodeBase128UnsignedLong(slice);
                    int firstOidNumber = (int) Math.min(firstOidComponent / 40L, 2L);
                    long secondOidComponent = firstOidComponent - (firstOidNumber * 40);
                    StringBuilder oidBuilder = new StringBuilder();
                    oidBuilder.append(Long.toString(firstOidNumber));
                    oidBuilder.append('.');
                    oidBuilder.append(Long.toString(secondOidComponent));
                    // Each further base-128 number becomes one more dotted node until the contents
                    // run out.
                    while (slice.hasRemaining()) {
                        long nextOidComponent = Asn1BerParser.decodeBase128UnsignedLong(slice);
                        oidBuilder.append('.');
                        oidBuilder.append(Long.toString(nextOidComponent));
                    }
                    return oidBuilder.toString();
                }
                break;
            case 5:
                if (valueClass.getDeclaredAnnotation(Asn1Class.class) != null
                        && ((Asn1Class) valueClass.getDeclaredAnnotation(Asn1Class.class)).type() == FieldType.SEQUENCE) {
                    return Asn1BerParser.x(memberContext, valueClass, false);
                }
                break;
            case 9:
            case 10:
                if (String.class.equals(valueClass)) {
                    byte[] stringBytes = new byte[slice.remaining()];
                    slice.get(stringBytes);
                    // new String(bytes) uses the platform default charset, the same one the
                    // encoder's getBytes() uses.
                    return new String(stringBytes);
                }
                break;
            case 11:
                if (boolean.class.equals(valueClass)) {
                    // A boolean must have exactly one content byte; any non-zero byte reads as
                    // true, so both 0x01 and 0xFF give true.
                    if (slice.remaining() != 1) {
                        throw new ValidationBase("Incorrect encoded size of boolean value: " + slice.remaining());
                    }
                    return slice.get() != 0;
                }
                break;
            default:
                break;
        }
        throw new ValidationBase("Unsupported conversion: ASN.1 " + type + "" + valueClass.getName());
    }

    /**
     * An int[] is widened into a new long[] of the same length; a long[] is returned as the same
     * array, so writes to the result reach the input; any other value gives null.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] intValues = (int[]) value;
            long[] result = new long[intValues.length];
            for (int index = 0; index < intValues.length; index++) {
                result[index] = intValues[index];
            }
            return result;
        }
        if (value instanceof long[]) {
            return (long[]) value;
        }
        return null;
    }

    /**
     * Copies exactly bytesToCopy bytes in chunks of at most 8192 and fails as soon as one read
     * returns a count other than what was asked, even if more data would follow on a later call.
     * Example: 20000 bytes are requested as 8192, 8192 and 3616. Zero or a negative count copies
     * nothing.
     */
    public static void copyExactly(ByteOrderedDataInputStream input, ByteOrderedDataOutputStream output, int bytesToCopy) throws IOException {
        byte[] buffer = new byte[8192];
        while (bytesToCopy > 0) {
            int requestedBytes = Math.min(bytesToCopy, 8192);
            int actualBytes = input.read(buffer, 0, requestedBytes);
            if (actualBytes != requestedBytes) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            bytesToCopy -= actualBytes;
            output.write(buffer, 0, actualBytes);
        }
    }

    /**
     * Copies in 8 KiB chunks until read returns -1; neither stream is flushed or closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                return;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Returns the SavedStateHandle for one view model, identified by the view-model key in extras,
     * creating it on the first request. The registry owner, store owner and key must all be
     * present, and the registry's handles provider must be a SavedStateHandlesProvider. Handles
     * are kept in the store owner's SavedStateHandlesVM, so later calls with the same key return
     * the same instance.
     */
    public static final SavedStateHandle createSavedStateHandle2(MutableCreationExtras extras) {
        LinkedHashMap extrasMap = extras.map;
        SavedStateRegistryOwner registryOwner = (SavedStateRegistryOwner) extrasMap.get(SAVED_STATE_REGISTRY_KEY);
        if (registryOwner != null) {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) extrasMap.get(VIEW_MODEL_STORE_KEY);
            if (storeOwner != null) {
                Bundle defaultArgs = (Bundle) extrasMap.get(DEFAULT_ARGS_KEY);
                String key = (String) extrasMap.get(ViewModelKeys.VIEW_MODEL_KEY);
                if (key != null) {
                    SavedStateProvider provider = registryOwner.getSavedStateRegistry().getHandlesProvider();
                    SavedStateHandlesProvider internalProvider = (provider instanceof SavedStateHandlesProvider) ? (SavedStateHandlesProvider) provider : null;
                    if (internalProvider != null) {
                        SavedStateHandlesVM storePerViewModel = getSavedStateHandlesVM(storeOwner);
                        LinkedHashMap registeredStores = storePerViewModel.handles;
                        SavedStateHandle existingHandle = (SavedStateHandle) registeredStores.get(key);
                        if (existingHandle == null) {
                            Class[] supportedClasses = SavedStateHandle.ACCEPTABLE_CLASSES;
                            // On first creation the restored bundle is consulted: the entry for
                            // key is taken and removed, and once the bundle is empty it is
                            // dropped, so each saved entry goes to only one new handle.
                            internalProvider.performRestore();
                            Bundle internalState = internalProvider.restoredState;
                            Bundle storedStateForKey = internalState != null ? internalState.getBundle(key) : null;
                            Bundle remainingInternalState = internalProvider.restoredState;
                            if (remainingInternalState != null) {
                                remainingInternalState.remove(key);
                            }
                            Bundle emptyInternalState = internalProvider.restoredState;
                            if (emptyInternalState != null && emptyInternalState.isEmpty()) {
                                internalProvider.restoredState = null;
                            }
                            // Combines the restored bundle for this key with the default
                            // arguments; either may be null here.
                            SavedStateHandle newHandle = SavedStateHandleFactory.createHandle(storedStateForKey, defaultArgs);
                            registeredStores.put(key, newHandle);
                            existingHandle = newHandle;
                        }
                        return existingHandle;
                    } else {
                        Errors.error("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
                        return null;
                    }
                } else {
                    Requirements.fail("CreationExtras must have a value by `VIEW_MODEL_KEY`");
                    return null;
                }
            } else {
                Requirements.fail("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
                return null;
            }
        } else {
            Requirements.fail("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
            return null;
        }
    }

    /**
     * Doubles a 16-byte block in GF(2^128): the whole block shifts left by one bit across byte
     * boundaries, and if the input's top bit was set the last byte is XORed with 0x87. Example:
     * 0x80 followed by 15 zero bytes gives 15 zero bytes followed by 0x87. Any other length fails
     * through Requirements.fail.
     */
    public static byte[] doubleCmacBlock(byte[] cmacBlock) {
        if (cmacBlock.length != 16) {
            Requirements.fail("value must be a block.");
            return null;
        }
        byte[] result = new byte[16];
        for (int index = 0; index < 16; index++) {
            result[index] = (byte) (cmacBlock[index] << 1 & 0XFE);
            // Carries the top bit of the next byte into the bottom of this one; the signed shift
            // yields 0 or -1, and masking with 1 keeps only that bit.
            if (index < 15) result[index] = (byte) (result[index] | (cmacBlock[index + 1] >> 7 & 1));
        }
        // cmacBlock[0] >> 7 is -1 when the top bit is set and 0 otherwise, so the mask yields 0x87
        // or 0 without a branch.
        result[15] = (byte) (result[15] ^ (cmacBlock[0] >> 7 & 0X87));
        return result;
    }

    /**
     * Structural equality for values that may be arrays, lists, maps or boxed floating-point
     * numbers: arrays of the same element type compare element by element, lists in order, maps by
     * matching each key of a with a deep-equal key of b, and Double or Float through doubleEquals
     * or floatEquals. Arrays of different element types fall through to equals, which compares
     * arrays by identity, so they are unequal. deepHashCode follows the same rules.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        }
        if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        }
        if (a instanceof double[] && b instanceof double[]) {
            double[] x = (double[]) a;
            double[] y = (double[]) b;
            if (x.length != y.length) return false;
            for (int i = 0; i < x.length; i++) {
                if (!doubleEquals(x[i], y[i])) return false;
            }
            return true;
        }
        if (a instanceof float[] && b instanceof float[]) {
            float[] x = (float[]) a;
            float[] y = (float[]) b;
            if (x.length != y.length) return false;
            for (int i = 0; i < x.length; i++) {
                if (!floatEquals(x[i], y[i])) return false;
            }
            return true;
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            Object[] x = (Object[]) a;
            Object[] y = (Object[]) b;
            if (x.length != y.length) return false;
            for (int i = 0; i < x.length; i++) {
                if (!deepEquals(x[i], y[i])) return false;
            }
            return true;
        }
        if (a instanceof List && b instanceof List) {
            List x = (List) a;
            List y = (List) b;
            if (x.size() != y.size()) return false;
            Iterator itx = x.iterator();
            Iterator ity = y.iterator();
            while (itx.hasNext() && ity.hasNext()) {
                if (!deepEquals(itx.next(), ity.next())) return false;
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map x = (Map) a;
            Map y = (Map) b;
            if (x.size() != y.size()) return false;
            // Nested scan: each key of a is compared with b's keys up to the first deep-equal one,
            // so keys that are arrays match by content and the cost grows with the product of the
            // two sizes.
            for (Map.Entry entryA : (Set<Map.Entry>) x.entrySet()) {
                Object key = entryA.getKey();
                boolean found = false;
                for (Map.Entry entryB : (Set<Map.Entry>) y.entrySet()) {
                    if (deepEquals(key, entryB.getKey())) {
                        found = true;
                        if (!deepEquals(entryA.getValue(), entryB.getValue())) return false;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        }
        if (a instanceof Double && b instanceof Double) {
            return doubleEquals(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Float && b instanceof Float) {
            return floatEquals(((Number) a).floatValue(), ((Number) b).floatValue());
        }
        return a.equals(b);
    }

    /**
     * Hash counterpart to deepEquals: arrays and lists use 31-based element hashing, maps sum a
     * per-entry value so entry order does not matter, and floating-point values turn -0.0 into 0.0
     * first so that 0.0 and -0.0, which deepEquals treats as equal, hash alike.
     */
    public static int deepHashCode(Object value) {
        if (value == null) return 0;
        if (value instanceof byte[]) return Arrays.hashCode((byte[]) value);
        if (value instanceof int[]) return Arrays.hashCode((int[]) value);
        if (value instanceof long[]) return Arrays.hashCode((long[]) value);
        if (value instanceof double[]) {
            int hash = 1;
            for (double element : (double[]) value) {
                // element == 0.0 is also true for -0.0, so both zeros hash with the bits of
                // positive zero; doubleToLongBits maps every NaN to one bit pattern.
                double normalized = element == 0.0 ? 0.0D : element;
                long bits = Double.doubleToLongBits(normalized);
                hash = hash * 31 + (int) (bits ^ (bits >>> 32));
            }
            return hash;
        }
        if (value instanceof float[]) {
            int hash = 1;
            for (float element : (float[]) value) {
                float normalized = element == 0.0F ? 0.0F : element;
                hash = hash * 31 + Float.floatToIntBits(normalized);
            }
            return hash;
        }
        if (value instanceof Object[]) {
            int hash = 1;
            for (Object element : (Object[]) value) {
                hash = hash * 31 + deepHashCode(element);
            }
            return hash;
        }
        if (value instanceof List) {
            int hash = 1;
            for (Object element : (List<?>) value) {
                hash = hash * 31 + deepHashCode(element);
            }
            return hash;
        }
        if (value instanceof Map) {
            int hash = 0;
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                // Addition makes the sum independent of entry order, matching deepEquals, which
                // ignores map order.
                hash += (deepHashCode(entry.getKey()) * 31) ^ deepHashCode(entry.getValue());
            }
            return hash;
        }
        if (value instanceof Double) {
            double normalized = ((Number) value).doubleValue();
            if (normalized == 0.0D) normalized = 0.0D;
            long bits = Double.doubleToLongBits(normalized);
            return (int) (bits ^ (bits >>> 32));
        }
        if (value instanceof Float) {
            float normalized = ((Number) value).floatValue();
            if (normalized == 0.0F) normalized = 0.0F;
            return Float.floatToIntBits(normalized);
        }
        return value.hashCode();
    }

    /**
     * Rewrites a -0.0 argument to 0.0, since Double.compare would otherwise order the two zeros
     * apart, and treats any two NaNs as equal.
     */
    public static boolean doubleEquals(double left, double right) {
        if (left == 0.0D) left = 0.0D;
        if (right == 0.0D) right = 0.0D;
        return Double.compare(left, right) == 0
                || (Double.isNaN(left) && Double.isNaN(right));
    }

    /**
     * Installs, once per registry, a SavedStateHandlesProvider under a fixed key and a lifecycle
     * observer holding it; a later call finds the provider and does nothing. It must run while the
     * lifecycle is INITIALIZED or CREATED, and owner must also be a ViewModelStoreOwner or the
     * cast throws ClassCastException.
     */
    public static final void enableSavedStateHandles2(SavedStateRegistryOwner owner) {
        LifecycleState currentState = ((LifecycleRegistry) owner.getLifecycle()).state;
        if (currentState == LifecycleState.INITIALIZED || currentState == LifecycleState.CREATED) {
            if (owner.getSavedStateRegistry().getHandlesProvider() == null) {
                SavedStateHandlesProvider provider = new SavedStateHandlesProvider(owner.getSavedStateRegistry(), (ViewModelStoreOwner) owner);
                owner.getSavedStateRegistry().registerSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
                owner.getLifecycle().addObserver(new SavedStateHandleAttacher(4, provider));
            }
        } else {
            Requirements.fail("Failed requirement.");
        }
    }

    /**
     * Compares types structurally whatever classes implement them: classes by equals,
     * parameterized types by owner, raw type and argument arrays, array types by component,
     * wildcards by both bound arrays, and type variables by declaring element and name. Only the
     * array-component case recurses into typesEqual; arguments and bounds use their own equals.
     * Any other kind of type gives false unless both are the same object.
     */
    public static boolean typesEqual(Type first, Type second) {
        if (first == second) return true;
        if (first instanceof Class) return first.equals(second);
        if (first instanceof ParameterizedType) {
            if (!(second instanceof ParameterizedType)) return false;
            ParameterizedType firstParameterized = (ParameterizedType) first;
            ParameterizedType secondParameterized = (ParameterizedType) second;
            return Objects.equals(firstParameterized.getOwnerType(), secondParameterized.getOwnerType())
                    && firstParameterized.getRawType().equals(secondParameterized.getRawType())
                    && Arrays.equals(firstParameterized.getActualTypeArguments(), secondParameterized.getActualTypeArguments());
        }
        if (first instanceof GenericArrayType) {
            if (!(second instanceof GenericArrayType)) return false;
            GenericArrayType firstArray = (GenericArrayType) first;
            GenericArrayType secondArray = (GenericArrayType) second;
            return typesEqual(firstArray.getGenericComponentType(), secondArray.getGenericComponentType());
        }
        if (first instanceof WildcardType) {
            if (!(second instanceof WildcardType)) return false;
            WildcardType firstWildcard = (WildcardType) first;
            WildcardType secondWildcard = (WildcardType) second;
            return Arrays.equals(firstWildcard.getUpperBounds(), secondWildcard.getUpperBounds())
                    && Arrays.equals(firstWildcard.getLowerBounds(), secondWildcard.getLowerBounds());
        }
        if (first instanceof TypeVariable) {
            if (!(second instanceof TypeVariable)) return false;
            TypeVariable firstVariable = (TypeVariable) first;
            TypeVariable secondVariable = (TypeVariable) second;
            return Objects.equals(firstVariable.getGenericDeclaration(), secondVariable.getGenericDeclaration())
                    && firstVariable.getName().equals(secondVariable.getName());
        }
        return false;
    }

    public static boolean floatEquals(float left, float right) {
        if (left == 0.0F) left = 0.0F;
        if (right == 0.0F) right = 0.0F;
        return Float.compare(left, right) == 0
                || (Float.isNaN(left) && Float.isNaN(right));
    }

    /**
     * Finds how rawClass, viewed as context, names its supertype toResolve. Directly declared
     * interfaces are tried first, then the superclass chain up to Object, recursing into the first
     * interface or superclass that leads to toResolve. Example: for a class Foo extending
     * ArrayList<String>, asking for List moves to ArrayList<String> and returns List<E> as
     * ArrayList declares it, with E still unresolved. When nothing matches, toResolve itself comes
     * back.
     */
    public static Type getGenericSupertype(Type context, Class rawClass, Class toResolve) {
        if (toResolve == rawClass) return context;
        if (toResolve.isInterface()) {
            Class[] interfaces = rawClass.getInterfaces();
            for (int index = 0, count = interfaces.length; index < count; index++) {
                if (interfaces[index] == toResolve) {
                    return rawClass.getGenericInterfaces()[index];
                }
                if (toResolve.isAssignableFrom(interfaces[index])) {
                    return getGenericSupertype(rawClass.getGenericInterfaces()[index], interfaces[index], toResolve);
                }
            }
        }
        if (!rawClass.isInterface()) {
            Class supertype;
            // Only classes walk the superclass chain, since an interface's getSuperclass returns
            // null.
            for (; rawClass != Object.class; rawClass = supertype) {
                supertype = rawClass.getSuperclass();
                if (supertype == toResolve) {
                    return rawClass.getGenericSuperclass();
                }
                if (toResolve.isAssignableFrom(supertype)) {
                    return getGenericSupertype(rawClass.getGenericSuperclass(), supertype, toResolve);
                }
            }
        }
        return toResolve;
    }

    /**
     * A continuation that is not a DispatchedContinuation is wrapped in a new
     * CancellableContinuationImpl built with 1. A dispatched one first offers its reusable
     * instance, which is returned only if resetStateReusable succeeds; otherwise a new instance is
     * built with 2.
     */
    public static final CancellableContinuationImpl getOrWrapContainer(Continuation result) {
        if (!(result instanceof DispatchedContinuation)) return new CancellableContinuationImpl(result, 1);
        CancellableContinuationImpl container = ((DispatchedContinuation) result).claimReusableCancellableContinuation();
        if (container != null && container.resetStateReusable()) return container;
        return new CancellableContinuationImpl(result, 2);
    }

    /**
     * Reduces any Type to a Class: a parameterized type to its raw type, a generic array to the
     * array class of its element's raw class, so List<String>[] gives List[].class, a type
     * variable to Object, and a wildcard to the raw class of its first upper bound. Anything else,
     * including null, goes to Errors.argumentError.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) return (Class) type;
        if (type instanceof ParameterizedType) return (Class) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) {
            Type elementType = getRawClass(((GenericArrayType) type).getGenericComponentType());
            // A zero-length array is created only to obtain its runtime class.
            return Array.newInstance((Class<?>) elementType, 0).getClass();
        }
        if (type instanceof TypeVariable) return Object.class;
        if (type instanceof WildcardType) return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        String typeName = (type == null) ? "null" : type.getClass().getName();
        Errors.argumentError("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", typeName);
        return null;
    }

    /**
     * Fetches the SavedStateHandlesVM from the owner's ViewModelStore under a fixed key, so the
     * same store yields the same instance and the factory runs only when none is stored yet. The
     * owner's default creation extras are used when it offers them, otherwise the empty extras.
     */
    public static final SavedStateHandlesVM getSavedStateHandlesVM(ViewModelStoreOwner owner) {
        SavedStateHandlesVMFactory factory = new SavedStateHandlesVMFactory();
        ViewModelStore store = owner.getViewModelStore();
        CreationExtras extras = (owner instanceof HasDefaultViewModelProviderFactory) ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory, extras);
        return (SavedStateHandlesVM) viewModelProvider.get(SavedStateHandlesVM.class, "androidx.lifecycle.internal.SavedStateHandlesVM");
    }

    /**
     * For each outer key, a signing algorithm id, packs the inner map's byte arrays into one
     * little-endian buffer of records sorted with AlgorithmIdComparator. Each record is an int
     * holding the length of the rest (content length + 8), an int id read from g of the inner key,
     * an int content length, then the content, so it takes content length + 12 bytes. Example: two
     * 32-byte values give two 44-byte records, 88 bytes in all.
     */
    public static HashMap groupSignatureEntries(HashMap signatureEntries) {
        HashMap sortedEntries = new HashMap();
        for (Map.Entry outerEntry : (Set<Map.Entry>) signatureEntries.entrySet()) {
            Map innerEntries = (Map) outerEntry.getValue();
            List algorithmSpecs = new ArrayList();
            for (Map.Entry innerEntry : (Set<Map.Entry>) innerEntries.entrySet()) {
                ContentDigestAlgorithm key = (ContentDigestAlgorithm) innerEntry.getKey();
                Integer sigId = key.g;
                byte[] signatureContent = (byte[]) innerEntry.getValue();
                algorithmSpecs.add(new AlgorithmSpec(sigId, signatureContent));
            }
            Collections.sort(algorithmSpecs, new AlgorithmIdComparator(5));
            Integer signingAlgorithmId = (Integer) outerEntry.getKey();
            int totalLength = 0;
            for (AlgorithmSpec spec : (List<AlgorithmSpec>) algorithmSpecs) {
                totalLength += ((byte[]) spec.params).length + 12;
            }
            // The total is computed first so the buffer is allocated at exactly the size the
            // records fill, and array() then returns all of it.
            ByteBuffer buffer = ByteBuffer.allocate(totalLength);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            for (AlgorithmSpec spec : (List<AlgorithmSpec>) algorithmSpecs) {
                byte[] signatureContent = (byte[]) spec.params;
                buffer.putInt(signatureContent.length + 8);
                buffer.putInt(((Integer) spec.name).intValue());
                buffer.putInt(signatureContent.length);
                buffer.put(signatureContent);
            }
            sortedEntries.put(signingAlgorithmId, buffer.array());
        }
        return sortedEntries;
    }

    /**
     * Gives the generic form of supertypeRawType as seen from type, with type variables filled in;
     * a wildcard type is first replaced by its first upper bound. Example: type ArrayList<String>,
     * contextRawType ArrayList and supertypeRawType Collection give Collection<String>. A
     * supertype that contextRawType does not extend or implement throws IllegalArgumentException.
     * Each call starts a new mapping, so no resolution state carries over between calls.
     */
    public static Type resolveSupertypeArgument(Type type,
                                                 Class contextRawType,
                                                 Class supertypeRawType) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (!supertypeRawType.isAssignableFrom(contextRawType)) {
            throw new IllegalArgumentException(contextRawType + " is not the same as or a subtype of " + supertypeRawType);
        }
        Type genericSupertype = getGenericSupertype(type, contextRawType, supertypeRawType);
        return resolveTypeVariables(type, contextRawType, genericSupertype, new HashMap());
    }

    /**
     * Maps each power of two from 1 to 512 to its exponent, 1 to 0 up to 512 to 9; any other
     * value, including 0, negatives and 1024, goes to Requirements.fail.
     */
    public static int log2OfPowerOfTwo(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                Requirements.fail(StringConcat.concat("type needs to be >= FIRST and <= LAST, type=", type));
                return 0;
        }
    }

    /**
     * Gives the size limit for each name a portable backup may contain: 4 MiB for manifest.json, 8
     * MiB for data.json, and 64 MiB for media/ followed by exactly 64 lowercase hex characters.
     * Matching covers the whole name and is case-sensitive, so a nested path under media/ or
     * uppercase hex is refused; any other name goes to Errors.error.
     */
    public static long maxBackupEntrySize(String entryPath) {
        if (entryPath.equals("manifest.json")) return 4194304L;
        if (entryPath.equals("data.json")) return 8388608L;
        if (Pattern.compile("media/[a-f0-9]{64}").matcher(entryPath).matches()) {
            return 67108864L;
        }
        Errors.error("Invalid backup entry");
        return 0;
    }

}
