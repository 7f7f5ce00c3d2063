package unnamed;

/**
 * Answers the pending saveQr call of the social accounts channel with a status on the UI thread:
 * kind 0 after a picked document was written, kind 1 after a MediaStore save.
 */
public final class StatusRunnable implements Runnable {
    public final DocumentExportHandler handler;
    public final String status;
    public final int kind;

    public StatusRunnable(DocumentExportHandler handler, String status, int kind) {
        this.handler = handler;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.finishWithString(status);
    }
}
