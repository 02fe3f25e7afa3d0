/*
 * Links each kind of agenda row to its type string, RecyclerView view type, layout resource and
 * view-holder class. A constant can be looked up from the string or from the int view type, and an
 * unmatched value falls back to REGULAR. createViewHolder inflates the constant's layout and
 * builds its holder through reflection.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder;

import java.lang.reflect.Constructor;

import core.ErrorLogger;

public enum AgendaRowType {
    REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, R.layout.agenda_by_day_presentation_row, 1),
    MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, R.layout.agenda_by_day_master_row, 2),
    BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, R.layout.agenda_by_day_banner_row, 3);

    private Class<? extends BaseAgendaRowViewHolder> viewHolderClass;
    private String typeString;
    private int viewType;
    private int layoutResource;

    /**
     * The arguments come as layout, then view type, which is the opposite of the field order. The
     * view types 1, 2 and 3 are distinct, so fromViewType(x.getViewType()) returns x.
     */
    AgendaRowType(String typeString, Class<? extends BaseAgendaRowViewHolder> viewHolderClass, int layoutResource, int viewType) {
        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = layoutResource;
        this.viewType = viewType;
    }

    public static AgendaRowType fromTypeString(String type) {
        for (AgendaRowType value : AgendaRowType.values()) {
            // The match ignores case, so "Master" gives MASTER; null or unknown strings fall
            // through to REGULAR.
            if (value.typeString.equalsIgnoreCase(type)) {
                return value;
            }
        }

        return REGULAR; // fallback
    }

    public static AgendaRowType fromViewType(int type) {
        for (AgendaRowType value : AgendaRowType.values()) {
            // Unknown view type numbers also map to REGULAR rather than failing.
            if (value.viewType == type) {
                return value;
            }
        }

        return REGULAR; // fallback
    }

    public final int getViewType() {
        return viewType;
    }

    public final BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View raw = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        try {
            Constructor<? extends BaseAgendaRowViewHolder> constructor
                    = viewHolderClass.getConstructor(View.class);
            return constructor.newInstance(raw);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
