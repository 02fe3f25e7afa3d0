/*
 * Stand-in for the device camera: CameraX runs no camera under Robolectric. While the lifecycle
 * it is bound to is started, it hands its analyzer a preview frame every FRAME_INTERVAL_MS, as a
 * camera's analysis stream would: an NV21 frame of the picture in the image file that the run
 * names with the system property "scanner.frame". The file is read again for every frame, so a
 * run can change what the camera sees; without the file there is no frame. Robolectric starts no
 * content providers, so binding also does what ML Kit's MlKitInitProvider does at a device's start.
 */
package stubs.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class FrameCamera implements DefaultLifecycleObserver {
    public static final String FRAME_PROPERTY = "scanner.frame";
    public static final long FRAME_INTERVAL_MS = 500;

    public interface Analyzer {
        void analyze(@NonNull InputImage frame);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Analyzer analyzer;
    private final Runnable nextFrame = this::deliverFrame;

    private FrameCamera(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public static FrameCamera bindToLifecycle(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull Analyzer analyzer) {
        MlKitContext.initializeIfNeeded(context.getApplicationContext());
        FrameCamera camera = new FrameCamera(analyzer);
        owner.getLifecycle().addObserver(camera);
        return camera;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        handler.removeCallbacks(nextFrame);
    }

    private void deliverFrame() {
        InputImage frame = readFrame();
        if (frame != null) {
            analyzer.analyze(frame);
        }
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    private static InputImage readFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(path));
        } catch (IOException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        // NV21 needs even sides: the luminance plane, then one V/U pair per 2x2 block.
        int width = picture.getWidth() & ~1;
        int height = picture.getHeight() & ~1;
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                int luma = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
                nv21[y * width + x] = (byte) luma;
            }
        }
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return InputImage.fromByteArray(nv21, width, height, 0, InputImage.IMAGE_FORMAT_NV21);
    }
}
