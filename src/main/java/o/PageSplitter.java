/*
 * Splits one large string into chunks and records the index of the first text line in each chunk.
 * The constructor rejects null, fills lines through splitLines, then sizes offsets to the chunk
 * count before computeOffsets fills it, so that order is required.
 */
package o;

import java.util.LinkedList;
import java.util.List;

public final class PageSplitter {
    private int firstLength = 50000;
    List<String> lines;
    int[] offsets;
    private int restLength = 20000;

    public PageSplitter(String text) {
        if (text == null) {
            throw new RuntimeException("text is Null");
        }
        List<String> linked = new LinkedList<>();
        this.lines = linked;
        splitLines(linked, text);
        this.offsets = new int[this.lines.size()];
        computeOffsets();
    }

    // Cuts the text into chunks that extend to the next line break after the chunk length
    private void splitLines(List<String> target, String text) {
        int currentPos;
        int nextPos;
        int len = text.length();
        int start = 0;
        // Each chunk runs to the first newline at or after the target length, and that newline is
        // dropped by start = nextPos + 1. Example: 60000 chars with a newline at 50010 gives chunk
        // [0, 50010); the next search starts at 70011, past the end, so indexOf returns -1 and the
        // second chunk runs to the end.
        while (start < len) {
            if (start == 0) {
                currentPos = start + this.firstLength;
            } else {
                currentPos = start + this.restLength;
            }
            int newlineIndex = text.indexOf("\n", currentPos);
            if (newlineIndex >= currentPos) {
                nextPos = newlineIndex;
            } else {
                nextPos = text.length();
            }
            if (nextPos > text.length()) {
                nextPos = text.length();
            }
            target.add(text.substring(start, nextPos));
            start = nextPos + 1;
        }
        // Empty text never enters the loop, so one empty chunk is added and lines always has at
        // least one entry, which keeps offsets[0] valid.
        if (start == 0) {
            target.add("");
        }
    }

    private void computeOffsets() {
        this.offsets[0] = 0;
        for (int i = 1; i < this.lines.size(); i++) {
            String s = this.lines.get(i - 1);
            int len1 = s.length();
            int len2 = s.replace("\n", "").length();
            // Newlines inside the previous chunk plus the dropped separator give the line shift.
            // Example: a first chunk with 3 newlines gives offsets[1] = 4.
            this.offsets[i] = this.offsets[i - 1] + (len1 - len2) + 1;
        }
    }
}
