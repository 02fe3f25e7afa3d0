package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the full-screen image layout names getRowCountForAccessibility: the image its binding shows. */
public class getRowCountForAccessibility extends AppCompatImageView {

    public getRowCountForAccessibility(Context context) {
        super(context);
    }

    public getRowCountForAccessibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
