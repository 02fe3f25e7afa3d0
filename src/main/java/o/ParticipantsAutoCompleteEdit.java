package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The view that the layouts name ParticipantsAutoCompleteEdit: a AppCompatAutoCompleteTextView as its bindings use it. */
public class ParticipantsAutoCompleteEdit extends AppCompatAutoCompleteTextView {

    public ParticipantsAutoCompleteEdit(Context context) {
        super(context);
    }

    public ParticipantsAutoCompleteEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantsAutoCompleteEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
