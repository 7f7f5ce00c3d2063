/*
 * Runs one of several unrelated tasks chosen by an integer kind, with up to three untyped operands
 * cast in run() to the types that kind expects. Some branches do file, backup-storage or zip work
 * and then post the result or an error code back through a main-thread handler or runOnUiThread.
 * Other branches answer a pending reply directly or forward to another component. Callers must
 * pass the operands in the order their kind expects, because a mismatch fails with
 * ClassCastException only when run() executes.
 */
package unnamed;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.view.ViewGroup;

import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import to.bullet.device_calendar_plus_android.DeviceCalendarPlusAndroidPlugin;

public final class DispatchRunnable implements Runnable {
	/**
	 * Kinds 0 to 8 have their own branches, and any other value falls through to the
	 * document-export branch under default.
	 */
	public final int kind;
	public final Object operand;
	public final Object secondOperand;
	public final Object thirdOperand;

	public DispatchRunnable(Object operand, Object secondOperand, Object thirdOperand, int kind) {
		this.kind = kind;
		this.operand = operand;
		this.secondOperand = secondOperand;
		this.thirdOperand = thirdOperand;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		switch (kind) {
			case 0:
				ViewGroup viewGroup = (ViewGroup) this.operand;
				View view = (View) this.secondOperand;
				AnimationEffect effect = (AnimationEffect) this.thirdOperand;
				// Ends the parent's transition for the view before the effect is marked complete,
				// so the view leaves the parent's set of disappearing children first.
				viewGroup.endViewTransition(view);
				effect.info.operation.completeEffect(effect);
				return;
			case 1:
				FragmentOperation operation = (FragmentOperation) this.operand;
				FragmentOperation otherOperation = (FragmentOperation) this.secondOperand;
				TransitionGroup group = (TransitionGroup) this.thirdOperand;
				HostFragment fragment = operation.fragment;
				HostFragment otherFragment = otherOperation.fragment;
				boolean isPop = group.isPop;
				TransitionBackend backend = TransitionSupport.PLATFORM;
				// These calls only throw NullPointerException if either operation has no fragment.
				fragment.getClass();
				otherFragment.getClass();
				// A pop asks the second operation's fragment for the callback; otherwise the first
				// operation's fragment is asked.
				if (isPop) {
					otherFragment.getEnterTransitionCallback();
				} else {
					fragment.getEnterTransitionCallback();
				}
				return;
			case 2:
				DeviceCalendarPlusAndroidPlugin.runProviderCall((Producer) this.operand, (DeviceCalendarPlusAndroidPlugin) this.secondOperand, (PendingReply) this.thirdOperand);
				return;
			case 3:
				BackupSession backupSession = (BackupSession) this.operand;
				MethodCall methodCall = (MethodCall) this.secondOperand;
				PluginResult pluginResult = (PluginResult) this.thirdOperand;
				try {
					// Creates the workspace directory if it is absent, before any branch resolves
					// paths under it. An existing directory is left as it is.
					backupSession.workspace.mkdirs();
					String value = null;
					// The value stays null for activateWorkspace, encrypt and decrypt, so their
					// success reply carries null.
					switch (methodCall.method) {
						case "root":
							value = backupSession.workspace.getAbsolutePath();
							break;
						case "workspaceRoot": {
							WorkspaceRules rules = WorkspacePaths.RULES;
							value = WorkspacePaths.resolveWorkspace(backupSession.workspace, (String) methodCall.getArgument("workspaceId")).getAbsolutePath();
							break;
						}
						case "activateWorkspace":
							// The shared lock keeps the preference reads and writes of activations
							// and image saves from interleaving.
							synchronized (BackupSession.LOCK) {
								WorkspaceRules rules = WorkspacePaths.RULES;
								String workspaceId = (String) methodCall.getArgument("workspaceId");
								WorkspacePaths.checkWorkspace(workspaceId);
								// Once an isolated workspace has been active, activating no
								// workspace (a null id) is refused.
								if (workspaceId == null && backupSession.preferences.getBoolean("isolated", false)) {
									throw new IllegalArgumentException("Failed requirement.");
								}
								WorkspacePaths.resolveWorkspace(backupSession.workspace, workspaceId);
								// commit() writes synchronously and returns false on failure, and
								// that failure is turned into an error. For example, activating
								// "a" stores configured=true, isolated=true and active="a".
								if (!backupSession.preferences.edit().putBoolean("configured", true).putBoolean("isolated", workspaceId != null).putString("active", workspaceId).commit()) {
									throw new IllegalArgumentException("Failed requirement.");
								}
							}
							break;
						case "saveImage":
						case "validateBackupImage":
							synchronized (BackupSession.LOCK) {
								String workspaceId = (String) methodCall.getArgument("workspaceId");
								try {
									WorkspaceRules rules = WorkspacePaths.RULES;
									boolean configured = backupSession.preferences.getBoolean("configured", false);
									String active = backupSession.preferences.getString("active", null);
									WorkspacePaths.checkWorkspace(workspaceId);
									// After configuration, the requested workspace must equal the
									// active one. With active "a", a request for "b" fails, and
									// any IllegalArgumentException in this block is reported as
									// image_scope_changed.
									if (configured && !AppUtils.equalsNullSafe(active, workspaceId)) {
										throw new IllegalArgumentException("Failed requirement.");
									}
								} catch (IllegalArgumentException e) {
									throw new CodedStorageException("image_scope_changed");
								}
								Object source = methodCall.getArgument("source");
								if (source == null) {
									throw new IllegalArgumentException("Required value was null.");
								}
								String sourcePath = (String) source;
								File sourceFile = new File(sourcePath);
								// cover is true unless the argument is exactly Boolean.FALSE, so a
								// missing or null argument counts as true.
								value = methodCall.method.equals("validateBackupImage")
										? backupSession.prepareSource(sourceFile, workspaceId).getPath()
										: backupSession.prepareImage(sourceFile, !AppUtils.equalsNullSafe(methodCall.getArgument("cover"), Boolean.FALSE),
										(Boolean) methodCall.getArgument("lossless"), workspaceId);
							}
							break;
						case "encrypt":
						case "decrypt":
							Object source = methodCall.getArgument("source");
							if (source == null) {
								throw new IllegalArgumentException("Required value was null.");
							}
							String sourcePath = (String) source;
							File sourceFile = new File(sourcePath);
							Object target = methodCall.getArgument("target");
							if (target == null) {
								throw new IllegalArgumentException("Required value was null.");
							}
							String targetPath = (String) target;
							// The method name sets the direction: true for encrypt, false for
							// decrypt.
							backupSession.cryptBackupFile(sourceFile, new File(targetPath), methodCall.method.equals("encrypt"));
							break;
						default:
							throw new IllegalArgumentException("Unknown storage operation");
					}
					// Success goes to the main handler as kind 7 with the value, which may be
					// null.
					backupSession.mainHandler.post(new TwoArgRunnable(7, pluginResult, value));
				} catch (Exception e) {
					// The error code is chosen in this order: a coded exception's own code, then
					// image_storage_full if ENOSPC appears anywhere in the cause chain, then a
					// StorageOperationException's code, and otherwise local_storage_failed.
					String code;
					if (e instanceof CodedStorageException) {
						code = ((CodedStorageException) e).code;
					} else {
						// Walk the cause chain looking for a full-disk error.
						boolean storageFull = false;
						Iterator causes = new SequenceIterable(new GeneratorSequence(new MultiTask(3, e), new CauseStep(4), 1)).iterator();
						while (causes.hasNext()) {
							Throwable cause = (Throwable) causes.next();
							if (cause instanceof ErrnoException && ((ErrnoException) cause).errno == OsConstants.ENOSPC) {
								storageFull = true;
								break;
							}
						}
						if (storageFull) {
							code = "image_storage_full";
						} else {
							code = e instanceof StorageOperationException ? ((StorageOperationException) e).code : "local_storage_failed";
						}
					}
					backupSession.mainHandler.post(new TwoArgRunnable(8, pluginResult, code));
				}
				return;
			case 4:
				MainActivity mainActivity = (MainActivity) this.operand;
				PendingReply reply = (PendingReply) this.secondOperand;
				Exception exception = (Exception) this.thirdOperand;
				// Answers only if this reply is still the pending picker, and clears the field
				// first so a later callback for the same reply does nothing.
				if (mainActivity.pendingBackupPicker == reply) {
					mainActivity.pendingBackupPicker = null;
					reply.error(exception instanceof BackupTooLargeException ? "backup_too_large" : "read_failed", "Unable to read backup file.", null);
				}
				return;
			case 5:
				String exportPath = (String) this.operand;
				MainActivity exportActivity = (MainActivity) this.secondOperand;
				PluginResult exportResult = (PluginResult) this.thirdOperand;
				try {
					// Canonicalizing resolves ".." segments and symlinks before the prefix check.
					// Appending the separator stops a sibling directory such as "no_backup2" from
					// matching "no_backup".
					File canonicalFile = new File(exportPath).getCanonicalFile();
					String noBackupPath = exportActivity.getNoBackupFilesDir().getCanonicalPath();
					canonicalFile.getPath().getClass();
					if (!canonicalFile.getPath().startsWith(noBackupPath + File.separator)) {
						throw new IllegalArgumentException("Failed requirement.");
					}
					if (!canonicalFile.getName().startsWith("portable-export-")) {
						throw new IllegalArgumentException("Failed requirement.");
					}
					File cacheDir = exportActivity.getCacheDir();
					// A random UUID gives each export its own zip name in the cache directory.
					String zipName = "portable-".concat(UUID.randomUUID().toString()).concat(".zip");
					File zipFile = new File(cacheDir, zipName);
					AppUtils.zipDirectoryBackup(canonicalFile, zipFile);
					exportActivity.runOnUiThread(new TwoArgRunnable(10, exportResult, zipFile));
				} catch (Exception e) {
					// Any failure here, including a rejected path, is reported through
					// ResultRunnable with kind 0.
					exportActivity.runOnUiThread(new ResultRunnable(exportResult, 0));
				}
				return;
			case 6:
				MainActivity installActivity = (MainActivity) this.operand;
				PluginResult installResult = (PluginResult) this.secondOperand;
				File apkFile = (File) this.thirdOperand;
				try {
					// The installer is started only while the activity is neither finishing nor
					// destroyed.
					if (!installActivity.isFinishing()) {
						if (!installActivity.isDestroyed()) {
							String path = apkFile.getPath();
							path.getClass();
							installResult.success(installActivity.installApk(path));
							return;
						}
					}
				} catch (Exception e) {
					installResult.error("install_failed", "\u65e0\u6cd5\u6253\u5f00\u5b89\u88c5\u5668", null);
					return;
				} finally {
					// The finally block clears the busy flag on every exit, including the early
					// return.
					installActivity.installBusy.set(false);
				}
				return;
			case 7:
				MainActivity updateActivity = (MainActivity) this.operand;
				Exception updateError = (Exception) this.secondOperand;
				PluginResult updateResult = (PluginResult) this.thirdOperand;
				// The busy flag is cleared before the liveness check, so it is reset even when no
				// reply is sent.
				updateActivity.installBusy.set(false);
				if (!updateActivity.isFinishing() && !updateActivity.isDestroyed()) {
					// A full cache keeps the exception's own message; every other error gets the
					// generic verification code.
					if (updateError instanceof StorageFullException) {
						updateResult.error("update_cache_full", updateError.getMessage(), null);
						return;
					}
					updateResult.error("apk_verification_failed", "\u5b89\u88c5\u5305\u5b89\u5168\u6821\u9a8c\u672a\u901a\u8fc7", null);
					return;
				}
				return;
			case 8:
				ReceiveSharingIntentPlugin dispatcher = (ReceiveSharingIntentPlugin) this.operand;
				PendingShare pendingTask = (PendingShare) this.secondOperand;
				ShareResult taskListener = (ShareResult) this.thirdOperand;
				ThreadPoolExecutor threadPoolExecutor = ReceiveSharingIntentPlugin.workerPool;
				dispatcher.completePending(pendingTask, taskListener);
				return;
			default:
				// Any kind outside 0 to 8 lands here and writes the bytes to the chosen document.
				DocumentExportHandler documentExportHandler = (DocumentExportHandler) this.operand;
				Uri uri = (Uri) this.secondOperand;
				byte[] bytes = (byte[]) this.thirdOperand;
				String status;
				try {
					OutputStream outputStream = documentExportHandler.activity.getContentResolver().openOutputStream(uri);
					// openOutputStream can return null, which becomes an IOException and so the
					// status "failed".
					if (outputStream == null) {
						throw new IOException("No selected stream");
					}
					try {
						outputStream.write(bytes);
					} catch (Throwable writeError) {
						CloseableUtils.closeFinally(outputStream, writeError);
						throw writeError;
					}
					outputStream.close();
					status = "savedFile";
				} catch (SecurityException e) {
					status = "denied";
				} catch (Exception e) {
					status = "failed";
				}
				documentExportHandler.activity.runOnUiThread(new StatusRunnable(documentExportHandler, status, 0));
				return;
		}
	}
}
