/*
 * Lays out contextual toolbar buttons in a strip that runs horizontally when the view is at least
 * as wide as tall, vertically otherwise. setMenuItems splits items into a start group packed from
 * the leading edge and an end group packed from the trailing edge, re-adding them as children at
 * scale zero. onMeasure sizes the strip from computeContentSize, and onLayout places each visible
 * button as a square, refreshing background and submenu indicators when bounds change.
 * AnimationSubscriber scales a list of items in or out and signals completion once all have
 * finished.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public final class ContextualToolbarMenuView extends ViewGroup {
	/**
	 * Items whose Position is START; the only group where the close button can get its larger
	 * slot.
	 */
	private final List<ContextualToolbarMenuItem> startItems = new ArrayList<>(2);
	private final List<ContextualToolbarMenuItem> endItems = new ArrayList<>(6);
	private int backgroundColor = Color.BLUE;
	/**
	 * True when any item passed to setMenuItems has the close-button id; computeContentSize then
	 * reserves one close-sized slot.
	 */
	private boolean hasCloseButton;
	/**
	 * Submenus get a transparent background and always take the edge offset.
	 */
	private boolean isSubmenu = false;
	private int buttonSize = 0;
	private int closeButtonSize = 0;

	public ContextualToolbarMenuView(Context context) {
		super(context);
		initDimensions(context);
	}

	public ContextualToolbarMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimensions(context);
	}

	public ContextualToolbarMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDimensions(context);
	}

	/**
	 * Falls back to TOP unless the parent reports a position: a ToolbarContainer through its
	 * layout params (write, or RemoteActionCompatParcelizer when write is null), or a
	 * PositionProvider directly.
	 */
	private ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
		ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
		if (getParent() instanceof ToolbarContainer) {
			ToolbarCoordinatorLayout.LayoutParams params = (ToolbarCoordinatorLayout.LayoutParams) ((ToolbarContainer)getParent()).getLayoutParams();
			if (params != null) {
				position = params.write == null ? params.RemoteActionCompatParcelizer : params.write;
			}
		} else if (getParent() instanceof PositionProvider) {
			position = ((PositionProvider)getParent()).getPosition();
		}
		return position;
	}

	private int getEdgeOffset() {
		// Zero only for a top-positioned, non-submenu strip when l6.a(context, 540) is false;
		// otherwise the value qq.a(context, 8) returns.
		return getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP && !this.isSubmenu && !l6.a(this.getContext(), 540) ? 0 : qq.a(this.getContext(), 8);
	}

	private void initDimensions(Context context) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 48 dp and 56 dp become truncated pixels; at
		// density 2 these are 96 and 112.
		this.buttonSize = (int)TypedValue.applyDimension(1, 48.0f, context.getResources().getDisplayMetrics());
		this.closeButtonSize = (int)TypedValue.applyDimension(1, 56.0f, context.getResources().getDisplayMetrics());
	}

	private void updateBackground() {
		ToolbarCoordinatorLayout.LayoutParams.Position position = this.getPosition();
		if (this.isSubmenu) {
			// Calls super.setBackgroundColor because this class overrides setBackgroundColor to
			// call back into this method, which would recurse; colour 0 leaves a submenu
			// transparent.
			super.setBackgroundColor(0);
		} else if (this.getWidth() < this.getHeight() || this.isSubmenu) {
			// Taller than wide means a vertical strip, drawn as a rectangle (shape 0) with every
			// corner rounded by 8 px.
			GradientDrawable background = new GradientDrawable();
			background.setShape(0);
			background.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
			background.setColor(this.backgroundColor);
            ViewHelper.setBackground(this, background);
		} else {
			super.setBackgroundColor(this.backgroundColor);
		}

		// TOP and LEFT put the indicator at bottom right, RIGHT at bottom left, any other position
		// hides it; AudioAttributesCompatParcelizer is called on each item after its corner is
		// set.
		for (ContextualToolbarMenuItem item : this.getMenuItems()) {
			if (position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP || position == ToolbarCoordinatorLayout.LayoutParams.Position.LEFT) {
				item.MediaBrowserCompat$CustomActionResultReceiver = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_RIGHT;
			} else if (position == ToolbarCoordinatorLayout.LayoutParams.Position.RIGHT) {
				item.MediaBrowserCompat$CustomActionResultReceiver = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_LEFT;
			} else {
				item.MediaBrowserCompat$CustomActionResultReceiver = ContextualToolbarMenuItem.SubmenuIndicatorPosition.NONE;
			}

			item.AudioAttributesCompatParcelizer();
		}
	}

	final int computeContentSize() {
		int itemCount = this.buttonSize;
		// Main-axis length: a close slot when hasCloseButton (else a regular one), a regular slot
		// for every other child including hidden ones, plus the offset on both sides. With 5
		// children, close button, 48 and 56 px, offset 8: 4 × 48 + 56 + 16 = 264.
		return (this.getChildCount() - 1) * itemCount + (this.hasCloseButton ? this.closeButtonSize : itemCount) + (this.getEdgeOffset() << 1);
	}

	// Snaps a coordinate to its button slot, shifted back by a quarter of a button.
	final int getIndexAt(int x) {
		// For x = 100, a 48 px button and no offset: floor(100 / 48) = 2, 2 − 0.25 = 1.75, 1.75 ×
		// 48 = 84.
		return (int)(((int)Math.floor((double)(x - this.getEdgeOffset()) / this.buttonSize) - 0.25) * this.buttonSize + this.getEdgeOffset());
	}

	/**
	 * Returns a fresh list, start items then end items, so callers can change it without touching
	 * either group.
	 */
	public final List<ContextualToolbarMenuItem> getMenuItems() {
		ArrayList<ContextualToolbarMenuItem> items = new ArrayList<>(this.startItems.size() + this.endItems.size());
		items.addAll(this.startItems);
		items.addAll(this.endItems);
		return items;
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Shape and indicator corners depend on size and parent, so they are rebuilt only when
		// bounds changed.
		if (changed) {
			this.updateBackground();
		}

		boolean horizontal = this.getWidth() >= this.getHeight();
		int edgeOffset = this.getEdgeOffset();
		boolean hasMovedToCloseButton = false;
		int index = 0;

		for (ContextualToolbarMenuItem item : this.startItems) {
			if (item.getVisibility() != View.GONE) {
				int closeButtonDiff = 0;
				int itemSize;
				// Only a close button in the first visible start slot gets the larger size;
				// elsewhere it is laid out as a regular button.
				if (item.getId() == R.id.pspdf__toolbar_close_button && index == 0) {
					itemSize = this.closeButtonSize;
					hasMovedToCloseButton = true;
				} else {
					itemSize = this.buttonSize;
				}

				// Later start items are pushed along by the size difference: with 48 and 56 px and
				// offset 8, index 1 starts at 8 + 48 + 8 = 64, where the close button ends.
				if (hasMovedToCloseButton && index > 0) {
					closeButtonDiff = this.closeButtonSize - itemSize;
				}
				// Across the main axis items are centred, clamped to 0 when larger than the strip.
				int left = horizontal ? edgeOffset + index * itemSize + closeButtonDiff : Math.max((this.getWidth() - itemSize) / 2, 0);
				int top = horizontal ? Math.max(0, (this.getHeight() - itemSize) / 2) : edgeOffset + index * itemSize + closeButtonDiff;
				++index;
				item.layout(left, top, left + itemSize, top + itemSize);
			}
		}

		index = 0;

	    // Walks the end group backwards so index counts slots from the trailing edge; at width 400
	    // and offset 8 the last item spans 344 to 392.
	    for (int i = this.endItems.size() - 1; i >= 0; --i) {
	        ContextualToolbarMenuItem item = this.endItems.get(i);
			if (item.getVisibility() != View.GONE) {
				int left = horizontal ? this.getWidth() - edgeOffset - (index + 1) * this.buttonSize : Math.max((this.getWidth() - this.buttonSize) / 2, 0);
				int top = horizontal ? Math.max(0, (this.getHeight() - this.buttonSize) / 2) : this.getHeight() - edgeOffset - (index + 1) * this.buttonSize;
				++index;
				item.layout(left, top, left + this.buttonSize, top + this.buttonSize);
			}
		}

	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// EXACTLY keeps the given size; AT_MOST takes the smaller of limit and contentSize;
		// UNSPECIFIED takes contentSize, on both axes alike.
		int contentSize = this.computeContentSize();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		switch (widthMode) {
			case MeasureSpec.AT_MOST:
				width = Math.min(width, contentSize);
				break;
			case MeasureSpec.UNSPECIFIED:
				width = contentSize;
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				height = Math.min(height, contentSize);
				break;
			case MeasureSpec.UNSPECIFIED:
				height = contentSize;
		}

		this.setMeasuredDimension(width, height);
		int itemSizeSpec = MeasureSpec.makeMeasureSpec(this.buttonSize, MeasureSpec.EXACTLY);
		int closeButtonSpec = MeasureSpec.makeMeasureSpec(this.closeButtonSize, MeasureSpec.EXACTLY);

		for (int i = 0; i < this.getChildCount(); ++i) {
			// Every child must be a ContextualToolbarMenuItem or the cast throws; each is measured
			// as an exact square.
			ContextualToolbarMenuItem child = (ContextualToolbarMenuItem)this.getChildAt(i);
			boolean isCloseButton = child.getId() == R.id.pspdf__toolbar_close_button;
			child.measure(isCloseButton ? closeButtonSpec : itemSizeSpec, isCloseButton ? closeButtonSpec : itemSizeSpec);
		}

	}

	@Override
	public final void setBackgroundColor(int color) {
		// Keeps the colour so updateBackground can redraw it as a flat, rounded or transparent
		// background.
		this.backgroundColor = color;
		this.updateBackground();
	}

	public final void setIsSubmenu(boolean isSubmenu) {
		this.isSubmenu = isSubmenu;
		// The submenu flag changes the edge offset, so measure and layout must run again.
		this.requestLayout();
	}

	public final void setMenuItems(List<ContextualToolbarMenuItem> items) {
		// Snapshot taken before clearing, since getMenuItems reads the two groups.
		List<ContextualToolbarMenuItem> previousItems = this.getMenuItems();
		this.startItems.clear();
		this.endItems.clear();
		this.hasCloseButton = false;

		for (ContextualToolbarMenuItem item : items) {
			this.hasCloseButton |= item.getId() == R.id.pspdf__toolbar_close_button;
			if (item.read == ContextualToolbarMenuItem.Position.START) {
				this.startItems.add(item);
			} else {
				this.endItems.add(item);
			}
		}

		for (ContextualToolbarMenuItem item : previousItems) {
			// Old items are detached and restored to full scale, undoing the zero scale set when
			// they were added.
			this.removeView(item);
			item.setScaleX(1.0f);
			item.setScaleY(1.0f);
		}

		for (ContextualToolbarMenuItem menuItem : items) {
			// addView throws if a view already has a parent, so each item is first detached.
			if (menuItem.getParent() != null) {
				((ViewGroup)menuItem.getParent()).removeView(menuItem);
			}

			// New items start collapsed, ready for a scale-up such as AnimationSubscriber performs
			// with show set.
			menuItem.setScaleX(0.0f);
			menuItem.setScaleY(0.0f);
			this.addView(menuItem);
		}

	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch, so taps on the strip's gaps do not reach views
		// behind it.
		return true;
	}

	/**
	 * Scales a fixed list of items to 1 when showing or 0 when hiding, reporting the end through a
	 * CompletionEmitter.
	 */
	static final class AnimationSubscriber implements OnSubscribe {
		private final long duration;
		private final boolean show;
		/**
		 * Starts at the item count and is decremented by each end or cancel callback.
		 */
		private int pendingCount;
		private CompletionEmitter completion;
        private final List<ContextualToolbarMenuItem> items;

        AnimationSubscriber(List<ContextualToolbarMenuItem> items, long duration, boolean show) {
			this.items = items;
			this.duration = duration;
			this.show = show;
			this.pendingCount = items.size();
		}

		@Override
		public final void subscribe(final CompletionEmitter emitter) throws Exception {
			// A new subscription first completes the previous emitter so it is not left waiting.
			if (this.completion != null) {
				this.completion.onComplete();
			}

			// An empty list has nothing to wait for, so it completes at once.
			if (this.items.isEmpty()) {
				emitter.onComplete();
			} else {
				this.completion = emitter;

				for (final View item : this.items) {
				    ViewHelper
                            .animate(item)
                            .setScaleX(show ? 1.0F : 0.0F)
                            .setScaleY(show ? 1.0F : 0.0F)
                            .setDuration(duration)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new ViewAnimationListener() {
						        // Completes once every item's animation has ended or been cancelled.
						        @Override
						        public final void onAnimationEnd(View view) {
							        if (completion != null && --pendingCount == 0) {
								        completion.onComplete();
							        }
							    // Clearing the listener stops later animations on the same view
							    // from calling into this counter.
							    ViewHelper.animate(item).setListener(null);
						    }

                                @Override
                                public final void onAnimationCancel(View view) {
							        if (completion != null && --pendingCount == 0) {
								        completion.onComplete();
							        }
                                    ViewHelper.animate(item).setListener(null);
						    }
					    })
                            .start();
				}
			}

		}
	}
}
