package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import internal.AppLogger;
import internal.BannerRowInflater;
import internal.DefaultRowInflater;
import internal.EmptyRowInflater;
import internal.GenericRowInflater;
import internal.LegacySessionRowInflater;
import internal.LegacySessionRowInfoCalculator;
import internal.MessageRowInflater;
import internal.MessageRowInfoCalculator;
import internal.NavRowInfoCalculator;
import internal.PersonRowInflater;
import internal.PersonRowInfoCalculator;
import internal.ProfileRowInflater;
import internal.RowInflater;
import internal.RowInfoCalculator;
import internal.SectionHeaderRowInflater;
import internal.SessionRowInflater;
import internal.SessionRowInfoCalculator;
import internal.SponsorRowInflater;
import internal.SponsorRowInfoCalculator;
import internal.SpotManItemRowInflater;
import internal.SyncRowInflater;
import internal.TextRowInflater;
import internal.TextRowInfoCalculator;

/**
 * Maps a row type string, matched case-insensitively, to a layout resource and the classes that
 * inflate and measure that row.
 */
public enum RowRenderType implements Serializable{

    BannerRow("bannerrow_nav", 2131624362, BannerRowInflater.class, NavRowInfoCalculator.class),
    /**
     * The extra id is the cell layout that renderCellLayout switches to.
     */
    ConversationMessageRow("conversationmessage_row", 2131624377, 2131624014, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow("emptyrow_nav", 2131624366, EmptyRowInflater.class, NavRowInfoCalculator.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624371, GenericRowInflater.class, NavRowInfoCalculator.class),
    ImageTextRow("imgtxtrow_nav", 2131624372, GenericRowInflater.class, NavRowInfoCalculator.class),
    FullImageRow("fullimgrow_nav", 2131624370, GenericRowInflater.class, NavRowInfoCalculator.class),
    HeadingRow("headingrow_nav", 2131624369, GenericRowInflater.class, NavRowInfoCalculator.class),
    PersonRowNav("personrow_nav", 2131624380, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    /**
     * Shares layout and classes with PersonRowNav; only the key differs.
     */
    PersonRow("person_row", 2131624380, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    /**
     * Reached by "sponsor_row" and also by "person_row" on the sponsor list nav.
     */
    SponsorRow("sponsor_row", 2131624380, 2131624016, SponsorRowInflater.class, SponsorRowInfoCalculator.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624384, LegacySessionRowInflater.class, LegacySessionRowInfoCalculator.class),
    RegularSession2Row("regularsession2row_nav", 2131624385, SessionRowInflater.class, SessionRowInfoCalculator.class),

    MailMessageRow("mailmessagerow_nav", 2131624375, MessageRowInflater.class, MessageRowInfoCalculator.class),

    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624382, LegacySessionRowInflater.class, LegacySessionRowInfoCalculator.class),
    MasterSession2Row("mastersession2row_nav", 2131624383, SessionRowInflater.class, SessionRowInfoCalculator.class),

    SpotManProfileRow("profilerow_nav", 2131624391, ProfileRowInflater.class, NavRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624390, ProfileRowInflater.class, NavRowInfoCalculator.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624388, GenericRowInflater.class, NavRowInfoCalculator.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624389, SpotManItemRowInflater.class, NavRowInfoCalculator.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624392, SectionHeaderRowInflater.class, NavRowInfoCalculator.class),
    TextRow("txtrow_nav", 2131624394, GenericRowInflater.class, NavRowInfoCalculator.class),
    TextRowApi("text_row", 2131624395, TextRowInflater.class, TextRowInfoCalculator.class),
    TextDoubleRow("txtdblrow_nav", 2131624396, GenericRowInflater.class, NavRowInfoCalculator.class),

    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624386, LegacySessionRowInflater.class, LegacySessionRowInfoCalculator.class),
    TrackSession2Row("tracksession2row_nav", 2131624387, SessionRowInflater.class, SessionRowInfoCalculator.class),

    SyncRow("syncrow_nav", 2131624393, SyncRowInflater.class, NavRowInfoCalculator.class),

    /**
     * Reuses ImageTextRow's layout id.
     */
    Row("row_nav", 2131624371, GenericRowInflater.class, NavRowInfoCalculator.class),

    //Conversation
    ConversationRow("conversation_row", 2131624364, null, ConversationRowInfoCalculator.class),

    /**
     * Returned for a null type; it yields a DefaultRowInflater and a null calculator.
     */
    Null("", 0, null, null);

    private final String rowType;
    /**
     * Mutable on a shared constant: renderCellLayout and renderRowLayout change it for every user
     * of that type until switched back.
     */
    private int resourceId;
    private int cellResourceId;
    private int rowResourceId;
    private final Class<? extends RowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    RowRenderType(String rowType, int resourceId, int cellResourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalc) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.cellResourceId = cellResourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalc;
    }

    /**
     * cellResourceId stays 0 here, so renderCellLayout sets resourceId to 0 for these types.
     */
    RowRenderType(String rowType, int resourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalc) {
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
        // The first constant in declaration order that matches wins.
        for (RowRenderType navRenderType : values()) {
            if(navType.equalsIgnoreCase(navRenderType.rowType)) {
                return navRenderType;
            }
        }
        //FallBACK for unknown types
        return TextDoubleRow;
    }

    /**
     * A new calculator each call; null when no class is set or instantiation fails, so callers
     * must check.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowInfoCalculator<I> calc = getRowInfoCalculatorInner();
        if (calc != null)
            calc.init(renderableNavDoc, this);
        return calc;
    }

    /**
     * Never returns null: a missing or failing inflater class falls back to DefaultRowInflater.
     */
    public final RowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        RowInflater inflater = getInflaterInner();
        inflater.setup(renderableNavDoc, this);
        return inflater;
    }

    private RowInflater getInflaterInner() {
        RowInflater inflater;
        try {
            // newInstance needs an accessible no-arg constructor; otherwise the failure is logged
            // and the default is used.
            inflater = inflaterClass != null ? inflaterClass.newInstance() : new DefaultRowInflater();
        }catch (Exception e) {
            AppLogger.error(TAG, "No inflater could be intantiated!", e);
            inflater = new DefaultRowInflater();
        }

        return inflater;
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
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
     * Changes the layout id of this constant for all its users, not one row.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        return this.rowType;
    }
}
