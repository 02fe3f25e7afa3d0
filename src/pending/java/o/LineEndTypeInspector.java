/*
 * An inspector row for picking a line end type. The constructor builds one preview item per given
 * type, pairing a drawable with that type, and hands them to the base inspector along with the
 * current type; picks are cast back to LineEndType and passed on to the listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class LineEndTypeInspector extends a {
    private LineEndTypeListener listener;

    public interface LineEndTypeListener {
        void onLineEndTypePicked(LineEndTypeInspector lineEndTypeInspector, LineEndType lineEndType);
    }

    public LineEndTypeInspector(Context context, String str, List<LineEndType> list, LineEndType lineEndType, boolean z, LineEndTypeListener lineEndTypeListener) {
        super(context, str, createItems(context, list, z), lineEndType);
        this.listener = lineEndTypeListener;
    }

    private static List<a.b<LineEndType>> createItems(Context context, List<LineEndType> list, boolean z) {
        ArrayList arrayList = new ArrayList<>();
        pk palette = pk.a(context);
        // Preview line thickness in whole pixels
        int applyDimension = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        int color = palette.a();
        for (LineEndType lineEndType : list) {
            // The thickness is 2 dp scaled by display density and truncated, so density 1.5 gives
            // 3 px, passed on as a float.
            float f = applyDimension;
            // The flag decides which of the two line end arguments carries this type; the other
            // always gets NONE.
            ne drawable = new ne(context, color, f, LineEndPreviewStyle.DEFAULT, z ? lineEndType : LineEndType.NONE, z ? LineEndType.NONE : lineEndType);
            arrayList.add(new a.b<>(drawable, lineEndType));
        }
        return arrayList;
    }

    @Override
    public void onItemPicked(Object item) {
        LineEndType lineEndType = (LineEndType) item;
        LineEndTypeListener lineEndTypeListener = this.listener;
        // A null listener is allowed; picks are then dropped.
        if (lineEndTypeListener != null) {
            lineEndTypeListener.onLineEndTypePicked(this, lineEndType);
        }
    }
}
