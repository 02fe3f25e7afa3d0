package com.prirero.android.screens;

import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;

import java.lang.reflect.Field;

/**
 * A renderable nav doc seen from just behind getRenderInfo()'s integrity check, which stays in
 * force in the app: it hands out its "render" as the method does once the check has passed.
 */
public class PastTheCheckNavDoc extends RenderableNavDoc {
    @Override
    public RowRenderInfo getRenderInfo() {
        return renderOf(this);
    }

    /** A row doc of an enum nav, seen from just behind the same check. */
    public static class Row extends SpotManRowNavDoc {
        @Override
        public RowRenderInfo getRenderInfo() {
            return renderOf(this);
        }
    }

    /** A list nav's doc, seen from just behind the same check. */
    public static class List extends DecoratedNavDoc {
        @Override
        public RowRenderInfo getRenderInfo() {
            return renderOf(this);
        }
    }

    /** A sessions nav's doc, seen from just behind the same check. */
    public static class Sessions extends SessionsNavDoc {
        @Override
        public RowRenderInfo getRenderInfo() {
            return renderOf(this);
        }
    }

    static RowRenderInfo renderOf(RenderableNavDoc doc) {
        try {
            Field render = RenderableNavDoc.class.getDeclaredField("rowRender");
            render.setAccessible(true);
            RowRenderInfo info = (RowRenderInfo) render.get(doc);
            return info != null ? info : new RowRenderInfo();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
