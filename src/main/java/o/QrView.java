package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name QrView: a AppCompatImageView as its bindings use it. */
public class QrView extends AppCompatImageView {

    public QrView(Context context) {
        super(context);
    }

    public QrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
