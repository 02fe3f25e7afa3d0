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

public class SegmentedOptionsLayout extends LinearLayout {
    /**
     * Callers fill this list. Adding views to the layout does not add them here.
     */
    public List<OptionView> options;

    public SegmentedOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.options = new ArrayList();
    }

    /**
     * Selects the given option and deselects every other listed one. The option need not be in the
     * list.
     */
    public final void select(OptionView option) {
        option.setSelected(true);
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            OptionView otherOption = (OptionView) it.next();
            if (!otherOption.equals(option)) {
                otherOption.setSelected(false);
            }
        }
    }

    public static final class OptionView extends LinearLayout implements OnClickListener {
        public final Button button;
        private final String defaultText;

        public OptionView(Context context, String text) {
            super(context);
            this.defaultText = text;
            // Inflating with no parent drops the root's layout_* attributes from the XML.
            View root = LayoutInflater.from(getContext()).inflate(2131624012, null);
            this.button = (Button) root.findViewById(R.id.button);
            root.findViewById(R.id.container);
            this.button.setText(text);
            this.button.setVisibility(0);
            this.button.setOnClickListener(this);
            addView(root);
        }

        @Override
        public final void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);
            // Option padding is taken off the button's own. For example, left 8 on a button padded
            // 20 leaves it 12, keeping its content 20 from the edge. Each call subtracts again.
            this.button.setPadding(this.button.getPaddingLeft() - left, this.button.getPaddingTop() - top, this.button.getPaddingRight() - right, this.button.getPaddingBottom() - bottom);
        }

        @Override
        public final void setSelected(boolean isSelected) {
            super.setSelected(isSelected);
            this.button.setSelected(isSelected);
        }

        public final void setDefaultText() {
            this.button.setText(this.defaultText);
        }

        public final void setTextDescription(String text) {
            // Requires the parent to be a SegmentedOptionsLayout. All listed options revert to
            // plain text, so only this one carries a description.
            for (OptionView option : ((SegmentedOptionsLayout) getParent()).options) {
                option.setDefaultText();
            }
            Button button = this.button;
            button.setText(this.defaultText + ": " + text);
        }

        @Override
        public final void onClick(View view) {
            // Forwards the button's click to this view's own click listener.
            performClick();
        }
    }
}
