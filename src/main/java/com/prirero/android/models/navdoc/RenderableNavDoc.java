/*
 * Holds a nav document's deserialized row rendering settings and turns them into a row render
 * type, a row inflater and a row info calculator. Each call to getRenderInfo first runs an
 * integrity check. Its result array and timestamp live in static fields of a class reached by
 * reflection, so calls inside the cache window reuse the stored result. When the two counters in
 * that result differ, a report is built and the call does not return normally. All other accessors
 * go through getRenderInfo, and RowRenderInfo turns its stored theme map into a JsonNode the first
 * time it is read.
 */
package com.prirero.android.models.navdoc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import internal.ClassResolver;
import internal.IntegrityCheck;
import internal.IntegrityReport;
import o.BaseRowInflater;
import common.RowRenderer;

/**
 * Adds a "render" block to NavDoc; when the block is absent, callers get an empty RowRenderInfo
 * rather than null.
 */
public class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = -7129980483868348038L;

    /**
     * Jackson fills this from the "render" object; it may stay null, and getRenderInfo handles
     * that case.
     */
    @JsonProperty("render")
    private RowRenderInfo rowRender;

    @Override
    public RowRenderInfo getRenderInfo() {
        // Every throwable from the reflective calls below is rethrown unchanged through
        // sneakyThrow, so checked exceptions reach callers without a throws clause.
        try {
            // Integrity check; its state is reused for 1880 ms before it is computed again
            Object[] integrityState = null;
            boolean cacheValid;
            // Set to false only when no application context can be found; the counter comparison
            // is then skipped entirely.
            boolean runCheck = true;
            try {
                // Reads the time of the last check from a static long field, where -1 means no
                // check has run yet. The cache is valid while that time plus 1880 is at or past
                // elapsedRealtime; for example, a check at 10000 ms is reused up to 11880 ms.
                long lastCheckTime = ((Class) ClassResolver.resolve(12 - Color.blue(0), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 39694), Color.rgb(0, 0, 0) + 16777353)).getField("write").getLong(null);
                cacheValid = lastCheckTime != -1L && lastCheckTime + 1880L >= (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null);
            } catch (Exception e) {
                // Any reflection failure here becomes a RuntimeException with no message and no
                // cause.
                throw new RuntimeException();
            }

            if (cacheValid) {
                // Reuses the state array stored by the last check instead of computing it again.
                integrityState = (Object[]) ((Class) ClassResolver.resolve(12 - View.getDefaultSize(0, 0), (char) (Gravity.getAbsoluteGravity(0, 0) + 39694), Color.green(0) + 137)).getField("read").get(null);
            } else {
                // Gets the Application by reflection on ActivityThread.currentApplication; a null
                // result skips the check.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
                if (context != null)
                    context = context.getApplicationContext();

                if (context == null) {
                    runCheck = false;
                } else {
                    // Passes this object's identity hash and the constant 4 to the check routine.
                    // The array it returns must hold int arrays at indexes 0 and 1.
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        integrityState = (Object[]) Class.forName("com.prirero.android.adapters.decoration.AgendaDividerDecorationKt")
                                .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                                .invoke(null, context, identityHashCode, 4);
                    } catch (Throwable e) {
                        // Unwraps the reflection wrapper so the routine's own exception
                        // propagates; when there is no cause, the wrapper itself is thrown.
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    ((Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 12, (char) (ExpandableListView.getPackedPositionGroup(0L) + 39694), 137 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getField("read").set(null, integrityState);

                    // The timestamp is stored after the state array, which restarts the 1880 ms
                    // window from now.
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    ((Class) ClassResolver.resolve(11 - android.os.Process.getGidForName(""), (char) (KeyEvent.normalizeMetaState(0) + 39694), AndroidCharacter.getMirror('0') + 89)).getField("write").set(null, now);
                }
            }

            if (runCheck) {
                // The first element of the int array at index 1 is compared with the first element
                // at index 0; when they are equal, rendering continues untouched.
                int expected = ((int[]) integrityState[1])[0];
                int actual = ((int[]) integrityState[0])[0];
                if (actual != expected) {
                    List<Object> details = new ArrayList<>();
                    Object firstDetail;
                    try {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // The state array is wrapped in an outer Object[] so reflection passes it
                        // as the single Object[] argument instead of spreading its elements as
                        // separate arguments.
                        firstDetail = ((Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 15, (char) (-16767979 - Color.rgb(0, 0, 0)), 956 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, new Object[]{integrityState});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    details.add(firstDetail);

                    Object secondDetail;
                    try {
                        // Builds the second report detail from the same state array, wrapped the
                        // same way.
                        secondDetail = ((Class) ClassResolver.resolve(15 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 9237), ImageFormat.getBitsPerPixel(0) + 957))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, new Object[]{integrityState});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    details.add(secondDetail);

                    // The report is not stored, so any effect it has comes from its constructor.
                    new IntegrityReport(actual, expected, IntegrityCheck.write, details);
                    // Always divides by zero, so a failed check ends here
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }

            // Without a render block this returns a fresh RowRenderInfo on each call. Its render
            // type is null, so fromString maps it to Null.
            if (rowRender == null)
                return new RowRenderInfo();

            return rowRender;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private String getRowRenderTypeString() {
        return getRenderInfo().getRowNavRenderType();
    }

    @Override
    public RowRenderType getRowRenderType() {
        String renderType = getRowRenderTypeString();
        // This is the only case where the document id overrides the declared type: "person_row" on
        // the sponsor list renders as SponsorRow, and every other string goes through fromString.
        if ("person_row".equals(renderType) && "nav_sponsorlist".equals(id))
            return RowRenderType.SponsorRow;
        return RowRenderType.fromString(renderType);
    }

    @Override
    public BaseRowInflater getInflater() {
        // Creates a new inflater bound to this document on every call.
        return getRowRenderType().getInflater(this);
    }

    @Override
    public <I extends RowInfo> RowRenderer<I> getRowInfoCalculator() {
        return getRowRenderType().getRowInfoCalculator(this);
    }

    @Override
    public RowRenderType getRowRenderType(String sessionType) {
        return getRowRenderType();
    }

    @Override
    public JsonNode getRowThemeOverride() {
        return getRenderInfo().getRowThemeOverride();
    }

    @Override
    public RenderInfo getRenderInfo(String sessionType) {
        return getRenderInfo();
    }

    @Override
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType type) {
        return getRowThemeOverride();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The row type can come from "navtype" or "row_type", and the one Jackson applies last wins.
     * The theme comes either from "theme" or from "params".
     */
    public static class RowRenderInfo extends RenderInfo {

        private static final long serialVersionUID = -3362539197741511351L;
        private String rowNavRenderType;
        /**
         * A cache derived from the map; it is transient, so Java serialization keeps only the map
         * and the node is rebuilt on the next read.
         */
        private transient JsonNode rowThemeOverride;
        private Map rowThemeOverrideMap;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        @JsonProperty("navtype")
        public void setRowNavRenderType(String navtype) {
            this.rowNavRenderType = navtype;
        }

        @JsonIgnore
        public JsonNode getRowThemeOverride() {
            // With no theme map this returns MissingNode instead of null, so callers can keep
            // chaining path lookups.
            if (rowThemeOverrideMap == null)
                return MissingNode.getInstance();

            // The node is converted once and the same instance is returned on later calls.
            if (rowThemeOverride == null)
                rowThemeOverride = ObjectMapperFactory.getObjectMapper().convertValue(rowThemeOverrideMap, JsonNode.class);

            return rowThemeOverride;
        }

        @JsonProperty("theme")
        void setRowThemeOverride(Map overrideDict) {
            this.rowThemeOverrideMap = overrideDict;
        }

        @JsonProperty("row_type")
        public void setRowNavRenderTypeApi(String navtype) {
            this.rowNavRenderType = navtype;
        }

        @JsonProperty("params")
        public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
            // params must not be null. Its fields default to empty maps, so a "params" object
            // without "theme" leaves an empty map, and getRowThemeOverride then returns an empty
            // object node rather than MissingNode.
            this.rowThemeOverrideMap = params.theme;
            this.mustacheTemplates = params.mapping;
        }

        // Writes the theme map back out under "theme"
        @JsonProperty("theme")
        Map getRowThemeOverridePersistent() {
            return rowThemeOverrideMap;
        }

    }

    /**
     * Both maps start empty, so a key missing from the JSON gives an empty map, never null.
     */
    static class RowRenderInfoParams {
        @JsonProperty("mapping") public Map<String, Object> mapping = new HashMap<>();
        @JsonProperty("theme") public Map<String, Object> theme = new HashMap<>();

        private RowRenderInfoParams() {}
    }
}
