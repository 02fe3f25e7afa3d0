/*
 * An immutable record of identifiers, optional Integer values, flags, an optional bitmap and a
 * list of ConsentEntry items. It is created through the nested Builder, whose build call goes
 * through the package-private constructor into the private one that assigns every field.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class TrackingConsent {
    public final int id;
    public final Integer firstValue;
    public final Integer secondValue;
    public final Integer thirdValue;
    public final Integer fourthValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean bitmapFlag;
    public final Bitmap bitmap;
    public final boolean numbersFlag;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;
    public final List<ConsentEntry> entries;
    public final boolean lastFlag;

    // Used by the builder; the numbers, their flag and the third flag are not taken over.
    TrackingConsent(int id, Integer firstValue, Integer secondValue, Integer thirdValue, Integer fourthValue, boolean bitmapFlag, Bitmap bitmap, boolean numbersFlag, int firstNumber, int secondNumber, int thirdNumber, int fourthNumber, boolean firstFlag, boolean secondFlag, boolean thirdFlag, List<ConsentEntry> entries, boolean lastFlag, byte b) {
        this(id, firstValue, secondValue, thirdValue, fourthValue, bitmapFlag, bitmap, false, 0, 0, 0, 0, firstFlag, secondFlag, false, entries, lastFlag);
    }

    private TrackingConsent(int id, Integer firstValue, Integer secondValue, Integer thirdValue, Integer fourthValue, boolean bitmapFlag, Bitmap bitmap, boolean numbersFlag, int firstNumber, int secondNumber, int thirdNumber, int fourthNumber, boolean firstFlag, boolean secondFlag, boolean thirdFlag, List<ConsentEntry> entries, boolean lastFlag) {
        this.id = id;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.bitmapFlag = bitmapFlag;
        this.bitmap = bitmap;
        this.numbersFlag = numbersFlag;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.entries = entries;
        this.lastFlag = lastFlag;
    }

    public static final class Builder {
        private final List<ConsentEntry> entries = new ArrayList<>();
        /**
         * The id stays -1 unless the caller sets it before build.
         */
        public int id = -1;
        public Integer firstValue = null;
        public Integer secondValue = null;
        public Integer thirdValue = null;
        public Integer fourthValue = null;
        public boolean firstFlag = false;
        public boolean secondFlag = false;
        /**
         * Built objects get bitmapFlag true and a null bitmap unless these private fields are
         * changed inside this class.
         */
        private boolean bitmapFlag = true;
        private Bitmap bitmap = null;
        public boolean lastFlag = true;

        public final TrackingConsent build() {
            // Every built object ends with numbersFlag false, all four numbers 0 and thirdFlag
            // false. Each receives this same entries list instance rather than a copy.
            return new TrackingConsent(this.id, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.bitmapFlag, this.bitmap, false, 0, 0, 0, 0, this.firstFlag, this.secondFlag, false, this.entries, this.lastFlag, (byte) 0);
        }
    }
}
