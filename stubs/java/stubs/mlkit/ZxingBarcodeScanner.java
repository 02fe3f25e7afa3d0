/*
 * Stand-in for ML Kit's bundled barcode scanner (BarcodeScanning.getClient()). Its reader is
 * native Android code that cannot load under Robolectric, so this scanner hands each frame to
 * ZXing and returns what ZXing reads as ML Kit Barcodes. It lives apart from the real ML Kit
 * classes, which stay on the class path unchanged.
 */
package stubs.mlkit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads each frame with ZXing's MultiFormatReader, from bitmap pixels or from the NV21 or YV12
 * luminance plane, and wraps the result as an ML Kit Barcode; a runtime error gives a failed Task.
 */
public final class ZxingBarcodeScanner implements BarcodeScanner {

    /** Where the app asks ML Kit for its scanner, it gets this one. */
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(read(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
    }

    /**
     * ML Kit reads media images, but here every such call, with or without a matrix, gives a
     * failed Task.
     */
    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees) {
        return Tasks.forException(new UnsupportedOperationException("no media images without a camera"));
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
        return process(image, rotationDegrees);
    }

    @Override
    public Task<List<Barcode>> process(MlImage image) {
        return Tasks.forException(new UnsupportedOperationException("MlImage frames are not read here"));
    }

    @Override
    public int getDetectorType() {
        return TYPE_BARCODE_SCANNING;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }

    /** A frame without a readable code gives an empty list, as ML Kit does. */
    private static List<Barcode> read(InputImage image) {
        // A frame gives at most one code here, while ML Kit returns every code it finds.
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminance(image))));
            barcodes.add(new Barcode(new ResultSource(result)));
        } catch (ReaderException e) {
            // nothing readable in this frame
        }
        return barcodes;
    }

    /**
     * The frame's rotation is ignored here, whereas ML Kit applies it before reading.
     */
    private static LuminanceSource luminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (image.getFormat() == InputImage.IMAGE_FORMAT_BITMAP) {
            int[] pixels = new int[width * height];
            image.getBitmapInternal().getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        if (image.getFormat() == InputImage.IMAGE_FORMAT_NV21 || image.getFormat() == InputImage.IMAGE_FORMAT_YV12) {
            // Both start with the full luminance plane, which is all ZXing reads.
            ByteBuffer buffer = image.getByteBuffer().duplicate();
            buffer.rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        throw new IllegalArgumentException("Unsupported image format " + image.getFormat());
    }

    /** One ZXing result seen through ML Kit's barcode fields. */
    private static final class ResultSource implements BarcodeSource {
        private final Result result;

        ResultSource(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            switch (result.getBarcodeFormat()) {
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case ITF: return Barcode.FORMAT_ITF;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            String text = result.getText();
            return text.startsWith("http://") || text.startsWith("https://") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            return null;
        }

        @Override
        public Point[] getCornerPoints() {
            return null;
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }
    }
}
