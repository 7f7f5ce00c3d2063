package unnamed;

/**
 * Answers the pending export with its file, on the UI thread. The source tells where it was saved:
 * 0 a freshly picked tree, 1 the saved tree, 2 Downloads.
 */
public final class ExportResultTask implements Runnable {
    public final DocumentExportHandler handler;
    public final ExportResult result;
    public final int source;

    public ExportResultTask(DocumentExportHandler handler, ExportResult result, int source) {
        this.handler = handler;
        this.result = result;
        this.source = source;
    }

    @Override
    public void run() {
        handler.finishWithFile(result);
    }
}
