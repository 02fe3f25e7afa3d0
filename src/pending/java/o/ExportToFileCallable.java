/*
 * Writes a ShareableContent into a share file that DocumentSharing creates under the content's own
 * file name. It then returns a Single holding whatever SharedFileResolver resolves for that file.
 */
package o;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ExportToFileCallable implements Callable {

    private ShareableContent exporter;

    private Context context;

    public ExportToFileCallable(Context context, ShareableContent exportable) {
        this.context = context;
        this.exporter = exportable;
    }

    @Override
    public final Object call() throws IOException {
        Context context = this.context;
        ShareableContent exportable = this.exporter;
        // Failures while creating the file or writing to it reach the caller as IOException from
        // call.
        File file = DocumentSharing.createShareFile(context, exportable.getFileName());
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
        exportable.writeToStream(bufferedOutputStream);
        // The resolved value is wrapped in Single.just, so the Callable's result is a Single and
        // not the resolved value itself.
        return Single.just(SharedFileResolver.resolve(context, file));
    }
}
