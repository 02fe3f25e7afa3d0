/*
 * EditText that keeps a paragraph number for each visual line. setText wraps the given text in
 * TextLines and shows its first entry. Before the normal drawing, onDraw rebuilds lineNumberBuffer
 * whenever the layout's line count or the first marker of textLines has changed. Wrapped lines
 * share their paragraph's number.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class LineNumberEditText extends EditTextBase {

    /**
     * Holds one slot per visual line: breakFlags marks where a paragraph starts, and lineNumbers
     * holds the number shown for that line.
     */
    private LineNumberBuffer lineNumberBuffer;
    /**
     * Together with previousMarker, records the state of the last rebuild so onDraw can skip
     * recomputing when nothing changed.
     */
    private int lineCount;
    private TextLines textLines;
    private int previousMarker;

    public LineNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.requestFocus();
        this.lineNumberBuffer = new LineNumberBuffer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditTextHelper.attach(getContext(), this);
    }

    public void setText(String text) {
        this.textLines = new TextLines(text);
        text = textLines.lines.get(0);
        int selectionStart;
        int selectionEnd;

        // When there is a first line, the caret moves to the start. When there is none, the
        // current text is set again and the old selection is kept.
        if (text != null) {
            selectionStart = 0; selectionEnd = 0;
        } else {
            selectionStart = this.getSelectionStart();
            selectionEnd = this.getSelectionEnd();
        }
        CharSequence charSequence = text != null ? text : this.getEditableText();
        this.setText(charSequence);

        // Ensure valid selection
        int selection = 0;
        if (selectionStart >= 0 && selectionStart <= this.length()) {
            selection = selectionStart;
        }

        if (selection < 0 || selection > this.length()) {
            return;
        }

        // A non-empty range is restored as it was; otherwise only the caret is placed, falling
        // back to 0 when the old caret was out of range.
        if (selectionEnd != selectionStart) {
            this.setSelection(selectionStart, selectionEnd);
        } else {
            this.setSelection(selection);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Recompute the line numbers when the line count or the first number changes
        if (this.textLines != null && (this.lineCount != this.getLineCount() ||
                this.previousMarker != this.textLines.markers[0])) {

            this.previousMarker = this.textLines.markers[0];
            this.lineCount = this.getLineCount();

            LineNumberBuffer mLineNumberBuffer = this.lineNumberBuffer;
            int cursorPosition = this.textLines.markers[0];
            int lineCount = this.lineCount;
            Layout mLayout = this.getLayout();
            String textContent = this.getText().toString();

            // arrayOfBoolean[i] is true when visual line i ends with a newline.
            boolean[] arrayOfBoolean = new boolean[lineCount];

            mLineNumberBuffer.breakFlags = new boolean[lineCount];
            mLineNumberBuffer.lineNumbers = new int[lineCount];
            if (!TextUtils.isEmpty(textContent)) {
                for (int i = 0; i < lineCount; i++) {
                    int pos = mLayout.getLineEnd(i);
                    arrayOfBoolean[i] = textContent.charAt(pos - 1) == '\n';
                    if (arrayOfBoolean[i]) {
                        // Flag the first visual line of the paragraph ending here
                        int n;
                        // Walks back to the previous newline-terminated line, so n + 1 is the
                        // first line of this paragraph, or 0 for the first paragraph.
                        for (n = i - 1; n >= 0 && !arrayOfBoolean[n]; n--) {
                        }
                        mLineNumberBuffer.breakFlags[n + 1] = true;
                    }
                }
                // The first visual line of the last paragraph is always flagged, so text without a
                // trailing newline is still counted.
                int last;
                // Starting at lineCount - 2 finds the end of the paragraph before the last visual
                // line.
                for (last = lineCount - 2; last >= 0 && !arrayOfBoolean[last]; last--) {
                }
                mLineNumberBuffer.breakFlags[last + 1] = true;
                // Numbering starts from markers[0] and goes up by one at each flag. Example: with
                // markers[0] = 0 and text "ab\ncdef" where "cdef" wraps over two lines, the flags
                // are [true, true, false] and the numbers are [1, 2, 2].
                for (int i = 0; i < mLineNumberBuffer.breakFlags.length; i++) {
                    if (mLineNumberBuffer.breakFlags[i]) {
                        cursorPosition += 1;
                    }
                    mLineNumberBuffer.lineNumbers[i] = cursorPosition;
                }
            } else {
                // Empty text gets a single line numbered 1.
                mLineNumberBuffer.breakFlags[0] = false;
                mLineNumberBuffer.lineNumbers[0] = 1;
            }
        }
        super.onDraw( canvas);
    }
}
