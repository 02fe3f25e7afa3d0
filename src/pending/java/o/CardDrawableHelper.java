/*
 * Builds and maintains a SelectableCard's drawables and computes content padding that keeps
 * children clear of rounded or cut corners. The background is a shaped drawable, and the
 * foreground stacks ripple, shape-overlay and checked-icon layers; each is wrapped in a
 * padding-free inset. setShapeModel pushes one ShapeModel to every shape drawable built so far.
 * The ripple and layer stack are created on the first getForegroundLayers call and then reused, so
 * later color and icon changes go through updateRippleColor and setCheckedIcon.
 */
package o;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.prirero.watkins.R;

final class CardDrawableHelper {
    private static final int[] CHECKED_STATE_SET = {16842912};
    /**
     * Used as (1 − cos 45°)·r ≈ 0.293·r, the inset from each edge at which a round corner's arc
     * meets the diagonal; r = 8 gives about 2.34.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    int iconMargin;
    /**
     * rippleMask and pressedShape exist only after createRippleDrawable, and only one of them,
     * depending on native ripple support; both are null-checked wherever used.
     */
    ShapedDrawable rippleMask;
    ColorStateList checkedIconTint;
    Drawable foregroundContent;
    Drawable checkedIcon;
    LayerDrawable foregroundLayers;
    ColorStateList rippleColor;
    ShapeModel shapeModel;
    ColorStateList outlineColor;
    int iconSize;
    Drawable rippleDrawable;
    int outlineWidth;
    private ShapedDrawable pressedShape;
    boolean checkable;
    /**
     * Base content padding; updateContentPadding adds the corner padding to each side of it.
     */
    final Rect contentPadding = new Rect();
    /**
     * When set, applyCardDrawables leaves the card's current background in place.
     */
    boolean backgroundOverridden;
    final SelectableCard card;
    final ShapedDrawable background;
    final ShapedDrawable foregroundShape;

