/*
 * Row of button-like Segment views. select marks one segment selected and clears all others in the
 * segments list, which callers fill themselves. Each Segment wraps an inflated button, mirrors its
 * selected state onto that button and turns a button click into a click on the Segment, so
 * listeners set on the Segment see it. A segment's text can carry a description suffix, and only
 * one segment in the list has one at a time.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SegmentedControlView extends LinearLayout {
    public List<Segment> segments;

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.segments = new ArrayList();
    }

    public final void select(Segment option) {
        option.setSelected(true);
        Iterator it = this.segments.iterator();
        while (it.hasNext()) {
            Segment otherOption = (Segment) it.next();
            // equals is View's identity comparison here, so only the given segment stays selected.
            if (!otherOption.equals(option)) {
                otherOption.setSelected(false);
            }
        }
    }

    public static final class Segment extends LinearLayout implements OnClickListener {
        public final Button label;
        private final String defaultText;

        public Segment(Context context, String text) {
            super(context);
            this.defaultText = text;
            View root = LayoutInflater.from(getContext()).inflate(2131624012, null);
            this.label = (Button) root.findViewById(R.id.button);
            root.findViewById(R.id.container);
            this.label.setText(text);
            this.label.setVisibility(0);
            this.label.setOnClickListener(this);
            addView(root);
        }

        @Override
        public final void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);
            // Moves padding from the label to the segment so the total inset stays the same.
            // Example: a label with 16 px of left padding and setPadding(4, 0, 0, 0) gives the
            // segment 4 and the label 12.
            this.label.setPadding(this.label.getPaddingLeft() - left, this.label.getPaddingTop() - top, this.label.getPaddingRight() - right, this.label.getPaddingBottom() - bottom);
        }

        @Override
        public final void setSelected(boolean isSelected) {
            super.setSelected(isSelected);
            // Keeps the button's selected-state drawables in step with the segment.
            this.label.setSelected(isSelected);
        }

        public final void setDefaultText() {
            this.label.setText(this.defaultText);
        }

        public final void setTextDescription(String text) {
            // Requires the parent to be a SegmentedControlView. All listed segments revert to
            // plain text, so only this one carries a description.
            for (Segment option : ((SegmentedControlView) getParent()).segments) {
                option.setDefaultText();
            }
            Button button = this.label;
            // Example: a default text of Size and a text of Large show Size: Large.
            button.setText(this.defaultText + ": " + text);
        }

        @Override
        public final void onClick(View view) {
            // Forwards the button click to whatever OnClickListener is set on the segment.
            performClick();
        }
    }
}
