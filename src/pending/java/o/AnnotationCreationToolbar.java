/*
 * Builds and drives a draggable contextual toolbar for annotation creation. attachController
 * registers the toolbar as a settings, mode and undo-history listener, builds the tool, undo/redo
 * and picker items, and syncs the selection. Item ids map to a tool and variant pair, first
 * through an optional ItemToolMapper and then through customToolMap, which createMenuItems fills.
 * Clicks go through onMenuItemClick, which toggles the picker, exits, undoes, redoes or asks the
 * controller to switch creation mode; the controller's mode and settings callbacks then re-select
 * the matching item and restyle icons. Most update methods return early while no controller is
 * attached, and detachController removes the listeners that attachController added.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds one controller at a time; theme colors and icon resources are read once in init, while the
 * menu items and the maps that describe them are built by createMenuItems on each attach.
 */
public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> implements AnnotationCreationListeners.SettingsChangeListener, AnnotationCreationListeners.ModeListener, UndoHistoryChangeListener {
    /**
     * Undo icon resource, read from the theme in init with R.drawable.pspdf__ic_undo as fallback;
     * used for the standalone undo item and passed to the undo/redo view.
     */
    private int undoIconRes;

    /**
     * Theme color passed as the second color of every created item and, until a controller color
     * is known, to h5.a for the initial picker icon.
     */
    private int secondaryColor;

    /**
     * Theme color used for the toolbar background and the exit item's icon, passed as the first
     * color of every created item and to h5.a for the picker icon.
     */
    private int primaryColor;

    /**
     * Default mapping from item id to tool and variant, filled by createMenuItems and consulted
     * after the mapper by findPairForId and findIdForPair; a put with an id already present
     * replaces its pair.
     */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> customToolMap = new SparseArray<>();
    /**
     * View shown inside the undo/redo group; created in createMenuItems only when the
     * configuration allows undo, and given canUndo and canRedo by updateUndoRedo.
     */
    private dq undoRedoView;

    /**
     * Ids of items whose icons are styled with the annotation color and thickness. See {@link #isToggleItem(int)} for more details.
     */
    private Set<Integer> toggleItemIds = new HashSet<>();
    /**
     * Overridden item mapping by {@link #setItemToAnnotationToolMapper(ItemToolMapper)}.
     */
    private ItemToolMapper itemToolMapper;

    /**
     * Set only by listenToUndoManager when the fragment configuration enables undo, and cleared on
     * detach; while null, undo and redo clicks and updateUndoRedo do nothing.
     */
    private UndoManager undoManager;

    /**
     * Redo icon resource, read from the theme in init with R.drawable.pspdf__ic_redo as fallback.
     */
    private int redoIconRes;

    /**
     * Currently attached controller, null when detached; isAttached reports this, and most update
     * paths return early on null.
     */
    private AnnotationCreationController controller;

    private static final int[] TOOLBAR_STYLEABLE = StyleAttrs.Attrs.toolbarStyleable;
    /**
     * Passed with TOOLBAR_STYLEABLE to obtainStyledAttributes in both init and createMenuItems, so
     * both read the same styled values.
     */
    private static final int DEF_STYLE_ATTR = 2130969485;

    /**
     * Entries from getMapping take precedence over customToolMap in every lookup, and isOverridden
     * makes isToggleItem accept every id.
     */
    public interface ItemToolMapper {
        /**
         * Should return the mapping we desire for annotation creation items.
         *
         * @return a mapping from item ids to the annotation tool and concrete variant we want to have activated when the item
         * gets selected.
         */
        @NonNull
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getMapping();

        /**
         * @return true, if every item should be treated as a toggle item by {@link AnnotationCreationToolbar#isToggleItem(int)}.
         */
        boolean isOverridden();
    }

    /**
     * All three constructors run init after the superclass constructor, so id, colors, icons and
     * layout params are set however the view is created.
     */
    public AnnotationCreationToolbar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Checks if a certain item shows annotation settings for a type of annotation/tool that we want to check the annotation color and
     * thickness for to style the icon.
     *
     * @param menuItemId Id of the menu item to check.
     * @return true, if that certain menu item represents an annotation whose icon should be styled.
     */
    private boolean isToggleItem(int menuItemId) {
        // With an overriding mapper every id qualifies, even one with no mapped pair; callers
        // still need findPairForId to return a pair before they style an icon.
        return (itemToolMapper != null && itemToolMapper.isOverridden()) || toggleItemIds.contains(menuItemId);
    }

    /**
     * Updates selected item to mark it as selected when entering annotation drawing modes.
     */
    private void updateSelectedItem() {
        // Returns before touching undo/redo or the picker, so nothing is synced until a controller
        // is attached.
        if (controller == null) {
            return;
        }

        updateUndoRedo();
        updatePicker();

        // We check if there is a mode that has one annotation mapped to it and that is not NONE.
        if (controller != null) {
            final AnnotationTool currentMode = controller.getActiveAnnotationTool();
            final AnnotationToolVariant currentVariant = controller.getActiveAnnotationToolVariant();
            if (currentMode != null && currentVariant != null) {
                // NONE clears every selection; any other tool is reverse-mapped to an item id, and
                // an unmapped pair or a missing item leaves the selection as it was.
                if (currentMode == AnnotationTool.NONE) {
                    // Just remove the selection from all the items
                    exitItemClearSelection();
                } else {
                    // Map the current tool and variant to the menu item id
                    final Number menuItemId = findIdForPair(new Pair<>(currentMode, currentVariant));
                    // And then select the item referenced with this menu item id
                    if (menuItemId != null) {
                        final ContextualToolbarMenuItem item = findMenuItemById(menuItemId.intValue());
                        if (item != null) {
                            selectItem(item);
                        }
                    }
                }
            }
        }

        // Update item states so that we can show the correct annotation style / thickness values.
        updateItemStates(menuItems);
    }

    private void updatePicker() {
        if (controller == null) {
            return;
        }

        final boolean shouldDisplayPicker = controller.shouldDisplayPicker();
        final ContextualToolbarMenuItem pickerItem = findMenuItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);
        // The icon is rebuilt from the controller's current color only while the picker is to be
        // shown.
        if (pickerItem != null && shouldDisplayPicker) {
            pickerItem.setIcon(h5.a(getContext(), primaryColor, controller.getColor()));
        }
        // INVISIBLE rather than GONE keeps the picker's space in the layout, so other items don't
        // shift when it appears.
        setItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, shouldDisplayPicker ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    private List<ContextualToolbarMenuItem> createMenuItems() {
        Context context = getContext();
        exitItem.setIconColor(primaryColor);

        i9 toolAvailability = uf.j();

        // A null configuration includes every tool item and both undo and redo.
        PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;

        List<ContextualToolbarMenuItem> result = new ArrayList<>(20);

        // Each item's icon resource is read from the same styled attributes as in init, falling
        // back to the item's own default resource.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, TOOLBAR_STYLEABLE, DEF_STYLE_ATTR, 0);
        ContextualToolbarMenuItem menuItem = null;
        for (AnnotationCreationToolMenuItem item : AnnotationCreationToolMenuItem.values()) {
            boolean isAvailable;
            // The eraser needs the check to pass for both AnnotationType.INK and
            // AnnotationTool.ERASER; every other item is checked against its own tool.
            if (item == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                isAvailable = (configuration == null) || (configuration != null && toolAvailability.a(configuration, AnnotationType.INK)) && toolAvailability.a(configuration, AnnotationTool.ERASER);
            } else {
                isAvailable = (configuration == null) || (configuration != null && toolAvailability.a(configuration, item.RemoteActionCompatParcelizer));
            }

            if (isAvailable) {
                Drawable drawable = DrawableLoader.load(context, a.getResourceId(item.MediaBrowserCompat$ItemReceiver, item.read));
                // An item whose drawable fails to load is skipped entirely: it gets no menu item,
                // no customToolMap entry and no toggle flag.
                if (drawable != null) {
                    menuItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(context, item.IconCompatParcelizer, drawable,
                            ye.a(context, item.AudioAttributesImplApi21Parcelizer, null), primaryColor,
                            secondaryColor, ContextualToolbarMenuItem.Position.START, true);
                    result.add(menuItem);

                    // Records the default id-to-pair mapping that click handling and selection
                    // sync rely on.
                    customToolMap.put(item.IconCompatParcelizer, new Pair<>(item.RemoteActionCompatParcelizer, item.AudioAttributesCompatParcelizer));

                    // Flagged items get their icons styled with annotation color and thickness by
                    // updateItemStates and onAnnotationCreationModeSettingsChange.
                    if (item.AudioAttributesImplApi26Parcelizer) {
                        toggleItemIds.add(item.IconCompatParcelizer);
                    }
                }
            }
        }

        // Recycling returns the TypedArray for reuse; it must not be read after this.
        a.recycle();


        // Undo is added only when the configuration allows it, and redo only when redo is allowed
        // as well, so redo never appears without undo.
        if (configuration == null || configuration.ComponentActivity$4()) {
            Drawable undoDrawable = DrawableLoader.load(context, undoIconRes);
            ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo, undoDrawable,
                    ye.a(context, 2132017789, null),
                    primaryColor, secondaryColor, ContextualToolbarMenuItem.Position.END, false);
            result.add(undoItem);
            if (configuration == null || configuration.registerForActivityResult()) {
                Drawable redoDrawable = DrawableLoader.load(context, redoIconRes);
                ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(context,
                        R.id.pspdf__annotation_creation_toolbar_item_redo, redoDrawable,
                        ye.a(context, 2132017715, null),
                        primaryColor, secondaryColor, ContextualToolbarMenuItem.Position.END, false);
                result.add(redoItem);
            }

            boolean undoEnabled = configuration == null || configuration.ComponentActivity$4();
            boolean redoEnabled = configuration == null || configuration.registerForActivityResult();
            undoRedoView = new dq(context, undoEnabled, redoEnabled, undoIconRes, redoIconRes);
            // The anchor reuses the undo item's id, so a click on the grouped undo/redo view
            // reaches the undo branch of onMenuItemClick.
            ContextualToolbarMenuItem anchor = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo,
                    undoRedoView, ye.a(context, 2132017789, null),
                    primaryColor, secondaryColor, ContextualToolbarMenuItem.Position.END, false);
            // The group has an empty sub item list and the anchor above; opening and closing its
            // submenu on click are turned off next.
            ContextualToolbarMenuItem undoRedoItem = ContextualToolbarMenuItem.write(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                    ContextualToolbarMenuItem.Position.END, false, new ArrayList<>(),
                    anchor);
            undoRedoItem.setOpenSubmenuOnClick(false);
            undoRedoItem.setCloseSubmenuOnItemClick(false);
            result.add(undoRedoItem);
            // Runs after undoRedoView is assigned, which updateUndoRedo uses; it returns early if
            // listenToUndoManager set no undo manager.
            updateUndoRedo();
        }

        // The picker starts invisible and untinted; updatePicker later sets its icon and
        // visibility from the controller.
        ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_picker,
                h5.a(context, primaryColor, secondaryColor),
                ye.a(context, 2132017583, null),
                primaryColor, secondaryColor, ContextualToolbarMenuItem.Position.END, false);
        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(View.INVISIBLE);
        result.add(pickerItem);
        return result;
    }

    /**
     * Returns true when the id has a mapped pair, or when the item is a group with a sub item that
     * does, searched recursively. Example: a group with unmapped sub item 10 and mapped sub item
     * 11 yields true; once isAdded is true, the short-circuit skips further recursion.
     */
    private boolean selectToolItem(int id, List<ContextualToolbarMenuItem> items) {
        if (findPairForId(id) != null) {
            return true;
        }
        // findMenuItem searches only the given list, which is why the recursion passes the group's
        // own sub item list.
        ContextualToolbarMenuItem item = findMenuItem(id, items);

        boolean isAdded = false;

        if (item != null && (item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty())) {
            // A single mapped sub item is enough for the group to count.
            for (ContextualToolbarMenuItem subItem : item.AudioAttributesImplApi26Parcelizer) {
                isAdded = isAdded || selectToolItem(subItem.getId(), item.AudioAttributesImplApi26Parcelizer);
            }
        }

        return isAdded;
    }

    private void updateUndoRedo() {
        if (undoManager == null) {
            return;
        }

        // Undo and redo count as allowed when no configuration is available.
        PdfConfiguration config = controller != null ? controller.getConfiguration() : null;

        boolean showUndoForCurrentAnnotationAvailable = config == null || config.ComponentActivity$4();
        boolean showRedoForCurrentAnnotationAvailable = config == null || config.registerForActivityResult();

        boolean canUndo = undoManager.canUndo();
        boolean canRedo = undoManager.canRedo();

        // The group is checked when at least one allowed action can run. Example: undo allowed but
        // canUndo false, redo not allowed but canRedo true leaves the group unchecked while the
        // redo item is checked.
        setItemChecked(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (showUndoForCurrentAnnotationAvailable && canUndo) || (showRedoForCurrentAnnotationAvailable && canRedo));
        setItemChecked(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setItemChecked(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);

        // Update the undo/redo view state.
        undoRedoView.b(canUndo);
        undoRedoView.a(canRedo);
    }

    /**
     * Finds the item id mapped to the given pair, looking in the mapper first and then in the default mapping.
     *
     * @return the last matching item id, or null if no item maps to the pair.
     */
    @Nullable
    private Integer findIdForPair(Pair<AnnotationTool, AnnotationToolVariant> pair) {
        // Scans every entry, so with several ids mapped to one pair the last in key order wins;
        // SparseArray iterates keys ascending, so ids 5 and 9 both mapped to the pair give 9.
        Integer result = null;
        if (itemToolMapper != null) {
            SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> mapping = itemToolMapper.getMapping();

            for (int i = 0; i < mapping.size(); i++) {
                final int key = mapping.keyAt(i);
                if (mapping.get(key).equals(pair)) {
                    result = key;
                }
            }
        }

        // The default mapping is scanned only when the mapper found no match, so mapper entries
        // take precedence.
        if (result == null) {
            for (int i = 0; i < customToolMap.size(); i++) {
                final int key = customToolMap.keyAt(i);
                if (customToolMap.get(key).equals(pair)) {
                    result = key;
                }
            }
        }

        return result;
    }

    private void init(@NonNull Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);
        // Reads the two colors and the undo and redo icon resources by index, with fallbacks from
        // findDefaultColor, customToolMapDefaultColor and the bundled drawables.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, TOOLBAR_STYLEABLE, DEF_STYLE_ATTR, 0);
        int textAttr = StyleAttrs.Attrs.toolbarTextAttr;
        primaryColor = a.getColor(6, findDefaultColor());
        int tintAttr = StyleAttrs.Attrs.toolbarTintAttr;
        secondaryColor = a.getColor(7, customToolMapDefaultColor());

        int iconAttr = StyleAttrs.Attrs.toolbarIconAttr;
        undoIconRes = a.getResourceId(27, R.drawable.pspdf__ic_undo);
        int backgroundAttr = StyleAttrs.Attrs.toolbarBackgroundAttr;
        redoIconRes = a.getResourceId(19, R.drawable.pspdf__ic_redo);

        a.recycle();

        exitItem.setIconColor(primaryColor);

        setToolbarColor(primaryColor);
        setDraggable(true);
        ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition;
        // The default position is LEFT when l6.a(getContext(), 540) returns true and TOP
        // otherwise; ToolbarConfigProvider may resolve a different position for this toolbar.
        if (l6.a(getContext(), 540)) {
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        } else {
            defaultPosition = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        }
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarConfigProvider.getInstance(getContext()).resolvePosition(this, defaultPosition);
        // The layout params accept every Position value, so dragging is not limited to the default
        // position.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position,
                EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));

        setMenuItemGroupingRule(new MenuGroupingRule(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    @Nullable
    private Pair<AnnotationTool, AnnotationToolVariant> findPairForId(int id) {
        // The mapper's entry takes precedence; SparseArray.get returns null for a missing key,
        // which triggers the fallback to customToolMap, and null is returned when neither holds
        // the id.
        Pair<AnnotationTool, AnnotationToolVariant> result = null;
        if (itemToolMapper != null) {
            final Pair<AnnotationTool, AnnotationToolVariant> toolPair = itemToolMapper.getMapping().get(id);
            result = toolPair;
        }
        if (result == null) {
            // Fall back to the default mapping if the mapper has no entry.
            result = customToolMap.get(id);
        }
        return result;
    }

    /**
     * Registers for undo history changes if undo is enabled for the fragment.
     */
    private void listenToUndoManager(AnnotationCreationController controller) {
        // Subscribes only when undo is enabled in the fragment configuration; otherwise
        // undoManager is not set and undo/redo stay inactive.
        final PdfFragment fragment = controller.getFragment();
        final PdfConfiguration config = fragment.getConfiguration();
        final boolean listenToUndoManager = config.ComponentActivity$4();
        if (listenToUndoManager) {
            undoManager = fragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /**
     * Detaches current controller from toolbar by removing listeners.
     */
    public final void detachController() {
        // Does nothing when no controller is attached; otherwise removes the two
        // annotation-manager listeners and the undo listener. The menu items are left in place.
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);

            controller = null;

            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }
    }

    /**
     * Recurses into sub items before handling the item itself, so a group and all its children are
     * refreshed. An item is styled only when isToggleItem holds and findPairForId returns a pair;
     * every other item has its icon overrides cleared.
     */
    final void updateItemStates(List<ContextualToolbarMenuItem> items) {
        if (controller == null) {
            return;
        }

        for (ContextualToolbarMenuItem item : items) {
            if (item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty()) {
                updateItemStates(item.AudioAttributesImplApi26Parcelizer);
            }

            boolean hasSubItems = item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty();
            Pair<AnnotationTool, AnnotationToolVariant> item2AnnotationType = null;
            if (hasSubItems) {
                // For groups, the style is looked up by the id of the group's anchor item.
                View anchor = item.AudioAttributesCompatParcelizer;
                // A group without an anchor is never styled and falls to the reset branch.
                item2AnnotationType = anchor != null && isToggleItem(anchor.getId()) ? findPairForId(anchor.getId()) : null;
            } else {
                // Single items are looked up by their own id.
                item2AnnotationType = isToggleItem(item.getId()) ? findPairForId(item.getId()) : null;
            }
            if (item2AnnotationType != null) {
                // Color and thickness come from the stored per-tool preferences, not from the
                // controller's current values used in onAnnotationCreationModeSettingsChange.
                final AnnotationPreferences stylePreferences = controller.getAnnotationPreferences();
                item.write(stylePreferences.getColor(item2AnnotationType.first, item2AnnotationType.second),
                        stylePreferences.getThickness(item2AnnotationType.first, item2AnnotationType.second));
            } else {
                // Reset icon overrides.
                item.AudioAttributesImplBaseParcelizer.IconCompatParcelizer = null;
                item.AudioAttributesImplBaseParcelizer.read = null;
                item.AudioAttributesImplApi21Parcelizer = false;
                item.read();
            }
        }
    }

    @Override
    public final boolean isAttached() {
        return controller != null;
    }

    @Override
    protected final void onMenuItemClick(ContextualToolbarMenuItem item) {
        ik.b(controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");

        // The selection state is read from the clicked item before it is replaced by its anchor
        // below.
        boolean isSelected = item.write();

        // A click on a group is handled as a click on its anchor item.
        if (item.AudioAttributesCompatParcelizer != null) {
            item = item.AudioAttributesCompatParcelizer;
        }

        if (!item.isEnabled()) {
            return;
        }

        if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            // show the annotation picker view
            controller.toggleAnnotationInspector();
        } else if (item == exitItem) {
            controller.exitActiveMode();
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || item.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            // Both the undo item and the undo/redo group trigger undo; nothing happens without an
            // undo manager or when nothing can be undone.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else {
            // Try to find the item
            Pair<AnnotationTool, AnnotationToolVariant> idPair = findPairForId(item.getId());
            // Ids with no mapped pair in either mapping are ignored.
            if (idPair != null) {
                AnnotationTool tool = idPair.first;
                AnnotationToolVariant toolVariant = idPair.second;

                AnnotationTool activeAnnotationMode = controller.getActiveAnnotationTool();
                // The mode change is skipped only when both the active tool and the requested tool
                // are NONE.
                boolean enterMode = !(activeAnnotationMode == AnnotationTool.NONE && tool == AnnotationTool.NONE);
                if (enterMode) {
                    AnnotationTool drawingMode = tool;
                    AnnotationTool currentActiveMode = controller.getActiveAnnotationTool();
                    AnnotationToolVariant currentActiveVariant = controller.getActiveAnnotationToolVariant();
                    // Clicking the item for the already active tool and variant while isSelected
                    // is true turns the mode off. Example: with INK and variant v active, clicking
                    // the item mapped to that pair switches to NONE, while an item for another
                    // variant switches straight to it.
                    boolean sameModeRequested = drawingMode == currentActiveMode && toolVariant.equals(currentActiveVariant);
                    // If the mode is to be unselected, select NONE
                    if (sameModeRequested && isSelected) {
                        drawingMode = AnnotationTool.NONE;
                    }
                    // NONE always goes with the variant from AnnotationToolVariant.write(),
                    // whatever variant the item maps to.
                    if (drawingMode == AnnotationTool.NONE) {
                        toolVariant = AnnotationToolVariant.write();
                    }
                    controller.changeAnnotationCreationMode(drawingMode, toolVariant);
                }
            }
        }
    }

    @Override
    public void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
    }

    @Override
    public void onExitAnnotationCreationMode(AnnotationCreationController controller) {
    }

    @Override
    public void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
        // Each mode change re-syncs undo/redo, the picker, the selection and the icon styles.
        updateSelectedItem();
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController changedController) {
        // Reads the attached controller rather than the argument, and restyles only the item
        // mapped to the active tool and variant plus the group anchored on it.
        updatePicker();
        if (controller != null) {
            final AnnotationTool activeTool = controller.getActiveAnnotationTool();
            final AnnotationToolVariant activeVariant = controller.getActiveAnnotationToolVariant();
            // Without an active tool and variant, only the picker is updated.
            if (activeTool == null || activeVariant == null) {
                return;
            }
            final Number id = findIdForPair(new Pair<>(activeTool, activeVariant));
            if (id != null) {
                // Find the group anchored at the active item, so it gets styled as well.
                Integer anchorId = null;
                // Keeps the last top-level group whose anchor has the active item's id; only the
                // top-level menuItems list is searched.
                for (ContextualToolbarMenuItem item : menuItems) {
                    if (item.AudioAttributesCompatParcelizer != null && item.AudioAttributesCompatParcelizer.getId() == id.intValue()) {
                        anchorId = item.getId();
                    }
                }
                final ContextualToolbarMenuItem menuItem = findMenuItemById(id.intValue());
                final ContextualToolbarMenuItem anchorItem = anchorId != null ? findMenuItemById(anchorId.intValue()) : null;

                // Unlike updateItemStates, this uses the controller's current color and thickness,
                // so the icons follow live setting changes.
                if (isToggleItem(id.intValue())) {
                    int color = controller.getColor();
                    float thickness = controller.getThickness();
                    if (menuItem != null) {
                        menuItem.write(color, thickness);
                    }

                    if (anchorItem != null) {
                        anchorItem.write(color, thickness);
                    }
                } else {
                    // Reset icon overrides.
                    if (menuItem != null) {
                        menuItem.AudioAttributesImplBaseParcelizer.IconCompatParcelizer = null;
                        menuItem.AudioAttributesImplBaseParcelizer.read = null;
                        menuItem.AudioAttributesImplApi21Parcelizer = false;
                        menuItem.read();
                    }

                    if (anchorItem != null) {
                        anchorItem.AudioAttributesImplBaseParcelizer.IconCompatParcelizer = null;
                        anchorItem.AudioAttributesImplBaseParcelizer.read = null;
                        anchorItem.AudioAttributesImplApi21Parcelizer = false;
                        anchorItem.read();
                    }
                }
            }
        }
    }

    @Override
    public final List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> menuItems) {
        // Tool pairs in their configured order; a lower index gives a sub item higher priority
        // when choosing each group's default.
        final List<Pair<AnnotationTool, AnnotationToolVariant>> defaultOrder = ToolbarConfigProvider.getInstance(getContext()).getToolPairs();

        for (ContextualToolbarMenuItem item : menuItems) {
            // Items with no mapped pair anywhere inside them are left untouched.
            if (!selectToolItem(item.getId(), menuItems)) {
                continue;
            }

            if (item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty()) {
                int bestPosition = Integer.MAX_VALUE;
                ContextualToolbarMenuItem bestItem = null;
                // Picks the sub item whose pair comes first in defaultOrder. Example: sub items at
                // positions 3, unlisted (-1) and 1 give the one at position 1.
                for (ContextualToolbarMenuItem subItem : item.AudioAttributesImplApi26Parcelizer) {

                    int position = defaultOrder.indexOf(findPairForId(subItem.getId()));
                    if (position == -1) {
                        // Not in defaults order.
                        continue;
                    }

                    if (position < bestPosition) {
                        bestPosition = position;
                        bestItem = subItem;
                    }
                }
                if (bestItem != null) {
                    item.setDefaultSelectedMenuItem(bestItem);
                    continue;
                }

                // Without an anchor, the first sub item becomes the default.
                if (item.AudioAttributesCompatParcelizer == null) {
                    item.setDefaultSelectedMenuItem(item.AudioAttributesImplApi26Parcelizer.get(0));
                }
            }
        }

        // Update the item selection on the next animation frame.
        postOnAnimation(new ItemSelectionUpdater(this));
        return menuItems;
    }

    @Override
    public final void refreshUndoRedo() {
        updateUndoRedo();
    }

    public final void attachController(AnnotationCreationController controller) {
        // Detach previous controller.
        detachController();

        // Set before listenToUndoManager and createMenuItems, which read this controller's
        // fragment and configuration.
        this.controller = controller;

        // Both listeners are removed again in detachController.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);

        // Must run before createMenuItems, whose updateUndoRedo call needs the undo manager to set
        // the undo/redo state.
        listenToUndoManager(controller);
        // Menu items are rebuilt on every attach, adding entries to customToolMap and
        // toggleItemIds.
        setMenuItems(createMenuItems());

        // Initialize state
        updateSelectedItem();
    }

    /**
     * Sets a mapper whose mapping of item ids to annotation tools is checked before the default mapping. See also
     * {@link #isToggleItem(int)}, which depends on the mapper's override state.
     *
     * @param itemMapper New mapper. Pass null to use only the default mapping.
     */
    public void setItemToAnnotationToolMapper(ItemToolMapper itemMapper) {
        // Takes effect on the next lookup; item icons and selection are not refreshed here.
        itemToolMapper = itemMapper;
    }
}
