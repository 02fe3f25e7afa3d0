package com.prirero.android.screens;

import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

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

    /**
     * Every renderable doc of a test, whatever its class, seen from just behind the same check: for
     * docs the app reads itself (a function's parameters), with this package instrumented.
     */
    @Implements(RenderableNavDoc.class)
    public static class Shadow {
        @RealObject
        private RenderableNavDoc doc;

        @Implementation
        public RowRenderInfo getRenderInfo() {
            return renderOf(doc);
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
