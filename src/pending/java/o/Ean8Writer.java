/*
 * Encodes an 8-digit string as an EAN-8 barcode. encode rejects any format other than EAN_8 and
 * otherwise hands off to the superclass. encodeContents builds the module row as start guard, four
 * left digits, middle guard, four right digits and end guard, each written by appendPattern at a
 * running position.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class Ean8Writer extends UpcEanCodeWriter {
    @Override
    public final ModuleMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        if (barcodeFormat == BarcodeFormat.EAN_8) {
            return super.encode(str, barcodeFormat, i, i2, map);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Can only encode EAN_8, but got ");
        sb.append(barcodeFormat);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final boolean[] encodeContents(String str) {
        if (str.length() != 8) {
            StringBuilder sb = new StringBuilder();
            sb.append("Requested contents should be 8 digits long, but got ");
            sb.append(str.length());
            throw new IllegalArgumentException(sb.toString());
        }
        // 67 modules: a 3-module start guard, four 7-module digits, a 5-module middle guard, four
        // more digits and a 3-module end guard.
        boolean[] zArr = new boolean[67];
        int pos = appendPattern(zArr, 0, UpcEanPatterns.START_END_PATTERN, true) + 0;
        // Four digits on each side of the middle guard
        for (int i = 0; i <= 3; i++) {
            // Each character is parsed as one digit index, so a non-digit throws
            // NumberFormatException; left digits are written with the false flag, right ones with
            // true.
            pos += appendPattern(zArr, pos, UpcEanPatterns.DIGIT_PATTERNS[Integer.parseInt(str.substring(i, i + 1))], false);
        }
        int pos2 = pos + appendPattern(zArr, pos, UpcEanPatterns.MIDDLE_PATTERN, false);
        for (int i2 = 4; i2 <= 7; i2++) {
            pos2 += appendPattern(zArr, pos2, UpcEanPatterns.DIGIT_PATTERNS[Integer.parseInt(str.substring(i2, i2 + 1))], true);
        }
        // The end guard starts at 64 and fills the last three modules, so its returned width is
        // not needed.
        appendPattern(zArr, pos2, UpcEanPatterns.START_END_PATTERN, true);
        return zArr;
    }
}
