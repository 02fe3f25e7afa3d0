/*
 * Expandable list adapter for filters. Each Filter is a group headed by its title with a clear
 * action, and each of its choice names is a checkable child row. Selection lives in selections,
 * which maps a group position to the set of chosen child positions. Child rows only read it to set
 * their checked state, while the clear listener receives this adapter and the group position. Both
 * row kinds reuse convertView and apply contrast-mode colours through Themer on every bind.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;
import com.prirero.watkins.R;

import common.ServiceLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "FilterExpandableAdapter";
    /**
     * Keys are group positions and values are child positions. A missing key means nothing is
     * selected in that group.
     */
    public ArrayMap<Integer, HashSet<Integer>> selections;
    public int state;
    private List<Filter> filters;
    private LayoutInflater inflater;
    private final ContrastModeHelper helper = ServiceLocator.contrastModeHelper();

    public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selections) {
        // Null arguments become empty collections, so counts and lookups never see null.
        this.filters = filters != null ? filters : new ArrayList<Filter>();
        this.inflater = LayoutInflater.from(context);
        this.selections = selections != null ? selections : new ArrayMap<Integer, HashSet<Integer>>();
        this.state = 2;
    }

    @Override
    public int getGroupCount() {
        return filters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the number of choice names, so getChild and getChildView index the
        // same list.
        return filters.get(groupPosition).getChoicesName().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        Filter f = filters.get(groupPosition);
        return f.getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Filter f = filters.get(groupPosition);
        return f.getChoicesName().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids restart at 0 in each group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated header layout must contain header_label and label_clear, and
            // label_clear's parent must be a LinearLayout.
            convertView = inflater.inflate(2131624068, parent, false);
        }
        Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background3);
        TextView headerLabel = (TextView) convertView.findViewById(R.id.header_label);
        headerLabel.setText(filters.get(groupPosition).getTitle());
        Themer.applyTextColor(null, headerLabel, NullNode.instance, ContrastModeColor.Foreground1);
        TextView clearButton = (TextView) convertView.findViewById(R.id.label_clear);
        clearButton.setText(ServiceLocator.translations().translate("filters.clear"));
        Themer.applyTextColor(null, clearButton, NullNode.instance, ContrastModeColor.Foreground1);
        ((LinearLayout) clearButton.getParent()).setOnClickListener(new ClearSelectionListener(this, groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(2131624408, parent, false);
        }
        Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background2);
        Filter filter = filters.get(groupPosition);
        List<String> data = filter.getChoicesName();
        String choice = data.get(childPosition);
        // The root of the inflated row layout must itself be a CheckedTextView for this cast.
        CheckedTextView checkedTextView = (CheckedTextView) convertView;
        checkedTextView.setText(choice);
        checkedTextView.setContentDescription(choice);
        Themer.applyTextColor(null, checkedTextView, NullNode.instance, ContrastModeColor.Foreground1);
        ContrastModeHelper helper = this.helper;
        // Outside the default appearance, the check mark is tinted with the Foreground1 contrast
        // colour.
        if (helper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            ColorStateList tint = ColorStateList.valueOf(helper.getColor(ContrastModeColor.Foreground1, -1));
            checkedTextView.setCheckMarkTintList(tint);
        }
        // Example: selections holding 1 → {0, 2} checks children 0 and 2 of group 1 and leaves
        // every child of the other groups unchecked.
        if (selections.get(groupPosition) != null) {
            checkedTextView.setChecked(selections.get(groupPosition).contains(childPosition));
        } else {
            checkedTextView.setChecked(false);
        }
        return checkedTextView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
