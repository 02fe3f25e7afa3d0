/*
 * ConstraintWidget that collects other widgets in a growable array, skipping null and itself. copy
 * rebuilds the list through the map from old widgets to new ones. addChildrenTo marks each held
 * widget visited in the given LayoutContext before passing each one to
 * ConstraintGraph.SOLVER.addChildren.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup extends ConstraintWidget implements WidgetCollector {
    /**
     * Only the first widgetCount slots are live. The array starts at 4 slots and doubles when
     * full, so the fifth add grows it to 8.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void copy(ConstraintWidget source, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(source, map);
        // source must be a WidgetGroup, or the cast throws ClassCastException. A widget missing
        // from map yields null, which add skips.
        WidgetGroup widgetGroup = (WidgetGroup)source;
        this.widgetCount = 0;
        int j = widgetGroup.widgetCount;
        for (int i = 0; i < j; i++) {
            add(map.get(widgetGroup.widgets[i]));
        }
    }

    @Override // o.WidgetCollector
    public final void add(ConstraintWidget widget) {
        if (widget == this || widget == null)
            return;
        // Double the capacity when the array is full
        if (widgetCount + 1 > widgets.length)
            widgets = Arrays.copyOf(widgets, widgets.length << 1);
        ConstraintWidget[] array = widgets;
        int count = widgetCount;
        array[count] = widget;
        widgetCount = count + 1;
    }

    @Override // o.WidgetCollector
    public final void clear() {
        widgetCount = 0;
        // Nulls every slot, not only the live ones, and keeps the current capacity.
        Arrays.fill(widgets, null);
    }

    public final void addChildrenTo(ArrayList<LayoutContext> contexts, int mode, LayoutContext graph) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget constraintWidget = widgets[i];
            if (!graph.visited.contains(constraintWidget))
                graph.visited.add(constraintWidget);
        }
        // Every widget is already in visited before the first addChildren call.
        for (int j = 0; j < widgetCount; j++) {
            ConstraintWidget constraintWidget = widgets[j];
            ConstraintGraph.SOLVER.addChildren(constraintWidget, mode, contexts, graph);
        }
    }

    @Override
    public void AudioAttributesImplBaseParcelizer() {}
}
