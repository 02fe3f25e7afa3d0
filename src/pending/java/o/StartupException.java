/*
 * Immutable states form a linked chain of tokens while a cost search explores encodings of a byte
 * text. Each append method returns a new state and never modifies this one. The pending byte count
 * must be closed into a byte-run token before the chain is turned into bits, which toBits does at
 * the text's end. isNotWorseThan compares two states so dominated ones can be dropped.
 */
package o;

import java.util.Iterator;
import java.util.LinkedList;

// One step of an encoding path: the chain of tokens so far, the current mode,
// the number of pending raw bytes and the total number of bits.
final class StartupException {
    /**
     * The starting state: EMPTY token, mode 0, no pending bytes and zero bits.
     */
    static final StartupException INITIAL = new StartupException(SlidingPaneLayout$SavedState.EMPTY, 0, 0, 0);
    private final SlidingPaneLayout$SavedState token;
    final int byteCount;
    final int mode;
    final int bitCount;

    private StartupException(SlidingPaneLayout$SavedState token, int mode, int byteCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
    }

    /**
     * Adds a mode-switch token only when the mode changes; its bit length is the high half of the
     * table entry. With bitCount 10, a switch length of 5 and a 5-bit value, the result has 20
     * bits. The result always has no pending bytes.
     */
    final StartupException switchModeAndAppend(int newMode, int value) {
        int newBitCount = this.bitCount;
        SlidingPaneLayout$SavedState newToken = this.token;
        if (newMode != this.mode) {
            // high 16 bits: length in bits, low 16 bits: code
            int switchEntry = EncoderTables.MODE_SWITCH_TABLE[this.mode][newMode];
            int switchBits = switchEntry >> 16;
            newToken = new ValueToken(newToken, switchEntry & 65535, switchBits);
            newBitCount += switchBits;
        }
        int valueBits = 5;
        if (newMode == 2) {
            valueBits = 4;
        }
        ValueToken valueToken = new ValueToken(newToken, value, valueBits);
        return new StartupException(valueToken, newMode, 0, newBitCount + valueBits);
    }

    /**
     * Stays in the current mode and adds a shift code followed by a 5-bit value. The shift code
     * takes 4 bits in mode 2 and 5 otherwise. From mode 2 with 20 bits, the result has 20 + 4 + 5
     * = 29 bits.
     */
    final StartupException appendShifted(int shiftMode, int value) {
        SlidingPaneLayout$SavedState currentToken = this.token;
        int shiftBits = 5;
        if (this.mode == 2) {
            shiftBits = 4;
        }
        int shiftCode = EncoderTables.SHIFT_TABLE[this.mode][shiftMode];
        ValueToken shiftToken = new ValueToken(currentToken, shiftCode, shiftBits);
        ValueToken valueToken = new ValueToken(shiftToken, value, 5);
        return new StartupException(valueToken, this.mode, 0, this.bitCount + shiftBits + 5);
    }

    final StartupException appendByte(int index) {
        SlidingPaneLayout$SavedState newToken = this.token;
        int newMode = this.mode;
        int newBitCount = this.bitCount;
        // Bytes are only collected in mode 0 or a mode other than 4 and 2, so those two modes
        // first switch to mode 0.
        if (newMode == 4 || newMode == 2) {
            int switchEntry = EncoderTables.MODE_SWITCH_TABLE[newMode][0];
            int switchBits = switchEntry >> 16;
            newToken = new ValueToken(newToken, switchEntry & 65535, switchBits);
            newBitCount += switchBits;
            newMode = 0;
        }
        int count = this.byteCount;
        // The pending count before this byte decides its cost: 0 or 31 costs 18 bits, 62 costs 9,
        // and any other count costs 8. Three bytes from an empty run cost 18 + 8 + 8 = 34 bits.
        int addedBits = (count == 0 || count == 31) ? 18 : count == 62 ? 9 : 8;
        StartupException next = new StartupException(newToken, newMode, this.byteCount + 1, newBitCount + addedBits);
        // the byte run is closed once it reaches 2078 bytes
        return next.byteCount == 2078 ? next.closeByteRun(index + 1) : next;
    }

    /**
     * Turns the pending bytes into a run ending just before index. With index 10 and 3 pending
     * bytes, the run starts at 7 with length 3. Mode and bit count are kept.
     */
    final StartupException closeByteRun(int index) {
        int count = this.byteCount;
        if (count == 0) {
            return this;
        }
        return new StartupException(this.token.addByteRun(index - count, count), this.mode, 0, this.bitCount);
    }

    /**
     * This state's cost is its bits plus the length of switching into the other's mode. 10 more
     * bits are added when the other has pending bytes and this one has none or more. With 40 bits,
     * a 5-bit switch and the penalty, the cost is 55, and the result is true only if the other has
     * at least 55 bits.
     */
    final boolean isNotWorseThan(StartupException other) {
        int cost = this.bitCount + (EncoderTables.MODE_SWITCH_TABLE[this.mode][other.mode] >> 16);
        int otherCount = other.byteCount;
        if (otherCount > 0 && (this.byteCount == 0 || this.byteCount > otherCount)) {
            cost += 10;
        }
        return cost <= other.bitCount;
    }

    final BitBuffer toBits(byte[] text) {
        LinkedList tokens = new LinkedList();
        // The chain links backwards through previous, so addFirst rebuilds it in forward order
        // before encoding.
        for (SlidingPaneLayout$SavedState current = closeByteRun(text.length).token; current != null; current = current.previous) {
            tokens.addFirst(current);
        }
        BitBuffer bits = new BitBuffer();
        Iterator it = tokens.iterator();
        while (it.hasNext()) {
            ((SlidingPaneLayout$SavedState) it.next()).appendTo(bits, text);
        }
        return bits;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[this.mode], Integer.valueOf(this.bitCount), Integer.valueOf(this.byteCount));
    }
}
