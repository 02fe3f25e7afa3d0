/*
 * Callable that checks its captured context and documentSource with ik.a, passes them to m7.a, and
 * returns what ob.a makes of that result; an IOException from this chain reaches whoever calls
 * call().
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m7;
import com.pspdfkit.internal.ob;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class RumErrorSourceType implements Callable {
    private Context context;
    private RumErrorSource documentSource;
    
    @Override
    public final Object call() throws IOException {
        final Context context = this.context;
        final RumErrorSource documentSource = this.documentSource;
        // Both values go through ik.a, context first, before m7.a is reached; the string names the
        // value being checked.
        ik.a(context, "context");
        ik.a(documentSource, "documentSource");
        return ob.a(m7.a(context, documentSource));
    }
    
    public RumErrorSourceType(final Context context, final RumErrorSource documentSource) {
        this.context = context;
        this.documentSource = documentSource;
    }
}
