/*
 * Abstracts a closable image with its width, height, crop rectangle and CameraX image info.
 */
package o;

import android.graphics.Rect;
import android.media.Image;

public interface ImageSource extends AutoCloseable {
    Image getImage();

    int getWidth();

    @Override // java.lang.AutoCloseable
    void close();

    int getHeight();

    void setCropRect(Rect rect);

    androidx.camera.core.ImageInfo getImageInfo();
}
