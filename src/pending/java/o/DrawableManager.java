/*
 * Serves drawables and tint lists through a lazily created singleton that wraps
 * DrawableResourceManager and installs a hooks object into it. The hooks map drawable resource ids
 * to special handling: they build layered drawables for the cab background and the rating bars,
 * tint those layers, apply a theme color filter, or choose a ColorStateList and tint mode. The
 * public instance methods lock this manager and delegate to the resource manager. The static
 * color-filter lookup locks the class. The resource manager field is set only inside initialize,
 * which getInstance runs on first use.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.prirero.watkins.R;

import java.lang.ref.WeakReference;

public final class DrawableManager {
    /**
     * Fallback mode when no mode is given, and the mode most of the tints here use.
     */
    private static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    private static DrawableManager sInstance;
    /**
     * Set only by initialize, so an instance created any other way holds null here and its
     * instance methods cannot reach a resource manager.
     */
    private DrawableResourceManager mResourceManager;

    /**
     * Creates the singleton and installs the hooks at most once; a second call finds sInstance
     * already set and does nothing. The whole body runs under the class lock, so concurrent
     * callers never build two instances.
     */
    public static void initialize() {
        synchronized (DrawableManager.class) {
            if (sInstance == null) {
                sInstance = new DrawableManager();
                sInstance.mResourceManager = DrawableResourceManager.getInstance();
                DrawableResourceManager resourceManager = sInstance.mResourceManager;
                // Anonymous hooks object whose id arrays group resources that share one tint rule;
                // each hook method returns null or false for ids it does not handle.
                DrawableResourceManager.Hooks hooks = new DrawableResourceManager.Hooks() {
                    // Groups are tested with containsId in a fixed order per method, so an id
                    // placed in two groups would take the rule of whichever group is checked
                    // first.
                    private final int[] mBackgroundIds = {R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                    private final int[] mCheckIds = {R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                    private final int[] mControlIds = {R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                    private final int[] mMultiplyIds = {R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                    private final int[] mPlainIds = {R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                    private final int[] mActivatedIds = {R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};

                    // Linear scan of a small array; it returns false for an empty array.
                    private boolean containsId(int[] iArr, int i) {
                        for (int i2 : iArr) {
                            if (i2 == i) {
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public final Drawable createDrawable(DrawableResourceManager manager, Context context, int i) {
                        if (i == R.drawable.abc_cab_background_top_material) {
                            return new LayerDrawable(new Drawable[]{manager.getDrawable(context, R.drawable.abc_cab_background_internal_bg), manager.getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
                        } else if (i == R.drawable.abc_ratingbar_material) {
                            return createRatingDrawable(manager, context, 2131165243);
                        } else {
                            if (i == R.drawable.abc_ratingbar_indicator_material) {
                                return createRatingDrawable(manager, context, 2131165244);
                            }
                            if (i == R.drawable.abc_ratingbar_small_material) {
                                return createRatingDrawable(manager, context, 2131165245);
                            }
                            return null;
                        }
                    }

                    // Builds a three-layer rating drawable from the full-star and half-star
                    // drawables at the pixel size read from dimension resource i. A star whose
                    // intrinsic width and height already equal that size is reused as is;
                    // otherwise it is drawn onto a new square ARGB_8888 bitmap. For example, a
                    // size of 36 px with a 48 px star fails the check, so the star is rasterized
                    // to 36 by 36.
                    private LayerDrawable createRatingDrawable(DrawableResourceManager manager, Context context, int i) {
                        BitmapDrawable bitmapDrawable;
                        BitmapDrawable bitmapDrawable2;
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
                        Drawable drawable = manager.getDrawable(context, R.drawable.abc_star_black_48dp);
                        Drawable drawable2 = manager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
                        if ((drawable instanceof BitmapDrawable) && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
                            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) drawable;
                            // The third layer wraps the same bitmap in its own BitmapDrawable, so
                            // the repeating tile mode set below applies to it and not to the first
                            // layer.
                            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable3.getBitmap());
                            bitmapDrawable = bitmapDrawable3;
                        } else {
                            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            // Bounds are set to the target square before drawing so the star fills
                            // the whole bitmap.
                            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                            drawable.draw(canvas);
                            BitmapDrawable bitmapDrawable4 = new BitmapDrawable(createBitmap);
                            bitmapDrawable = bitmapDrawable4;
                            bitmapDrawable2 = new BitmapDrawable(createBitmap);
                        }
                        // Repeating horizontally makes the star recur across whatever width this
                        // layer is given.
                        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
                        BitmapDrawable bitmapDrawable5;
                        if ((drawable2 instanceof BitmapDrawable) && drawable2.getIntrinsicWidth() == dimensionPixelSize && drawable2.getIntrinsicHeight() == dimensionPixelSize) {
                            bitmapDrawable5 = (BitmapDrawable) drawable2;
                        } else {
                            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                            Canvas halfCanvas = new Canvas(halfBitmap);
                            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                            drawable2.draw(halfCanvas);
                            bitmapDrawable5 = new BitmapDrawable(halfBitmap);
                        }
                        // Layer order is full star, half star, then the repeating star; the ids
                        // set next are the keys tintLayers later uses to find each layer.
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable5, bitmapDrawable2});
                        layerDrawable.setId(0, 16908288);
                        layerDrawable.setId(1, 16908303);
                        layerDrawable.setId(2, 16908301);
                        return layerDrawable;
                    }

                    // Colors one layer with a filter from the shared lookup. It mutates first when
                    // DrawableChecks allows, so the filter stays on this instance rather than on
                    // state shared with other drawables. A null mode falls back to SRC_IN.
                    private void applyColorFilter(Drawable drawable, int i, PorterDuff.Mode mode) {
                        if (DrawableChecks.canSafelyMutate(drawable)) {
                            drawable = drawable.mutate();
                        }
                        if (mode == null) {
                            mode = DrawableManager.DEFAULT_MODE;
                        }
                        drawable.setColorFilter(DrawableManager.getPorterDuffColorFilter(i, mode));
                    }

                    @Override
                    public final boolean tintLayers(Context context, int i, Drawable drawable) {
                        if (i == R.drawable.abc_seekbar_track_material) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;
                            applyColorFilter(layerDrawable.findDrawableByLayerId(16908288), ThemeColors.getColor(context, 2130968818), DrawableManager.DEFAULT_MODE);
                            applyColorFilter(layerDrawable.findDrawableByLayerId(16908303), ThemeColors.getColor(context, 2130968818), DrawableManager.DEFAULT_MODE);
                            applyColorFilter(layerDrawable.findDrawableByLayerId(16908301), ThemeColors.getColor(context, 2130968816), DrawableManager.DEFAULT_MODE);
                            return true;
                        } else if (i != R.drawable.abc_ratingbar_material && i != R.drawable.abc_ratingbar_indicator_material && i != R.drawable.abc_ratingbar_small_material) {
                            return false;
                        } else {
                            LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                            // For rating bars the bottom layer gets the disabled variant of one
                            // theme color, while both star layers above it share another theme
                            // color.
                            applyColorFilter(layerDrawable2.findDrawableByLayerId(16908288), ThemeColors.getDisabledColor(context, 2130968818), DrawableManager.DEFAULT_MODE);
                            applyColorFilter(layerDrawable2.findDrawableByLayerId(16908303), ThemeColors.getColor(context, 2130968816), DrawableManager.DEFAULT_MODE);
                            applyColorFilter(layerDrawable2.findDrawableByLayerId(16908301), ThemeColors.getColor(context, 2130968816), DrawableManager.DEFAULT_MODE);
                            return true;
                        }
                    }

                    @Override
                    public final boolean tintWithColorFilter(Context context, int i, Drawable drawable) {
                        int colorBackground;
                        PorterDuff.Mode mode;
                        boolean z;
                        int alphaForDisabled;
                        // z records whether a rule matched, and alphaForDisabled stays -1 unless
                        // an alpha must also be set.
                        PorterDuff.Mode mode2 = DrawableManager.DEFAULT_MODE;
                        if (containsId(this.mBackgroundIds, i)) {
                            colorBackground = 2130968818;
                            mode = mode2;
                            z = true;
                            alphaForDisabled = -1;
                        } else if (containsId(this.mActivatedIds, i)) {
                            colorBackground = 2130968816;
                            mode = mode2;
                            z = true;
                            alphaForDisabled = -1;
                        } else if (containsId(this.mMultiplyIds, i)) {
                            colorBackground = 16842801;
                            // Only the multiply group blends with MULTIPLY; every other match uses
                            // SRC_IN.
                            mode = PorterDuff.Mode.MULTIPLY;
                            z = true;
                            alphaForDisabled = -1;
                        } else if (i == R.drawable.abc_list_divider_mtrl_alpha) {
                            colorBackground = 16842800;
                            mode = mode2;
                            // The divider also gets alpha Math.round(40.8f), which is 41 out of
                            // 255.
                            alphaForDisabled = Math.round(40.8f);
                            z = true;
                        } else if (i != R.drawable.abc_dialog_material_background) {
                            colorBackground = 0;
                            mode = mode2;
                            z = false;
                            alphaForDisabled = -1;
                        } else {
                            colorBackground = 16842801;
                            mode = mode2;
                            z = true;
                            alphaForDisabled = -1;
                        }
                        if (!z) {
                            return false;
                        }
                        if (DrawableChecks.canSafelyMutate(drawable)) {
                            drawable = drawable.mutate();
                        }
                        drawable.setColorFilter(DrawableManager.getPorterDuffColorFilter(ThemeColors.getColor(context, colorBackground), mode));
                        // -1 marks no alpha change, so only the divider's alpha is touched.
                        if (alphaForDisabled != -1) {
                            drawable.setAlpha(alphaForDisabled);
                        }
                        return true;
                    }

                    // tintForActivated, tintForControl and tintForTransparent differ only in the
                    // base color they hand to createStateTint; the transparent variant passes 0.
                    private ColorStateList tintForActivated(Context context) {
                        return createStateTint(context, ThemeColors.getColor(context, 2130968815));
                    }

                    private ColorStateList tintForControl(Context context) {
                        return createStateTint(context, ThemeColors.getColor(context, 2130968813));
                    }

                    private ColorStateList tintForTransparent(Context context) {
                        return createStateTint(context, 0);
                    }

                    // Builds a four-entry ColorStateList. Because a ColorStateList answers with
                    // the first entry whose states match, disabled wins over pressed and pressed
                    // wins over focused, and the base color i is listed last. Pressed and focused
                    // both take ColorMixer.compositeColors of the highlight color and i.
                    private ColorStateList createStateTint(Context context, int i) {
                        int[][] iArr = new int[4][];
                        int[] iArr2 = new int[4];
                        int highlightColor = ThemeColors.getColor(context, 2130968817);
                        int disabledColor = ThemeColors.getDisabledColor(context, 2130968815);
                        iArr[0] = ThemeColors.DISABLED_STATES;
                        iArr2[0] = disabledColor;
                        iArr[1] = ThemeColors.PRESSED_STATES;
                        iArr2[1] = ColorMixer.compositeColors(highlightColor, i);
                        iArr[2] = ThemeColors.FOCUSED_STATES;
                        iArr2[2] = ColorMixer.compositeColors(highlightColor, i);
                        iArr[3] = ThemeColors.EMPTY_STATES;
                        iArr2[3] = i;
                        return new ColorStateList(iArr, iArr2);
                    }

                    @Override
                    public final ColorStateList getTintList(Context context, int i) {
                        if (i == R.drawable.abc_edit_text_material) {
                            return ColorResources.getColorStateList(context, 2131099670);
                        }
                        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
                            return ColorResources.getColorStateList(context, 2131099673);
                        }
                        if (i == R.drawable.abc_switch_thumb_material) {
                            return createSwitchThumbTint(context);
                        }
                        if (i == R.drawable.abc_btn_default_mtrl_shape) {
                            return tintForActivated(context);
                        }
                        if (i == R.drawable.abc_btn_borderless_material) {
                            return tintForTransparent(context);
                        }
                        if (i == R.drawable.abc_btn_colored_material) {
                            return tintForControl(context);
                        }
                        if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
                            return ColorResources.getColorStateList(context, 2131099672);
                        }
                        if (containsId(this.mControlIds, i)) {
                            return ThemeColors.getColorStateList(context, 2130968818);
                        }
                        if (containsId(this.mPlainIds, i)) {
                            return ColorResources.getColorStateList(context, 2131099669);
                        }
                        if (containsId(this.mCheckIds, i)) {
                            return ColorResources.getColorStateList(context, 2131099668);
                        }
                        if (i == R.drawable.abc_seekbar_thumb_material) {
                            return ColorResources.getColorStateList(context, 2131099671);
                        }
                        return null;
                    }

                    // Builds a three-entry list for the disabled, checked and default states. When
                    // the theme attribute gives no list, or a list that is not stateful, all three
                    // colors come from theme attributes. Otherwise the disabled and default colors
                    // come from that list, with 0 if it has no disabled entry, and only the
                    // checked color comes from the theme.
                    private ColorStateList createSwitchThumbTint(Context context) {
                        int[][] iArr = new int[3][];
                        int[] iArr2 = new int[3];
                        ColorStateList thumbColors = ThemeColors.getColorStateList(context, 2130968834);
                        if (thumbColors == null || !thumbColors.isStateful()) {
                            iArr[0] = ThemeColors.DISABLED_STATES;
                            iArr2[0] = ThemeColors.getDisabledColor(context, 2130968834);
                            iArr[1] = ThemeColors.CHECKED_STATES;
                            iArr2[1] = ThemeColors.getColor(context, 2130968816);
                            iArr[2] = ThemeColors.EMPTY_STATES;
                            iArr2[2] = ThemeColors.getColor(context, 2130968834);
                        } else {
                            iArr[0] = ThemeColors.DISABLED_STATES;
                            iArr2[0] = thumbColors.getColorForState(iArr[0], 0);
                            iArr[1] = ThemeColors.CHECKED_STATES;
                            iArr2[1] = ThemeColors.getColor(context, 2130968816);
                            iArr[2] = ThemeColors.EMPTY_STATES;
                            iArr2[2] = thumbColors.getDefaultColor();
                        }
                        return new ColorStateList(iArr, iArr2);
                    }

                    @Override
                    public final PorterDuff.Mode getTintMode(int i) {
                        if (i == R.drawable.abc_switch_thumb_material) {
                            return PorterDuff.Mode.MULTIPLY;
                        }
                        return null;
                    }
                };
                // The hooks are set under the resource manager's lock, the same lock clearCache
                // takes before touching its caches.
                synchronized (resourceManager) {
                    resourceManager.hooks = hooks;
                }
            }
        }
    }

    /**
     * Runs initialize on first use; initialize re-enters the class lock already held here, which
     * Java monitors allow.
     */
    public static DrawableManager getInstance() {
        DrawableManager drawableManager;
        synchronized (DrawableManager.class) {
            if (sInstance == null) {
                initialize();
            }
            drawableManager = sInstance;
        }
        return drawableManager;
    }

    /**
     * Both getDrawable overloads and getColorStateList run under this manager's lock, so calls
     * through one instance are serialized before they reach the resource manager.
     */
    public final Drawable getDrawable(Context context, int i) {
        Drawable drawable;
        synchronized (this) {
            drawable = this.mResourceManager.getDrawable(context, i);
        }
        return drawable;
    }

    /**
     * Delegates to loadDrawable and passes z through unchanged.
     */
    public final Drawable getDrawable(Context context, int i, boolean z) {
        Drawable drawable;
        synchronized (this) {
            drawable = this.mResourceManager.loadDrawable(context, i, z);
        }
        return drawable;
    }

    /**
     * Clears only the cache of weak constant-state references kept for this context; a context
     * with no cache is a no-op. Locks are taken in the order this manager, then the resource
     * manager.
     */
    public final void clearCache(Context context) {
        synchronized (this) {
            DrawableResourceManager resourceManager = this.mResourceManager;
            synchronized (resourceManager) {
                SparseCache<WeakReference<Drawable.ConstantState>> cache = resourceManager.drawableCaches.get(context);
                if (cache != null) {
                    cache.clear();
                }
            }
        }
    }

    public final ColorStateList getColorStateList(Context context, int i) {
        ColorStateList tintList;
        synchronized (this) {
            tintList = this.mResourceManager.getTintList(context, i);
        }
        return tintList;
    }

    /**
     * Static pass-through that takes no lock.
     */
    public static void tintDrawable(Drawable drawable, TintSupport.TintInfo tintInfo, int[] iArr) {
        DrawableResourceManager.tintDrawable(drawable, tintInfo, iArr);
    }

    /**
     * Runs under the class lock, the same lock initialize and getInstance hold, so a lookup waits
     * while the singleton is being built.
     */
    public static PorterDuffColorFilter getPorterDuffColorFilter(int i, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter;
        synchronized (DrawableManager.class) {
            filter = DrawableResourceManager.getColorFilter(i, mode);
        }
        return filter;
    }
}
