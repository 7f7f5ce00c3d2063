/*
 * Turns Android share and view intents into results for a Flutter app. handleIntent parses an
 * intent with parseIntent. Text and links become a JSON result at once, while image URIs go to a
 * worker pool under a 15-second timeout. completePending delivers a read's result only if its slot
 * still holds that read. The launch intent and later intents use separate slots, pendingLeft and
 * pendingRight, and an image-read stream reports whether either is busy. Launch results wait in
 * initialShare for getInitialMedia; later results go to the event stream or wait in pendingShare.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReceiveSharingIntentPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler, StreamHandler, NewIntentListener {
    /**
     * Up to two threads and a SynchronousQueue, which holds nothing: while both threads are busy a
     * further submit throws RejectedExecutionException, and idle threads end after 30 seconds.
     */
    public static final ThreadPoolExecutor workerPool = new ThreadPoolExecutor(0, 2, 30L, TimeUnit.SECONDS, new SynchronousQueue());
    /**
     * Same shape with one thread, used for the one-time startup task and for cleanup after a
     * cancelled read; rejected work is dropped.
     */
    public static final ThreadPoolExecutor singleWorkerPool = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new SynchronousQueue());
    /**
     * Process-wide, so the startup task runs for at most one plugin instance even when several
     * engines attach.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Main-thread handler that runs the 15-second read timeouts and the five-minute release
     * timers.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ChannelHolder eventChannel;
    public ChannelHolder imageChannel;
    public Context context;
    public CallChannel methodChannel;
    /**
     * getInitialMedia results parked while the launch intent is still being read; each is answered
     * when the launch result arrives, or with null on reset or teardown.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Staged image shares by key, in insertion order; handleIntent refuses new image shares while
     * 8 are held.
     */
    public final LinkedHashMap sharesByKey = new LinkedHashMap();
    /**
     * Release runnable posted for each key in sharesByKey, kept so removeShare can cancel it.
     */
    public final LinkedHashMap timeouts = new LinkedHashMap();
    public ShareEventSink eventSink;
    /**
     * Last busy state sent on the image-read stream, so updateHasPending only sends changes.
     */
    public boolean hasPendingShare;
    public ShareEventSink streamSink;
    /**
     * Launch-intent result not yet taken by getInitialMedia.
     */
    public ShareResult initialShare;
    /**
     * Latest result from a later intent, held while no event listener is attached.
     */
    public ShareResult pendingShare;
    /**
     * In-flight read for the launch intent; pendingRight holds the one for later intents.
     */
    public PendingShare pendingLeft;
    public PendingShare pendingRight;

    /**
     * Keeps the launch intent from being parsed again when the activity reattaches after a
     * configuration change.
     */
    public boolean initialShareHandled;
    public ActivityPluginBinding activityBinding;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context is kept for its cache directory, where image reads are staged.
        Context appContext = binding.applicationContext;
        this.context = appContext;
        Messenger messenger = binding.binaryMessenger;
        // Handles reset, releaseStagedShare and getInitialMedia; any other method name is answered
        // as not implemented.
        CallChannel channel = new CallChannel(messenger, "receive_sharing_intent/messages");
        channel.setMethodCallHandler(this);
        this.methodChannel = channel;
        // This object is the stream handler, so onListen and onCancel below manage eventSink.
        ChannelHolder eventCh = new ChannelHolder(messenger, "receive_sharing_intent/events-media");
        eventCh.setStreamHandler(this);
        this.eventChannel = eventCh;
        ChannelHolder imageCh = new ChannelHolder(messenger, "receive_sharing_intent/image-read");
        imageCh.setStreamHandler(new StreamHandler() {
            @Override
            public void onListen(ShareEventSink sink) {
                ReceiveSharingIntentPlugin.this.streamSink = sink;
                sink.send(hasPendingShare);
            }

            @Override
            public void onCancel() {
                ReceiveSharingIntentPlugin.this.streamSink = null;
            }
        });
        this.imageChannel = imageCh;
        // Runs only once per process, for the first engine that attaches.
        if (started.compareAndSet(false, true)) {
            // The flag is set before submitting, so if the pool rejects the task it is dropped and
            // never retried in this process.
            MultiTask command = new MultiTask(1, this);
            try {
                singleWorkerPool.execute(new TaskRunner(11, command));
            } catch (RejectedExecutionException e) {
            }
        }

    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        clearAll();

        // Keys are copied first because removeShare removes from sharesByKey; iterating the live
        // key set while removing would throw ConcurrentModificationException.
        for (Iterator pending = CollectionUtils.toList(this.sharesByKey.keySet()).iterator(); pending.hasNext();) {
            String key = (String) pending.next();
            this.removeShare(key);
        }

        if (this.methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }

        if (this.eventChannel != null) {
            eventChannel.setStreamHandler(null);
        }

        if (this.imageChannel != null) {
            imageChannel.setStreamHandler(null);
        }

        // Dropping both sinks stops any further sends after detach.
        this.eventSink = null;
        this.streamSink = null;
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
        ((HashSet) ((ActivityBindingImpl) binding).onNewIntentListeners).add(this);
        // Only the first attach reads getIntent; later intents arrive through onNewIntent.
        if (!initialShareHandled) {
            this.initialShareHandled = true;
            Activity activity = (Activity) ((ActivityBindingImpl) binding).activity;
            Intent intent = activity.getIntent();
            // true routes the result to initialShare and getInitialMedia rather than to the event
            // stream.
            this.handleIntent(intent, true);
        }
    }

    @Override
    public final void onDetachedFromActivity() {
        // Unregisters the intent listener, then cancels reads and drops held results and waiting
        // calls.
        this.onDetachedFromActivityForConfigChanges();
        this.clearAll();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Re-registers the listener; initialShareHandled stops the launch intent from being read
        // twice.
        this.onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            ((HashSet) ((ActivityBindingImpl) binding).onNewIntentListeners).remove(this);
        }

        this.activityBinding = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        String method = call.method;
        // The hash picks a case and equals confirms it; any other name, including a hash
        // collision, falls through to notImplemented.
        switch (method.hashCode()) {
            case 108404047:
                if (method.equals("reset")) {
                    // Only the launch read is cancelled here; a read for a later intent keeps
                    // running.
                    this.cancelPending(this.pendingLeft);
                    ShareResult initial = this.initialShare;
                    if (initial != null) {
                        ShareTask task = initial.task;
                        if (task != null) {
                            this.removeShare(task.key);
                        }
                    }

                    this.initialShare = null;
                    // The list is copied and cleared before replying, so the replies cannot see or
                    // change it.
                    Iterable calls = CollectionUtils.toList(this.pendingCalls);
                    this.pendingCalls.clear();
                    Iterator iterator = calls.iterator();

                    while (iterator.hasNext()) {
                        MethodResult it = (MethodResult) iterator.next();
                        // Waiting getInitialMedia calls get null, as if no share existed.
                        it.success(null);
                    }

                    this.updateHasPending();
                    ((PluginResult) result).success(null);
                    return;
                }
                break;
            case 994185170:
                if (method.equals("releaseStagedShare")) {
                    // A missing or non-string key is ignored, yet the call still succeeds.
                    String key = call.arguments instanceof String ? (String) call.arguments : null;
                    if (key != null) {
                        this.removeShare(key);
                    }

                    ((PluginResult) result).success(null);
                    return;
                }
                break;
            case 1199940982:
                if (method.equals("getInitialMedia")) {
                    // The launch intent is still being read; answer once it is done.
                    if (this.pendingLeft != null) {
                        this.pendingCalls.add(result);
                    } else {
                        // Consumes initialShare, so a second call gets null.
                        this.replyInitialShare(result);
                    }

                    return;
                }
        }
        ((PluginResult) result).notImplemented();
    }

    @Override
    public final void onListen(ShareEventSink sink) {
        this.eventSink = sink;
        // Flushes the one share held while nobody listened.
        ShareResult pending = this.pendingShare;
        if (pending != null) {
            this.pendingShare = null;
            this.sendShare(pending);
        }
    }

    @Override
    public final void onCancel() {
        this.eventSink = null;
        // Cancelling the media stream also drops launch state and in-flight reads, not just later
        // shares.
        this.clearAll();
    }

    @Override
    public final boolean onNewIntent(Intent intent) {
        this.handleIntent(intent, false);
        // Reports the intent as not consumed.
        return false;
    }

    /**
     * Returns null for intents this code does not handle, and otherwise a ShareContent of text, a
     * link or image URIs. It throws SizeLimitException with a user-facing message for shares it
     * refuses.
     */
    public static ShareContent parseIntent(Intent intent) throws SizeLimitException {
        String type = intent.getType();
        String mimeType = type != null ? type.toLowerCase(Locale.ROOT) : null;
        boolean isView = AppUtils.equalsNullSafe(intent.getAction(), "android.intent.action.VIEW");
        EmptyList empty = EmptyList.INSTANCE;
        // A VIEW with a type falls to the next branch and is handled like SEND, using its data
        // URI.
        if (isView && mimeType == null) {
            // A plain VIEW intent is only accepted as a web link.
            Uri data = intent.getData();
            if (data != null) {
                Collection webSchemes = ArrayUtils.toCollection(new String[]{"https", "http"});
                String scheme = data.getScheme();
                String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
                // The scheme is compared lowercased, so HTTPS also matches; any other scheme or an
                // empty host returns null at the end.
                if (webSchemes.contains(lowerScheme)) {
                    String host = data.getHost();
                    if (host != null && host.length() != 0) {
                        return new ShareContent(empty, data.toString(), true);
                    }
                }
            }
        } else if (ArrayUtils.toCollection(new String[]{"android.intent.action.SEND", "android.intent.action.SEND_MULTIPLE",
                "android.intent.action.VIEW"}).contains(intent.getAction())) {
            String action = intent.getAction();
            List uris;
            if ("android.intent.action.VIEW".equals(action)) {
                Uri data = intent.getData();
                uris = data != null ? ListUtils.listOf(data) : empty;
            } else if ("android.intent.action.SEND".equals(action)) {
                Parcelable stream;
                // API 33 adds a typed getter; older releases use the untyped one, and a non-Uri
                // extra counts as none.
                if (Build.VERSION.SDK_INT >= 33) {
                    stream = intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
                } else {
                    Parcelable extra = intent.getParcelableExtra("android.intent.extra.STREAM");
                    stream = extra instanceof Uri ? (Uri) extra : null;
                }
                uris = stream != null ? ListUtils.listOf(stream) : empty;
            } else {
                // SEND_MULTIPLE: on API 33 and up, the list is not size-checked here, only by the
                // cap below.
                if (Build.VERSION.SDK_INT >= 33) {
                    uris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri.class);
                } else {
                    ArrayList extras = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                    if (extras == null) {
                        uris = null;
                    } else {
                        // At most 8 images can be read per share.
                        if (extras.size() > 8) {
                            throw new SizeLimitException("一次最多可读取 8 张分享图片。");
                        }
                        // Any non-Uri element fails the whole list, so the filter below keeps
                        // every element.
                        for (Object item : extras) {
                            if (!(item instanceof Uri)) {
                                Requirements.fail("Wrong attachment type");
                                return null;
                            }
                        }
                        ArrayList filtered = new ArrayList();
                        for (Object item : extras) {
                            if (item instanceof Uri) {
                                filtered.add(item);
                            }
                        }
                        uris = filtered;
                    }
                }
                if (uris == null) {
                    uris = empty;
                }
            }

            // Some apps only attach images through the clip data.
            ClipData clipData;
            // Example: a SEND of type image/png with no EXTRA_STREAM but three clip items yields
            // those three URIs; a text/plain share never consults clip data.
            if (uris.isEmpty() && mimeType != null && mimeType.startsWith("image/")) {
                clipData = intent.getClipData();
            } else {
                clipData = null;
            }
            if (clipData != null && clipData.getItemCount() > 8) {
                throw new SizeLimitException("一次最多可读取 8 张分享图片。");
            }
            if (clipData != null) {
                int count = clipData.getItemCount();
                ArrayList clipUris = new ArrayList(count);
                for (int index = 0; index < count; index++) {
                    clipUris.add(clipData.getItemAt(index).getUri());
                }
                ArrayList checked = new ArrayList(IterableUtils.sizeOrDefault(clipUris));
                uris = checked;
                // A clip item without a URI, such as a text-only item, fails the share.
                for (Object item : clipUris) {
                    Uri uri = (Uri) item;
                    if (uri == null) {
                        Requirements.fail("Expected an image URI");
                        return null;
                    }
                    checked.add(uri);
                }
            }
            // Applies to every source, e.g. nine URIs from the typed API 33 getter.
            if (uris.size() > 8) {
                throw new SizeLimitException("一次最多可读取 8 张分享图片。");
            }

            CharSequence extraText;
            String text;
            // Only SEND carries text; SEND_MULTIPLE and VIEW never do.
            if (AppUtils.equalsNullSafe(intent.getAction(), "android.intent.action.SEND")
                    && (extraText = intent.getCharSequenceExtra("android.intent.extra.TEXT")) != null) {
                text = extraText.toString();
            } else {
                text = null;
            }
            // Text-only shares need a text type. Example: a SEND of type image/jpeg with
            // EXTRA_TEXT but no image falls through to the unsupported-attachment error below.
            if (uris.isEmpty() && text != null && mimeType != null && mimeType.startsWith("text/")) {
                return new ShareContent(empty, text, false);
            }
            if (uris.isEmpty()) {
                throw new SizeLimitException("暂不支持此附件，请分享文字、链接或图片。");
            }

            String[] mimeTypes = intent.getStringArrayExtra("android.intent.extra.MIME_TYPES");
            ArrayList media = new ArrayList(IterableUtils.sizeOrDefault(uris));
            int index = 0;
            for (Object item : uris) {
                Uri uri = (Uri) item;
                // A per-item type wins over the intent type unless it is the wildcard.
                String itemType;
                if (mimeTypes != null) {
                    // index stays equal to the position because every rejected item throws.
                    String declared = index >= 0 && index < mimeTypes.length ? mimeTypes[index] : null;
                    if (declared != null) {
                        itemType = declared.toLowerCase(Locale.ROOT);
                        if (itemType.equals("*/*")) {
                            itemType = null;
                        }
                        if (itemType == null) {
                            itemType = mimeType;
                        }
                    } else {
                        itemType = mimeType;
                    }
                } else {
                    itemType = mimeType;
                }
                // Each item must have an image type, a content scheme and a non-blank authority;
                // one failing item rejects the whole share, and any EXTRA_TEXT rides along with
                // accepted images.
                if (itemType != null && itemType.startsWith("image/") && AppUtils.equalsNullSafe(uri.getScheme(), "content")) {
                    String authority = uri.getAuthority();
                    if (authority != null && !StringChecks.isBlank(authority)) {
                        media.add(new SharedImage(uri, itemType));
                        index++;
                        continue;
                    }
                }
                throw new SizeLimitException("暂不支持此附件，请分享文字、链接或图片。");
            }
            return new ShareContent(media, text, false);
        }
        return null;
    }

    /**
     * isLaunchIntent picks the slot, pendingLeft or pendingRight, and decides where the result
     * goes.
     */
    public final void handleIntent(Intent intent, boolean isLaunchIntent) {
        String fallbackMessage = "无法读取分享内容，请从来源应用重新分享。";
        ShareContent share;
        try {
            share = parseIntent(intent);
        } catch (SizeLimitException e) {
            // Every parse failure first cancels the slot's running read so the error result
            // replaces it; only SizeLimitException carries its own message, and the other failures
            // use the fixed fallback text.
            cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
            String message = e.getMessage();
            String errorText = message != null ? message : fallbackMessage;
            ShareResult failure = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, failure);
            return;
        } catch (BadParcelableException e) {
            cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
            String errorText = "无法读取分享内容，请从来源应用重新分享。";
            ShareResult failure = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, failure);
            return;
        } catch (SecurityException e) {
            cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
            String errorText = "无法读取分享内容，请从来源应用重新分享。";
            ShareResult failure = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, failure);
            return;
        } catch (IllegalArgumentException e) {
            cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
            String errorText = "无法读取分享内容，请从来源应用重新分享。";
            ShareResult failure = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, failure);
            return;
        } catch (ClassCastException e) {
            cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
            String errorText = "无法读取分享内容，请从来源应用重新分享。";
            ShareResult failure = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, failure);
            return;
        }

        // Null means not a share intent: the running read and current results stay untouched.
        if (share == null) {
            return;
        }

        // A new share in a slot supersedes any read already running there.
        cancelPending(isLaunchIntent ? pendingLeft : pendingRight);
        ShareResult shareResult;
        // No URIs means text or a link, built at once. Example: a link share gives [{"path": <the
        // URL>, "type": "url"}]; a null text becomes an empty path.
        if (share.items.isEmpty()) {
            List entries;
            try {
                entries = ListUtils.listOf(new JSONObject()
                        .put("path", share.text == null ? "" : share.text)
                        .put("type", share.isUrl ? "url" : "text"));
            } catch (JSONException e) {
                // JSONException is checked; rethrow passes it on unchecked.
                throw rethrow(e);
            }
            JSONArray array = new JSONArray(entries);
            shareResult = new ShareResult(array, (String) null, (ShareTask) null, 6);
            this.dispatchShare(isLaunchIntent, shareResult);
        } else if (this.sharesByKey.size() >= 8) {
            String errorText = "尚有未处理的分享，请完成后再分享。";
            shareResult = new ShareResult((JSONArray) null, errorText, (ShareTask) null, 5);
            this.dispatchShare(isLaunchIntent, shareResult);
        } else {
            Context contextVal = this.context;

            File cacheDir = contextVal.getCacheDir();
            // requireNonNull throws NullPointerException if no cache directory is available.
            ShareTask task = new ShareTask(Objects.requireNonNull(cacheDir));
            PendingShare pending = new PendingShare();
            // Storing the read in its slot is what lets completePending recognise it and
            // cancelPending stop it.
            pending.task = task;
            pending.isInitial = isLaunchIntent;
            pending.cancellationSignal = new CancellationSignal();
            if (isLaunchIntent) {
                pendingLeft = pending;
            } else {
                pendingRight = pending;
            }

            updateHasPending();
            // Reading the shared media is given 15 seconds.
            long now = SystemClock.elapsedRealtime();
            // The same 15000 ms bounds both the deadline handed to the read and the timeout posted
            // on the main handler.
            ShareLimits limit = new ShareLimits(now + 15000L);
            ShareTimeoutTask timeoutTask = new ShareTimeoutTask(this, pending, isLaunchIntent);
            this.handler.postDelayed(timeoutTask, 15000L);
            pending.timeout = timeoutTask;
            try {
                // With both pool threads busy, a third read is rejected and reported as busy
                // through completePending, which clears the slot and its timeout before
                // dispatching.
                Future future = workerPool.submit(new TaskRunnable(this, share, pending, limit, 4));
                pending.future = future;
            } catch (RejectedExecutionException e) {
                ShareResult busy = new ShareResult((JSONArray) null, "正在处理其他分享，请稍后重试。", (ShareTask) null, 5);
                completePending(pending, busy);
            }
        }
    }

    /**
     * Records a result's staged task, then routes the result: launch results go to initialShare
     * and any waiting getInitialMedia calls, others to the event stream.
     */
    public final void dispatchShare(boolean isLaunchIntent, ShareResult result) {
        ShareTask task = result.task;
        if (task != null) {
            String key = task.key;
            this.sharesByKey.put(key, task);
            // Staged files are released after five minutes unless claimed earlier.
            TwoArgRunnable release = new TwoArgRunnable(11, this, task);
            // The runnable is stored under the same key so removeShare can cancel it.
            this.timeouts.put(key, release);
            this.handler.postDelayed(release, 300000L);
        }

        if (isLaunchIntent) {
            ShareResult previous = this.initialShare;
            if (previous != null) {
                ShareTask previousTask = previous.task;
                if (previousTask != null) {
                    // A newer launch result releases the staged files of the one it replaces.
                    this.removeShare(previousTask.key);
                }
            }
            this.initialShare = result;
            List calls = CollectionUtils.toList(this.pendingCalls);
            this.pendingCalls.clear();
            // replyInitialShare clears initialShare, so with two waiting calls the first gets the
            // result and the second gets null.
            for (Object call : calls) {
                this.replyInitialShare((MethodResult) call);
            }
        } else {
            this.sendShare(result);
        }

        // Re-sends the busy flag in case clearing the slot changed it.
        this.updateHasPending();
    }

    /**
     * Delivers a later-intent result to the event listener, or holds it until one subscribes.
     */
    public final void sendShare(ShareResult result) {
        ShareEventSink sinkVal = this.eventSink;
        if (sinkVal == null) {
            // Nobody listens yet: keep only the latest share until someone does.
            ShareResult previous = this.pendingShare;
            if (previous != null) {
                ShareTask previousTask = previous.task;
                if (previousTask != null) {
                    // The replaced share's staged files are released, since nothing can claim it
                    // any more.
                    this.removeShare(previousTask.key);
                }
            }
            this.pendingShare = result;
        } else {
            String errorMessage = result.errorMessage;
            if (errorMessage != null) {
                ChannelHolder channel = sinkVal.channel;
                // The error goes out only while this sink is uncancelled and is still the
                // channel's active sink, as a SHARE_READ_FAILED error envelope; otherwise it is
                // dropped.
                if (!sinkVal.cancelled.get() && ((AtomicReference) channel.second).get() == sinkVal) {
                    ChannelHolder channelValue = (ChannelHolder) channel.third;
                    ((Messenger) channelValue.first).send((String) channelValue.second,
                            ((ReplyCodec) channelValue.third).encodeErrorEnvelope("SHARE_READ_FAILED", errorMessage, null));
                }
            } else {
                String payload;
                if (result.payload != null) {
                    payload = result.payload.toString();
                } else {
                    payload = null;
                }

                // Success sends the payload's JSON string, or null when there is none.
                sinkVal.send(payload);
            }
        }
    }

    /**
     * Stops a read: clears its slot, drops its timeout, interrupts its worker with cancel(true),
     * queues cleanup work on the single-thread pool and cancels its task. A null argument does
     * nothing, and the busy flag is left for the caller to update.
     */
    public final void cancelPending(PendingShare pending) {
        if (pending != null) {
            if (pending.isInitial) {
                pendingLeft = null;
            } else {
                pendingRight = null;
            }

            ShareTimeoutTask timeout = (ShareTimeoutTask) pending.timeout;
            if (timeout != null) {
                handler.removeCallbacks(timeout);
            }

            Future future = (Future) pending.future;
            if (future != null) {
                future.cancel(true);
            }

            // If the single-thread pool is busy, this cleanup task is rejected and dropped.
            MultiTask task = new MultiTask(2, pending);
            try {
                singleWorkerPool.execute(new TaskRunner(11, task));
            } catch (RejectedExecutionException e) {
            }

            ((ShareTask) pending.task).cancel();
        }
    }

    public final void completePending(PendingShare pending, ShareResult result) {
        boolean isInitial = pending.isInitial;
        // Example: launch read A is replaced by B, so when A finishes pendingLeft is B, and A's
        // result is discarded and its task cancelled. A read removed by cancelPending is also
        // superseded, since its slot no longer points to it.
        boolean superseded = (isInitial ? pendingLeft : pendingRight) != pending;
        ShareTask task = (ShareTask) pending.task;
        if (superseded) {
            task.cancel();
        } else {
            if (isInitial) {
                pendingLeft = null;
            } else {
                pendingRight = null;
            }

            ShareTimeoutTask timeout = (ShareTimeoutTask) pending.timeout;
            if (timeout != null) {
                handler.removeCallbacks(timeout);
            }

            // A result that carries no staged task, such as an error, leaves the read's task
            // unowned, so it is cancelled here.
            if (result.task == null) {
                task.cancel();
            }

            dispatchShare(isInitial, result);
        }
    }

    public final void updateHasPending() {
        // Busy while either slot holds a read; the stream hears only transitions.
        boolean has = this.pendingLeft != null || this.pendingRight != null;
        if (has != this.hasPendingShare) {
            this.hasPendingShare = has;
            ShareEventSink sink = this.streamSink;
            if (sink != null) {
                sink.send(has);
            }

        }
    }

    /**
     * Releases one staged share: cancels its release timer, forgets any held result with the same
     * key and cancels its task. An unknown key changes nothing, so repeat calls are harmless.
     */
    public final void removeShare(String key) {
        Runnable removed = (Runnable) this.timeouts.remove(key);
        if (removed != null) {
            this.handler.removeCallbacks(removed);
        }

        ShareTask task;
        String desKey;
        if (this.initialShare != null) {
            task = this.initialShare.task;
            if (task != null) {
                desKey = task.key;
            } else {
                desKey = null;
            }
            if (AppUtils.equalsNullSafe(desKey, key)) {
                this.initialShare = null;
            }
        }
        if (this.pendingShare != null) {
            task = this.pendingShare.task;
            if (task != null) {
                desKey = task.key;
            } else {
                desKey = null;
            }
            if (AppUtils.equalsNullSafe(desKey, key)) {
                this.pendingShare = null;
            }
        }
        // Removing before cancelling means a repeat call for the same key finds nothing to cancel.
        ShareTask shareTaskVal = (ShareTask) this.sharesByKey.remove(key);
        if (shareTaskVal != null) {
            shareTaskVal.cancel();
        }

    }

    /**
     * Answers one getInitialMedia call and consumes the launch result: an error result becomes a
     * SHARE_READ_FAILED error, otherwise the reply is the payload's JSON string, or null when
     * nothing is held.
     */
    public final void replyInitialShare(MethodResult methodResult) {
        ShareResult initial = initialShare;
        initialShare = null;
        String text = initial != null ? initial.errorMessage : null;
        if (text != null) {
            methodResult.error("SHARE_READ_FAILED", text, null);
        } else {
            String jsonString = initial != null && initial.payload != null ? initial.payload.toString() : null;
            methodResult.success(jsonString);
        }
    }

    /**
     * Full reset: cancels both reads, releases the staged files of held results, answers waiting
     * getInitialMedia calls with null and re-sends the busy flag. Shares already handed to the app
     * stay in sharesByKey.
     */
    public final void clearAll() {
        cancelPending(this.pendingLeft);
        cancelPending(this.pendingRight);

        if (this.initialShare != null) {
            ShareTask initialTask = this.initialShare.task;
            if (initialTask != null) {
                this.removeShare(initialTask.key);
            }
        }

        if (this.pendingShare != null) {
            ShareTask pendingTask = this.pendingShare.task;
            if (pendingTask != null) {
                this.removeShare(pendingTask.key);
            }
        }

        // removeShare has already cleared these when they had staged tasks; results without a task
        // are cleared here.
        this.initialShare = null;
        this.pendingShare = null;
        List pending = CollectionUtils.toList(pendingCalls);
        pendingCalls.clear();

        for (Object call : pending) {
            ((MethodResult) call).success(null);
        }

        this.updateHasPending();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked and
        // erased, so the original exception is thrown unchanged; the return type lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
