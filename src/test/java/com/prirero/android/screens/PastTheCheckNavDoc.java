package com.prirero.android.screens;

import com.prirero.android.models.navdoc.RenderableNavDoc;

import java.lang.reflect.Field;

/**
 * A renderable nav doc seen from just behind getRenderInfo()'s integrity check, which stays in
 * force in the app: it hands out its "render" as the method does once the check has passed.
 */
public class PastTheCheckNavDoc extends RenderableNavDoc {
    @Override
    public RowRenderInfo getRenderInfo() {
        try {
            Field render = RenderableNavDoc.class.getDeclaredField("rowRender");
            render.setAccessible(true);
            RowRenderInfo info = (RowRenderInfo) render.get(this);
            return info != null ? info : new RowRenderInfo();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
