/*
 * Moves keyboard focus between a fixed, ordered list of child view groups in a RelativeLayout. The
 * first focusSearch call turns the ids into the groups actually present. Each call then finds the
 * group that holds the focused view. It either falls back to the platform search, jumps into the
 * fragment container when a directional move finds nothing, or cycles forward or backward through
 * the visible groups to the first focusable view in the next one.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RelativeLayout} subclass that moves focus between a fixed set of view groups when navigating forward or
 * backward.
 */
public class PdfFocusLayout extends RelativeLayout {

    /**
     * Order matters: forward navigation walks this array front to back and wraps around, and ids
     * not found in the layout are dropped.
     */
    private static final int[] FOCUS_GROUP_IDS = {
            R.id.pspdf__toolbar_coordinator,
            R.id.pspdf__activity_tab_bar,
            R.id.pspdf__activity_fragment_container,
            R.id.pspdf__redaction_view,
            R.id.pspdf__navigate_back,
            R.id.pspdf__navigate_forward,
            R.id.pspdf__activity_thumbnail_bar
    };

    /**
     * Built once on the first focusSearch and never rebuilt, so groups that appear later are not
     * included.
     */
    private List<ViewGroup> focusGroups;

    /**
     * Scratch rect reused by every loop iteration; only the boolean result of getGlobalVisibleRect
     * is used.
     */
    private final Rect visibleRect = new Rect();

    public PdfFocusLayout(Context context) {
        super(context);
    }

    public PdfFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfFocusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusGroups == null) {
            focusGroups = new ArrayList<>();
            for (int id : FOCUS_GROUP_IDS) {
                final ViewGroup group = (ViewGroup) findViewById(id);
                if (group != null) {
                    focusGroups.add(group);
                }
            }
        }

        final ViewGroup focusGroup = findGroupContaining(focused);
        // Focus outside every group keeps the default behaviour.
        if (focusGroup == null) {
            return super.focusSearch(focused, direction);
        }

        final View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        final ViewGroup fragmentContainer = (ViewGroup) findViewById(R.id.pspdf__activity_fragment_container);
        // A directional move with no target anywhere lands on the first forward-focusable view in
        // the fragment container.
        if ((next == null) && (fragmentContainer != null) &&
                ((direction == View.FOCUS_UP) || (direction == View.FOCUS_DOWN) || (direction == View.FOCUS_LEFT) || (direction == View.FOCUS_RIGHT))) {
            return FocusFinder.getInstance().findNextFocus(fragmentContainer, null, View.FOCUS_FORWARD);
        }
        int increment;
        switch (direction) {
            case View.FOCUS_FORWARD:
                increment = 1;
                break;
            case View.FOCUS_BACKWARD:
                // Adding size-1 modulo size steps back one index; with 7 groups, from index 0 it
                // gives (0+6)%7 = 6, the last group.
                increment = focusGroups.size() - 1;
                break;
            default:
                return super.focusSearch(focused, direction);

        }
        final int startIndex = focusGroups.indexOf(focusGroup);
        // The loop stops when it wraps back to the start group, so each other group is tried at
        // most once.
        for (int i = (startIndex + increment) % focusGroups.size(); i != startIndex; i = (i + increment) % focusGroups.size()) {
            final ViewGroup group = focusGroups.get(i);
            // Skip groups that are hidden, fully transparent or entirely off screen.
            if (group.getVisibility() != View.VISIBLE || group.getAlpha() == 0.0f || !group.getGlobalVisibleRect(visibleRect)) {
                continue;
            }
            // Reaching the fragment container hands the move back to the default search from the
            // focused view.
            if (group.getId() == R.id.pspdf__activity_fragment_container) {
                return super.focusSearch(focused, direction);
            }
            final View view = FocusFinder.getInstance().findNextFocus(group, null, direction);
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Climbs the parent chain of view until it hits a group, stopping at a parent that is not a
     * View. It returns the first list entry that is or contains view, so list order decides
     * between nested groups.
     */
    private ViewGroup findGroupContaining(View view) {
        for (ViewGroup group : focusGroups) {
            boolean found = view == group;
            if (!found) {
                View child = view;
                while (child.getParent() != null && child.getParent() instanceof View) {
                    if (child.getParent() == group) {
                        found = true;
                        break;
                    } else {
                        child = (View) child.getParent();
                    }
                }
            }
            if (found) {
                return group;
            }
        }
        return null;
    }
}
