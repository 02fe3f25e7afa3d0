// Stand-in for PSPDFKit (not served): shows an image of a document's media gallery, decoded from
// a file path, a file: or content: uri.
package internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageMediaView extends ImageView {
    private MediaDialogViewListener listener;

    public ImageMediaView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMediaViewListener(MediaDialogViewListener listener) {
        this.listener = listener;
    }

    public void loadMedia(String uri) {
        Bitmap bitmap = null;
        try {
            Uri parsed = Uri.parse(uri);
            if (parsed.getScheme() == null || "file".equals(parsed.getScheme())) {
                bitmap = BitmapFactory.decodeFile(parsed.getPath());
            } else {
                try (InputStream in = getContext().getContentResolver().openInputStream(parsed)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            com.pspdfkit.utils.PdfLog.w("PSPDFKit.MediaView", e, "Can't load image %s", uri);
        }
        setImageBitmap(bitmap);
        if (listener != null) {
            listener.hideLoadingProgress();
        }
    }
}
