/*
 * Maps each row type string from a nav document to a layout resource id and to the classes that
 * inflate rows and compute row info. fromString matches the string without regard to case. It
 * returns TextDoubleRow for unknown strings and Null for null. getInflater and
 * getRowInfoCalculator create a new instance from the stored class on each call and bind it to the
 * calling document. resourceId is mutable state shared by every user of a constant, and
 * renderCellLayout and renderRowLayout switch it between the cell layout and the row layout.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import internal.AppLogger;
import common.BannerRowRenderer;
import common.UnknownRowTypeRenderer;
import internal.EmptyRowInflater;
import o.FieldNameRowInflater;
import o.SessionRowInflater;
import app.SessionRowInfoBuilder;
import app.MessageRowInflater;
import common.MessageRowRenderer;
import common.BaseRowRenderer;
import app.PersonRowViewBinder;
import app.PersonRowInfoBuilder;
import internal.ProfileRowInflater;
import o.BaseRowInflater;
import common.RowRenderer;
import internal.SectionHeaderRowInflater;
import app.Session2RowViewBinder;
import app.Session2RowInfoBuilder;
import app.SponsorRowInflater;
import common.SponsorRowRenderer;
import internal.SpotManItemRowInflater;
import app.SyncRowInflater;
import app.TextRowInflater;
import app.BodyRowInflater;

public enum RowRenderType implements Serializable{

    BannerRow("bannerrow_nav", 2131624362, BannerRowRenderer.class, BaseRowRenderer.class),
    /**
     * The five-argument form adds a separate cell layout id. Only ConversationMessageRow,
     * PersonRowNav, PersonRow and SponsorRow use it.
     */
    ConversationMessageRow("conversationmessage_row", 2131624377, 2131624014, MessageRowInflater.class, MessageRowRenderer.class),
    EmptyRow("emptyrow_nav", 2131624366, EmptyRowInflater.class, BaseRowRenderer.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624371, FieldNameRowInflater.class, BaseRowRenderer.class),
    ImageTextRow("imgtxtrow_nav", 2131624372, FieldNameRowInflater.class, BaseRowRenderer.class),
    FullImageRow("fullimgrow_nav", 2131624370, FieldNameRowInflater.class, BaseRowRenderer.class),
    HeadingRow("headingrow_nav", 2131624369, FieldNameRowInflater.class, BaseRowRenderer.class),
    PersonRowNav("personrow_nav", 2131624380, 2131624015, PersonRowViewBinder.class, PersonRowInfoBuilder.class),
    PersonRow("person_row", 2131624380, 2131624015, PersonRowViewBinder.class, PersonRowInfoBuilder.class),
    SponsorRow("sponsor_row", 2131624380, 2131624016, SponsorRowInflater.class, SponsorRowRenderer.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624384, SessionRowInflater.class, SessionRowInfoBuilder.class),
    RegularSession2Row("regularsession2row_nav", 2131624385, Session2RowViewBinder.class, Session2RowInfoBuilder.class),

    MailMessageRow("mailmessagerow_nav", 2131624375, MessageRowInflater.class, MessageRowRenderer.class),

    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624382, SessionRowInflater.class, SessionRowInfoBuilder.class),
    MasterSession2Row("mastersession2row_nav", 2131624383, Session2RowViewBinder.class, Session2RowInfoBuilder.class),

    SpotManProfileRow("profilerow_nav", 2131624391, ProfileRowInflater.class, BaseRowRenderer.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624390, ProfileRowInflater.class, BaseRowRenderer.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624388, FieldNameRowInflater.class, BaseRowRenderer.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624389, SpotManItemRowInflater.class, BaseRowRenderer.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624392, SectionHeaderRowInflater.class, BaseRowRenderer.class),
    TextRow("txtrow_nav", 2131624394, FieldNameRowInflater.class, BaseRowRenderer.class),
    TextRowApi("text_row", 2131624395, TextRowInflater.class, BodyRowInflater.class),
    TextDoubleRow("txtdblrow_nav", 2131624396, FieldNameRowInflater.class, BaseRowRenderer.class),

    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624386, SessionRowInflater.class, SessionRowInfoBuilder.class),
    TrackSession2Row("tracksession2row_nav", 2131624387, Session2RowViewBinder.class, Session2RowInfoBuilder.class),

    SyncRow("syncrow_nav", 2131624393, SyncRowInflater.class, BaseRowRenderer.class),

    /**
     * Uses the same layout id and classes as ImageTextRow under a different type string.
     */
    Row("row_nav", 2131624371, FieldNameRowInflater.class, BaseRowRenderer.class),

    //Conversation
    ConversationRow("conversation_row", 2131624364, null, ConversationRowInfoCalculator.class),

    /**
     * Null has neither class, so its calculator is null and its inflater is an
     * UnknownRowTypeRenderer. Its empty string means fromString("") returns Null, not the
     * fallback.
     */
    Null("", 0, null, null);

    private final String rowType;
    /**
     * Not final: renderCellLayout and renderRowLayout overwrite it on the shared constant, so the
     * change is seen by every later reader of that constant.
     */
    private int resourceId;
    private int cellResourceId;
    private int rowResourceId;
    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowRenderer> rowInfoCalculator;

    RowRenderType(String rowType, int resourceId, int cellResourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowRenderer> rowInfoCalc) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.cellResourceId = cellResourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalc;
    }

    /**
     * This form leaves cellResourceId at 0, so renderCellLayout on these constants sets resourceId
     * to 0.
     */
    RowRenderType(String rowType, int resourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowRenderer> rowInfoCalc) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalc;
    }

    protected static final String TAG = "RowRenderType";

    public static RowRenderType fromString(String navType) {
        if (navType == null) {
            return Null;
        }
        // Scans in declaration order; for example, "TEXT_ROW" matches TextRowApi.
        for (RowRenderType navRenderType : values()) {
            if(navType.equalsIgnoreCase(navRenderType.rowType)) {
                return navRenderType;
            }
        }
        //FallBACK for unknown types
        return TextDoubleRow;
    }

    /**
     * Returns null when no calculator class is set or the instance cannot be created; init runs
     * only on a non-null result.
     */
    public final <I extends RowInfo> RowRenderer<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowRenderer<I> calc = getRowInfoCalculatorInner();
        if (calc != null)
            calc.init(renderableNavDoc, this);
        return calc;
    }

    /**
     * Never returns null: a missing or failing inflater class falls back to UnknownRowTypeRenderer.
     */
    public final BaseRowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        BaseRowInflater inflater = getInflaterInner();
        // Binds the new instance to the document and to this type before returning it.
        inflater.attachDoc(renderableNavDoc, this);
        return inflater;
    }

    private BaseRowInflater getInflaterInner() {
        BaseRowInflater inflater;
        try {
            // newInstance needs an accessible no-argument constructor. Any exception is logged and
            // replaced by the fallback renderer.
            inflater = inflaterClass != null ? inflaterClass.newInstance() : new UnknownRowTypeRenderer();
        }catch (Exception e) {
            AppLogger.error(TAG, "No inflater could be intantiated!", e);
            inflater = new UnknownRowTypeRenderer();
        }

        return inflater;
    }

    private <I extends RowInfo> RowRenderer<I> getRowInfoCalculatorInner() {
        try {
            return rowInfoCalculator != null ? rowInfoCalculator.newInstance() : null;
        } catch (Exception e) {
            AppLogger.error(TAG, "No row calculator could be instantiated!", e);
        }

        return null;
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Switches this constant to its cell layout id; on four-argument constants that id is 0.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    /**
     * Restores the layout id captured at construction.
     */
    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        return this.rowType;
    }
}
