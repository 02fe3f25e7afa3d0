/*
 * Holds the mutable state of a Data Matrix encoding run: the message as ISO-8859-1 characters, the
 * chosen symbol, the shape hint, the position and the output buffer. The message constructor
 * checks the text and sets the position before the first character, and update() replaces the
 * symbol when more capacity is needed.
 */
package o;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;

public final class DataMatrixEncoding {

    public static class EncoderState {
        public String text;
        public SymbolDescriptor current;
        public SymbolDimension fadeColorFirst;
        public SymbolDimension fadeColorSecond;
        public int index;
        public int columns;
        public int rows;
        public SymbolShapeHint shape;
        public StringBuilder buffer;

        public EncoderState() {
        }

        public EncoderState(String message) {
            Charset charset = Charset.forName("ISO-8859-1");
            byte[] bytes = message.getBytes(charset);
            StringBuilder sb = new StringBuilder(bytes.length);
            // A '?' that is not in the message marks a character ISO-8859-1 cannot encode.
            for (byte b : bytes) {
                // Masking keeps bytes above 127 positive, so 0xE9 becomes char 233 rather than a
                // negative value.
                char c = (char) (b & 255);
                // A '?' byte passes only when the message has '?' at the same position, counted by
                // the characters appended so far.
                if (c != '?' || message.charAt(sb.length()) == '?') {
                    sb.append(c);
                } else {
                    throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
                }
            }
            this.text = sb.toString();
            this.shape = SymbolShapeHint.FORCE_NONE;
            this.buffer = new StringBuilder(message.length());
            this.index = -1;
        }

        // Picks a new symbol when none is chosen yet or the current one is too small.
        public void update(int requiredCapacity) {
            // Equal capacity keeps the current symbol; a capacity of 3 needing 5 triggers a
            // lookup, and a capacity of 8 needing 5 does not.
            if (this.current == null || requiredCapacity > this.current.dataCapacity) {
                this.current = SymbolDescriptor.lookup(requiredCapacity, this.shape, this.fadeColorSecond, this.fadeColorFirst);
            }
        }
    }
}
