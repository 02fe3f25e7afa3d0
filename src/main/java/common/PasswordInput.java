package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The view that the layouts name PasswordInput: a AppCompatEditText as its bindings use it. */
public class PasswordInput extends AppCompatEditText {

    public PasswordInput(Context context) {
        super(context);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
