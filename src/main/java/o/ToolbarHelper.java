/*
 * Builds a toolbar's child views from a navigation document's items, rendering titles, images and
 * tap targets through TemplateRenderer with the given values. Buttons and image buttons come from
 * one shared layout in which only the matching widget is made visible. Segmented controls get one
 * themed segment per element, and the first segment is selected. Space items are recorded on a
 * ToolbarLayout container. An empty toolbar leaves the container as it is, while a non-empty one
 * clears it before adding anything.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarHelper {
    /**
     * Log tag, also used by EventClickListener when a target fails.
     */
    static String tag = "ToolbarHelper";

    public static void build(NavDoc navDoc, RenderValues renderValues, ViewGroup viewGroup, Fragment fragment) {
        List<ToolbarItem> toolbar = navDoc.getToolbar();
        // An empty list returns before removeAllViews, so the existing children stay.
        if (!toolbar.isEmpty()) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            viewGroup.removeAllViews();
            for (ToolbarItem toolbarItem : toolbar) {
                ToolbarItem.ToolbarItemType itemType = toolbarItem.getItemType();
                // Items with no type add nothing.
                if (itemType == null) {
                    continue;
                }
                String title;
                String image;
                List<String> tapTargets;
                switch (itemType) {
                    // Both button kinds share this branch; the title and image are rendered for
                    // either, though each kind uses only one of them below.
                    case Button:
                    case ImageButton:
                        title = TemplateRenderer.render(toolbarItem.getTitle(), renderValues);
                        image = TemplateRenderer.render(toolbarItem.getImage(), renderValues);
                        tapTargets = getTapTargets(toolbarItem.getEvents(), renderValues);
                        View.OnClickListener clickListener = new ToolbarButtonClickListener(tapTargets, fragment);
                        // toolbar button item layout
                        View inflate = (ViewGroup) from.inflate(2131624012, viewGroup, false);
                        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                        if (layoutParams != null) {
                            // -1 is MATCH_PARENT, so the item fills the toolbar's height.
                            layoutParams.height = -1;
                        }
                        if (itemType == ToolbarItem.ToolbarItemType.Button) {
                            Button button = (Button) inflate.findViewById(R.id.button);
                            button.setText(title);
                            button.setOnClickListener(clickListener);
                            // 0 is View.VISIBLE; the layout's other widget keeps whatever
                            // visibility it was inflated with.
                            button.setVisibility(0);
                            Themer.applyButtonTheme("bar_button", button, ThemeHelper.getInstance().getTheme().getNav(navDoc));
                        } else {
                            ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.image_button);
                            imageButton.setOnClickListener(clickListener);
                            imageButton.setVisibility(0);
                            ImageLoader.load(image, imageButton, new ImageLoader.Callback() {
                                @Override
                                public final void onLoadingComplete(Drawable drawable) {
                                    // Asks for a new layout once the drawable arrives, since its
                                    // size can change the button's measured size.
                                    imageButton.requestLayout();
                                }
                            }, null, null, false, false, false, null, null, 1016);
                        }
                        viewGroup.addView(inflate);
                        break;
                    case SegmentedControl:
                        // segmented control item layout
                        SegmentedControlView segmentedControl = (SegmentedControlView) from.inflate(2131624402, viewGroup, false);
                        JsonNode nav = ThemeHelper.getInstance().getTheme().getNav(navDoc);
                        // Each element becomes a segment that is added both to the control's
                        // segments list and as a child view; its listener selects it and runs its
                        // tap targets.
                        for (ToolbarItem.SegmentedControlElement segmentedControlElement : toolbarItem.getElements()) {
                            String segmentTitle = TemplateRenderer.render(segmentedControlElement.getTitle(), renderValues);
                            SegmentedControlView.Segment segment = new SegmentedControlView.Segment(segmentedControl.getContext(), segmentTitle);
                            Themer.applyTheme("segmented_control", segment.label, nav);
                            segmentedControl.segments.add(segment);
                            segmentedControl.addView(segment);
                            segment.setOnClickListener(new EventClickListener(segment, getTapTargets(segmentedControlElement.getEvents(), renderValues), fragment));
                        }
                        // horizontal padding between segments
                        int dimension = (int) segmentedControl.getResources().getDimension(2131165843);
                        int size = segmentedControl.segments.size();
                        // Padding goes only on inner sides. With three segments and a dimension of
                        // 8, the paddings are (0 left, 8 right), (8, 8) and (8, 0). A single
                        // segment takes the first branch, so it gets right padding only.
                        for (int i = 0; i < size; i++) {
                            SegmentedControlView.Segment segment = (SegmentedControlView.Segment) segmentedControl.segments.get(i);
                            // The first segment is selected through its parent, which is the
                            // control it was added to above.
                            if (i == 0) {
                                segment.setPadding(0, 0, dimension, 0);
                                ((SegmentedControlView) segment.getParent()).select(segment);
                            } else if (i == segmentedControl.segments.size() - 1) {
                                segment.setPadding(dimension, 0, 0, 0);
                            } else {
                                segment.setPadding(dimension, 0, dimension, 0);
                            }
                        }
                        viewGroup.addView(segmentedControl);
                        break;
                    case Space:
                        // Spaces apply only to a ToolbarLayout; in any other container they are
                        // dropped.
                        if (!(viewGroup instanceof ToolbarLayout)) {
                            break;
                        }
                        int width = toolbarItem.getWidth();
                        // A positive width gives a fixed space of that width; zero or a negative
                        // width gives a flexible space and marks the layout as having one.
                        if (width > 0) {
                            ToolbarLayout toolbarLayout = (ToolbarLayout) viewGroup;
                            toolbarLayout.spaces.add(new ToolbarLayout.FixedSpace(toolbarLayout.getContext(), width));
                            break;
                        }
                        ToolbarLayout flexibleLayout = (ToolbarLayout) viewGroup;
                        flexibleLayout.spaces.add(new ToolbarLayout.FlexibleSpace(flexibleLayout.getContext()));
                        flexibleLayout.hasFlexibleSpace = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Keeps only Tap events, in their order, and renders each target; other event types are
     * ignored, and an empty list gives an empty result.
     */
    private static List<String> getTapTargets(List<NavEvent> list, RenderValues renderValues) {
        List<String> arrayList = new ArrayList<>();
        for (NavEvent navEvent : list) {
            if (navEvent.getType() == NavEvent.NavEventType.Tap) {
                arrayList.add(TemplateRenderer.render(navEvent.getTarget(), renderValues));
            }
        }
        return arrayList;
    }
}
