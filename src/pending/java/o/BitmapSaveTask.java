/*
 * Callable that compresses a bitmap into a file and returns Results.wrap of the uri that
 * FileStorage gives for that file. A given file name is resolved through SharedFiles. Without one,
 * a uniquely named temp file is made in FileStorage's temp directory. Write failures surface as an
 * IOException from call.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapSaveTask implements Callable {
    private Context context;
    private Bitmap.CompressFormat format;
    private Bitmap bitmap;
    private int quality;
    private String fileName;

    public BitmapSaveTask(String fileName, Context context, Bitmap.CompressFormat format, Bitmap bitmap, int quality) {
        this.fileName = fileName;
        this.context = context;
        this.format = format;
        this.bitmap = bitmap;
        // The quality argument is ignored; images are always written at 99.
        this.quality = 99;
    }

    @Override
    public final Object call() throws IOException {
        String fileName = this.fileName;
        Context context = this.context;
        Bitmap.CompressFormat format = this.format;
        Bitmap bitmap = this.bitmap;
        int quality = this.quality;
        File imageFile;
        if (fileName != null) {
            imageFile = SharedFiles.fileFor(context, fileName);
        } else {
            String extension = ".jpg";
            // The extension follows the format: PNG and WEBP get their own, and any other format
            // falls back to .jpg.
            if (format == Bitmap.CompressFormat.PNG) {
                extension = ".png";
            } else if (format == Bitmap.CompressFormat.WEBP) {
                extension = ".webp";
            }
            File parent = FileStorage.tempDirectory(context);
            parent.mkdirs();
            imageFile = File.createTempFile("bitmap_", extension, parent);
            // createTempFile only reserves a unique name. The empty file is removed, and the
            // stream below creates it again.
            imageFile.delete();
        }
        // try-with-resources closes the stream, which flushes the buffer before the uri is
        // returned.
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(imageFile))) {
            bitmap.compress(format, quality, out);
        }
        return Results.wrap(FileStorage.uriFor(context, imageFile));
    }
}
