package unnamed;

/**
 * The next step of an export that could not be saved where it was tried, on the UI thread. Where
 * the user can pick a folder instead (0 Downloads refused, 1 no Downloads provider, 2 no Downloads
 * before API 29, 5 the saved folder lost its grant, 6 the saved folder refused, 7 the saved folder
 * is gone) the folder picker opens; after a failure (3 the export failed, 4 the picked folder
 * failed) the pending call gets an error.
 */
public final class ExportMessageTask implements Runnable {
    public final DocumentExportHandler handler;
    public final int message;

    public ExportMessageTask(DocumentExportHandler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        if (message == 3 || message == 4) {
            handler.failExport();
        } else {
            handler.openDocumentTree();
        }
    }
}