    public CardDrawableHelper(SelectableCard card, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this.backgroundOverridden = false;
        this.card = card;
        this.background = new ShapedDrawable(card.getContext(), attributeSet, defStyleAttr, defStyleRes);
        this.background.attachContext(card.getContext());
        this.background.setUpDefaults();
        ShapeModel.Builder builder = new ShapeModel.Builder(this.background.state.shapeModel);
        // When the attribute at index 3 has a value, it replaces all four corner sizes with one
        // fixed dimension; otherwise the background's own shape model is kept.
        TypedArray obtainStyledAttributes = card.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.Card.CARD_VIEW, defStyleAttr, R.style.CardView);
        if (obtainStyledAttributes.hasValue(3)) {
            float dimension = obtainStyledAttributes.getDimension(3, 0.0f);
            builder.topLeftSize = new FixedCornerSize(dimension);
            builder.topRightSize = new FixedCornerSize(dimension);
            builder.bottomRightSize = new FixedCornerSize(dimension);
            builder.bottomLeftSize = new FixedCornerSize(dimension);
        }
        // Created before setShapeModel so it receives the model; the ripple shapes do not exist
        // yet and are skipped.
        this.foregroundShape = new ShapedDrawable();
        setShapeModel(new ShapeModel(builder, (byte) 0));
        obtainStyledAttributes.recycle();
    }

    final void applyCardDrawables() {
        // Only the background respects the override; the foreground is always reset, so
        // foregroundContent should be set before this call.
        if (!this.backgroundOverridden) {
            this.card.setBackgroundInternal(insetDrawable(this.background));
        }
        this.card.setForeground(insetDrawable(this.foregroundContent));
    }

    final void updateContentPadding() {
        // The corner inset applies when either check passes, minus the overlap compensation, then
        // is truncated: an inset of 6 with 2.34 overlap gives (int) 3.66 = 3 on every side.
        int padding = (int) (((!needsCornerPadding() && !needsCompatCornerPadding() ? 0.0f : maxCornerInset()) - cornerOverlapPadding()));
        this.card.setContentPaddingInternal(this.contentPadding.left + padding, this.contentPadding.top + padding, this.contentPadding.right + padding, padding + this.contentPadding.bottom);
    }

    final void setCheckedIcon(Drawable drawable) {
        this.checkedIcon = drawable;
        if (drawable != null) {
            // mutate keeps the tint from reaching other users of the same drawable; the tint is
            // taken from checkedIconTint as it is now, so set that first.
            this.checkedIcon = DrawableTint.wrap(this.checkedIcon.mutate());
            DrawableTint.setTintList(this.checkedIcon, this.checkedIconTint);
        }
        // Before the layers exist the icon is only stored for getForegroundLayers to pick up; a
        // null icon leaves the checked layer as an empty state list.
        if (this.foregroundLayers != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (this.checkedIcon != null) {
                stateListDrawable.addState(CHECKED_STATE_SET, this.checkedIcon);
            }
            this.foregroundLayers.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, stateListDrawable);
        }
    }

    final void setShapeModel(ShapeModel model) {
        this.shapeModel = model;
        this.background.setShapeAppearanceModel(model);
        ShapedDrawable backgroundShape = this.background;
        // nonRoundShape is derived from the new model and the background's current bounds, copied
        // into tmpBounds first.
        ShapeModel backgroundModel = backgroundShape.state.shapeModel;
        backgroundShape.tmpBounds.set(backgroundShape.getBounds());
        backgroundShape.nonRoundShape = !backgroundModel.isRoundRect(backgroundShape.tmpBounds);
        if (this.foregroundShape != null) {
            this.foregroundShape.setShapeAppearanceModel(model);
        }
        if (this.rippleMask != null) {
            this.rippleMask.setShapeAppearanceModel(model);
        }
        if (this.pressedShape != null) {
            this.pressedShape.setShapeAppearanceModel(model);
        }
    }

    final Drawable insetDrawable(Drawable drawable) {
        int verticalInset;
        int horizontalInset;
        // Vertical inset is 1.5× max elevation, horizontal 1×, each plus the corner inset when
        // needsCompatCornerPadding, rounded up: elevation 4 with inset 2.34 gives vertical
        // ceil(8.34) = 9 and horizontal ceil(6.34) = 7.
        if (Build.VERSION.SDK_INT < 21 || this.card.getUseCompatPadding()) {
            float cornerInset;
            verticalInset = (int) Math.ceil(this.card.getMaxCardElevation() * 1.5f + (needsCompatCornerPadding() ? maxCornerInset() : 0.0f));
            if (needsCompatCornerPadding()) {
                cornerInset = maxCornerInset();
            } else {
                cornerInset = 0.0f;
            }
            horizontalInset = (int) Math.ceil(cornerInset + this.card.getMaxCardElevation());
        }
        else {
            horizontalInset = 0;
            verticalInset = 0;
        }

        return new InsetCardDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    private float cornerOverlapPadding() {
        // Nonzero only when overlap is prevented on the pre-21 or compat path;
        // updateContentPadding subtracts it from the corner inset.
        return this.card.getPreventCornerOverlap() && (Build.VERSION.SDK_INT < 21 || this.card.getUseCompatPadding()) ? (float) ((1.0d - COS_45) * this.card.getCardRadius()) : 0.0f;
    }

    /**
     * Below API 21 the shape counts as not round, so there this is true whenever corner overlap is
     * prevented.
     */
    private boolean needsCornerPadding() {
        if (this.card.getPreventCornerOverlap()) {
            boolean roundRect = false;
            if (Build.VERSION.SDK_INT >= 21) {
                ShapedDrawable backgroundShape = this.background;
                backgroundShape.tmpBounds.set(backgroundShape.getBounds());
                roundRect = backgroundShape.state.shapeModel.isRoundRect(backgroundShape.tmpBounds);
            }
            return !roundRect;
        }
        return false;
    }


    /**
     * True only on API 21+ for a round-rect background with compat padding, so it never holds
     * together with needsCornerPadding.
     */
    final boolean needsCompatCornerPadding() {
        if (this.card.getPreventCornerOverlap()) {
            boolean roundRect = false;
            if (Build.VERSION.SDK_INT >= 21) {
                ShapedDrawable backgroundShape = this.background;
                backgroundShape.tmpBounds.set(backgroundShape.getBounds());
                roundRect = backgroundShape.state.shapeModel.isRoundRect(backgroundShape.tmpBounds);
            }
            return roundRect && this.card.getUseCompatPadding();
        }
        return false;
    }

    /**
     * Takes the largest inset any corner needs: round gives (1 − cos 45°)·size, cut gives size/2,
     * and any other treatment gives 0. Treatments come from shapeModel, sizes from the background;
     * e.g. round 10 → 2.93 and cut 8 → 4, so the result is 4.
     */
    final float maxCornerInset() {
        float f = 0.0f;
        CornerShapes.Treatment topLeft = this.shapeModel.topLeftCorner;
        float topLeftSize = this.background.getTopLeftCornerSize();
        float f2 = topLeft instanceof RoundCorner ? (float) (((1.0d - COS_45) * ((double) topLeftSize))) : topLeft instanceof CutCorner ? topLeftSize / 2.0f : 0.0f;
        CornerShapes.Treatment topRight = this.shapeModel.topRightCorner;
        float topRightSize = this.background.getTopRightCornerSize();
        float f3 = Math.max(f2, topRight instanceof RoundCorner ? (float) (((1.0d - COS_45) * ((double) topRightSize))) : topRight instanceof CutCorner ? topRightSize / 2.0f : 0.0f);
        CornerShapes.Treatment bottomRight = this.shapeModel.bottomRightCorner;
        float bottomRightSize = this.background.getBottomRightCornerSize();
        float f4 = bottomRight instanceof RoundCorner ? (float) (((1.0d - COS_45) * ((double) bottomRightSize))) : bottomRight instanceof CutCorner ? bottomRightSize / 2.0f : 0.0f;
        CornerShapes.Treatment bottomLeft = this.shapeModel.bottomLeftCorner;
        float bottomLeftSize = this.background.getBottomLeftCornerSize();
        if (bottomLeft instanceof RoundCorner) {
            f = (float) (((1.0d - COS_45) * ((double) bottomLeftSize)));
        } else if (bottomLeft instanceof CutCorner) {
            f = bottomLeftSize / 2.0f;
        }
        return Math.max(f3, Math.max(f4, f));
    }

    final Drawable getForegroundLayers() {
        if (this.rippleDrawable == null) {
            this.rippleDrawable = createRippleDrawable();
        }
        if (this.foregroundLayers == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (this.checkedIcon != null) {
                stateListDrawable.addState(CHECKED_STATE_SET, this.checkedIcon);
            }
            // The ripple sits at the bottom, then the shape overlay, then the checked icon at
            // index 2, whose id lets setCheckedIcon replace it.
            this.foregroundLayers = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundShape, stateListDrawable});
            this.foregroundLayers.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.foregroundLayers;
    }

    private Drawable createRippleDrawable() {
        // With native ripple, the shaped mask bounds the ripple and no content layer is given;
        // otherwise pressedShape, filled with rippleColor, is shown through a state list.
        if (RippleSupport.Config.NATIVE_RIPPLE) {
            this.rippleMask = new ShapedDrawable(this.shapeModel);
            return new RippleDrawable(this.rippleColor, null, this.rippleMask);
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        this.pressedShape = new ShapedDrawable(this.shapeModel);
        ColorStateList color = this.rippleColor;
        // Fill colors are compared by reference; on change, onStateChange re-applies the current
        // state so the new fill takes effect.
        if (this.pressedShape.state.fillColor != color) {
            this.pressedShape.state.fillColor = color;
            this.pressedShape.onStateChange(this.pressedShape.getState());
        }
        stateListDrawable.addState(new int[]{16842919}, this.pressedShape);
        return stateListDrawable;
    }


    final void updateRippleColor() {
        if (RippleSupport.Config.NATIVE_RIPPLE) {
            // A ripple not yet built falls through here and takes rippleColor when it is created;
            // without native ripple only an existing pressedShape is refilled.
            if (this.rippleDrawable != null) {
                ((RippleDrawable) this.rippleDrawable).setColor(this.rippleColor);
                return;
            }
        }
        if (this.pressedShape != null) {
            ColorStateList color = this.rippleColor;
            if (this.pressedShape.state.fillColor != color) {
                this.pressedShape.state.fillColor = color;
                this.pressedShape.onStateChange(this.pressedShape.getState());
            }
        }
    }
}
