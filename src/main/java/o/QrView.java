package o;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/** The view that the layouts name QrView: a RoundedImageView (corner radius, border, oval) as its users set it. */
public class QrView extends RoundedImageView {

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
