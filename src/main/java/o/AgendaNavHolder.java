/*
 * Binds an agenda screen's views to a nav-document view. The constructor looks up each child view
 * into a Holder, then styles the container background and the calendar frame's elevation. The
 * Holder must be assigned before setupViews runs, because setupViews reads its fields. release
 * detaches the filter chip listener and the pager adapter, then drops the view references and the
 * Holder itself, so getViewHolder returns null afterwards and no view call should follow release.
 */
package o;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;
import com.prirero.watkins.R;

import common.BaseNavDocView;

public final class AgendaNavHolder extends BaseNavDocView<AgendaNavDoc, AgendaNavFragment> {
    public AgendaNavHolder.Holder holder;

    @Override
    protected final void setupViews() {
        super.setupViews();
        this.initBaseViews();
        Themer.applyBackground(this.holder.container, NullNode.instance, ContrastModeColor.Background4);
        // Raises the calendar frame by 4 dp, converted to pixels by Dimensions.dpToPx.
        ViewStyles.applyElevation(this.holder.calendarFrame, Dimensions.dpToPx(4.0f));
    }

    @Override
    public final void release() {
        super.release();
        // Clears the listener and the adapter before nulling the fields, because once the
        // references are gone they can no longer be detached.
        this.holder.appliedFiltersChip.setOnClickListener(null);
        this.holder.sessionsPager.setAdapter(null);
        this.holder.sessionsPager = null;
        this.holder.calendarFrame = null;
        this.holder.noDataImage = null;
        this.holder.noDataDescription = null;
        this.holder.appliedFiltersChip = null;
        this.holder = null;
    }

    @Override
    public final BaseNavDocView.ViewHolder getViewHolder() {
        return this.holder;
    }

    public AgendaNavHolder(final AgendaNavFragment agendaNavFragment, final AgendaNavDoc agendaNavDoc, final View view) {
        super(agendaNavFragment, agendaNavDoc, view);
        // Created before setupViews, which reads the container and the calendar frame from it.
        this.holder = new AgendaNavHolder.Holder(view);
        this.setupViews();
    }

    public static final class Holder extends BaseNavDocView.ViewHolder
    {
        public ContainerLayout container;
        public RefreshLayout swipeRefreshLayout;
        public ViewPager sessionsPager;
        public FrameContainer calendarFrame;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public FilterChip appliedFiltersChip;

        public Holder(final View view) {
            super(view);
            this.container = (ContainerLayout)view.findViewById(R.id.agendaCL);
            this.swipeRefreshLayout = (RefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
            this.sessionsPager = (ViewPager)view.findViewById(R.id.sessions_pager);
            this.calendarFrame = (FrameContainer)view.findViewById(R.id.flCalendar);
            this.noDataImage = (ImageView)view.findViewById(R.id.noDataImage);
            this.noDataDescription = (TextView)view.findViewById(R.id.noDataDescription);
            (this.appliedFiltersChip = (FilterChip)view.findViewById(R.id.appliedFiltersChip)).setChipBackgroundColor(ColorStateList.valueOf((int)Themer.getThemeColor()));
        }
    }
}
