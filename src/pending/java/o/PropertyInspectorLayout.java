/*
 * Hosts one property inspector at a time inside a bottom sheet that init creates and adds as a
 * child. showInspector swaps in the inspector, can add a touch-catching view behind the sheet,
 * notifies lifecycle listeners and shows the sheet. The sheet's onHide callback notifies listeners
 * and calls detachInspector, which resets the children and clears the inspector; leaving the
 * window does the same. updatePadding recomputes the insets and bottom padding whenever an inset,
 * the draw-under flag or the inspector changes.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pspdfkit.internal.ce;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mg;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.views.inspector.bottomsheet.a;
import com.pspdfkit.ui.inspector.PropertyInspector;

public class PropertyInspectorLayout extends CoordinatorLayout implements PropertyInspectorController {
    public final ve<PropertyInspectorController.LifecycleListener> listeners = new ve<>();
    a<PropertyInspector> bottomSheet;
    @Nullable
    PropertyInspector propertyInspector;
    @Nullable
    private ce.d inspectorBinding;
    /**
     * Extra inset from setBottomInset; updatePadding adds it to systemBottomInset, and
     * detachInspector resets it to 0.
     */
    private int bottomInset;
    private int systemBottomInset;
    /**
     * When true, updatePadding keeps the bottom padding at 0.
     */
    private boolean drawUnderBottomInset = false;

    public PropertyInspectorLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PropertyInspectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PropertyInspectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isInspectorVisible(@NonNull PropertyInspector inspector) {
        ik.a(inspector, "inspector");
        return propertyInspector == inspector;
    }

    @Override
    public final boolean showInspector(@NonNull PropertyInspector inspector, boolean animated) {
        // Asking for the inspector that is already shown changes nothing and returns false.
        if (propertyInspector != null && propertyInspector == inspector) {
            return false;
        }

        // An inspector already on screen is replaced; these calls are the ones hideInspector
        // makes, with animation off.
        if (propertyInspector != null) {
            ce.e(this);
            bottomSheet.a(false);
        }

        propertyInspector = inspector;
        propertyInspector.setCancelListener(() -> hideInspector(true));
        // When propertyInspector.write is true, a transparent view filling the layout goes in at
        // index 0, below the sheet; it consumes every touch and hides the inspector on
        // ACTION_DOWN.
        if (propertyInspector.write) {
            final View v = new View(getContext());
            v.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    PropertyInspectorLayout.this.hideInspector(true);
                }
                return true;
            });
            v.setBackgroundColor(Color.TRANSPARENT);
            v.setSoundEffectsEnabled(false);
            addView(v, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Runs after propertyInspector is assigned, since updatePadding returns early while it is
        // null.
        updatePadding();

        bottomSheet.setContentView(propertyInspector);

        inspectorBinding = ce.a(this, new InspectorBindingCallback(this, inspector));
        for (PropertyInspectorController.LifecycleListener listener : listeners) {
            listener.onPreparePropertyInspector(propertyInspector);
        }

        // Animation is used only if it was requested and inspectorBinding.b() returns false.
        bottomSheet.b(animated && !inspectorBinding.b());
        return true;
    }

    /**
     * Left, top and right insets become margins when the layout params allow it, while the bottom
     * inset is stored for updatePadding; returning false does not consume the insets.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = insets.left;
            mlp.topMargin = insets.top;
            mlp.rightMargin = insets.right;
            this.setLayoutParams(mlp);
        }

        systemBottomInset = insets.bottom;

        updatePadding();

        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the children and drops the inspector even when the sheet never reported a hide.
        detachInspector();
    }

    @Override
    public final void addLifecycleListener(PropertyInspectorController.LifecycleListener listener) {
        listeners.a(listener);
    }

    @Override
    public void setBottomInset(int bottomSystemInset) {
        if (bottomInset == bottomSystemInset)
            return;

        bottomInset = bottomSystemInset;
        updatePadding();
    }

    @Override
    public void setDrawUnderBottomInset(boolean drawUnderNavigationBar) {
        if (drawUnderBottomInset != drawUnderNavigationBar) {
            drawUnderBottomInset = drawUnderNavigationBar;
            updatePadding();
        }
    }

    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // Ignore this, we are taking care of the layout ourselves.
        super.setFitsSystemWindows(false);
    }

    @Override
    public final boolean hideInspector(boolean animated) {
        // With no inspector, nothing happens and false is returned; propertyInspector is cleared
        // later, in detachInspector.
        if (propertyInspector == null)
            return false;

        ce.e(this);
        bottomSheet.a(animated);
        return true;
    }

    private void updatePadding() {
        if (propertyInspector == null)
            return;

        // The sheet and the inspector get the combined inset, for example 48 plus 16 gives 64; the
        // inspector is laid out again only when its stored value differs.
        bottomSheet.setBottomInset(systemBottomInset + bottomInset);
        if (propertyInspector.RemoteActionCompatParcelizer != systemBottomInset + bottomInset) {
            propertyInspector.RemoteActionCompatParcelizer = systemBottomInset + bottomInset;
            propertyInspector.requestLayout();
        }

        int bottomPadding = 0;
        // Without draw-under, the navigation bar counts only while SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // is clear; for example a bar size of 48 with a system inset of 48 pads by 48, while a
        // hidden bar gives 0 and no padding.
        if (!drawUnderBottomInset) {
            final Activity activity = qq.a(this);
            boolean hasNavigationBar =
                    (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            int navigationBarSize = 0;
            if (hasNavigationBar) {
                navigationBarSize = mg.a(activity);
            }

            // Pad by the system bottom inset only when the navigation bar covers it.
            if (navigationBarSize >= systemBottomInset) {
                bottomPadding = systemBottomInset;
            }
        }

        // Only the bottom padding changes; the other three sides keep their values.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    }

    private void detachInspector() {
        if (inspectorBinding != null) {
            inspectorBinding.d();
        }
        ce.f(this);

        // Make sure that the bottom sheet is attached to this layout.
        if (getChildCount() > 1 || getChildAt(0) != bottomSheet) {
            removeAllViews();
            addView(bottomSheet);
        }

        if (propertyInspector != null) {
            propertyInspector.IconCompatParcelizer();
            propertyInspector.setCancelListener(null);
            propertyInspector = null;
        }
        // Only the extra inset is reset; systemBottomInset is kept until fitSystemWindows sets it
        // again.
        bottomInset = 0;
    }

    /**
     * Called by constructors to set up the child controls.
     *
     * @param context      The context that the new view is being inflated in.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look for defaults.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray a =
                context.obtainStyledAttributes(attrs, new int[]{android.R.attr.elevation}, defStyleAttr, 0);
        // Uses android:elevation from attrs or defStyleAttr, and the given dimension resource when
        // that attribute is absent.
        int elevation =
                a.getDimensionPixelOffset(0,
                        context.getResources().getDimensionPixelOffset(2131165760));
        a.recycle();
        ViewHelper.setElevation(this, elevation);

        final PropertyInspectorLayout layout = this;
        bottomSheet = new a<PropertyInspector>(getContext());
        bottomSheet.setCallback(new a.a_2() {
            // Holds the value qb.a returns on show; onHide passes it to qb.b and then clears it,
            // so each value is passed back at most once.
            private com.pspdfkit.internal.ui.a.b inspectorState;

            // Listeners hear of the removal before detachInspector resets the children and clears
            // propertyInspector.
            @Override
            public final void onHide(a sheet) {
                if (propertyInspector != null) {
                    for (PropertyInspectorController.LifecycleListener listener : listeners) {
                        listener.onRemovePropertyInspector(propertyInspector);
                    }
                    propertyInspector.IconCompatParcelizer();

                    if (inspectorState != null) {
                        qb.b(layout.getContext(), inspectorState);
                        inspectorState = null;
                    }
                }

                detachInspector();
                ce.f(layout);
            }

            @Override
            public final void onShow(a sheet) {
                if (propertyInspector != null) {
                    for (PropertyInspectorController.LifecycleListener listener : listeners) {
                        listener.onDisplayPropertyInspector(propertyInspector);
                    }

                    // qb.a gets the previous value, which is null unless a second show came before
                    // a hide.
                    inspectorState = qb.a(layout.getContext(), inspectorState);
                }

                if (propertyInspector != null) {
                    propertyInspector.requestFocus();
                }
            }
        });
        // The sheet starts hidden and is added here once; detachInspector expects it to be the
        // only child at index 0.
        bottomSheet.setVisibility(GONE);
        addView(bottomSheet);
    }
}
