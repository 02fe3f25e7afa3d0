/*
 * Supplies RecyclerView items that show one thumbnail per page of containerView. Each bind sets
 * the item's margins and image gravity from its position and the dual-page settings and shows an
 * am placeholder. When the thumbnail height is nonzero, it then starts an RxJava chain: the page
 * is rendered into a bitmap from uf.h(), drawn with border and crop by RoundedThumbnailMapper,
 * passed through a fade-in mapper, and delivered to the image view on the main thread.
 * updateColors computes the area ratios the mapper scales back, and the constructor calls it
 * before any bind. Each holder keeps its latest subscription, and clicks report the page index
 * stored as a view tag.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.b4;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
    private final int backgroundColor;
    private final ArrayList<AnnotationType> annotationTypes;
    public final ld containerView;
    private final Context context;
    private final int itemMargin;
    public final boolean isDualPage;
    private final boolean nightMode;
    private final OnPageClickListener onPageClickListener;
    private final Paint backgroundPaint;
    public final km pageStyle;
    private final RenderConfig renderConfig;
    private final Paint borderPaint;
    private final Paint bitmapPaint;
    public final boolean startOnRight;
    final boolean rightEdgeBinding;
    /**
     * Read on each bind through isPageSelected, so a change shows only on items bound afterwards;
     * in dual-page mode it must equal the first index of a spread to match anything.
     */
    public int selectedPage;
    private final int borderWidth;
    private float cornerRatio;
    /**
     * Asked in list order on every bind; their items for the page are concatenated into the render
     * options, and null or empty results are skipped.
     */
    public final List<AnnotationProvider> annotationProviders = new ArrayList<>();
    /**
     * Passed into the render options of each bind, so a change affects only later renders.
     */
    public boolean hasPendingUpdate = false;
    private int thumbnailWidth;
    private int thumbnailHeight;
    private float borderStrokeRatio;
    private float fillStrokeRatio;

    public interface OnPageClickListener {
        void onPageClick(int i);
    }

    /**
     * A null pageStyle gets a new km and a null num selects page 0; updateColors must stay last
     * because it reads pageStyle and both paints assigned above.
     */
    public ThumbnailGridAdapter(Context context, ld containerView, int i, Paint paint, Paint paint2, PdfConfiguration pdfConfiguration, OnPageClickListener onPageClickListener, km pageStyle, Integer num) {
        this.context = context;
        this.containerView = containerView;
        this.itemMargin = i;
        this.renderConfig = p5.c(pdfConfiguration, containerView);
        this.backgroundColor = this.renderConfig.backgroundColor;
        this.nightMode = this.renderConfig.nightMode;
        // Copied, so later changes to the configuration's list do not reach this adapter.
        this.annotationTypes = new ArrayList<>(pdfConfiguration.MediaBrowserCompat$MediaItem());
        this.backgroundPaint = paint;
        this.borderPaint = paint2;
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setFilterBitmap(true);
        this.onPageClickListener = onPageClickListener;
        // Truncated to int, so a 2.5 stroke counts as 2; onCreateViewHolder adds it twice to each
        // item's width and height.
        this.borderWidth = (int) paint2.getStrokeWidth();
        this.isDualPage = l6.a(context, containerView, pdfConfiguration);
        this.startOnRight = pdfConfiguration._lambda$new$1$androidx_activity_ComponentActivity();
        this.pageStyle = pageStyle == null ? new km(context) : pageStyle;
        this.selectedPage = num != null ? num.intValue() : 0;
        this.rightEdgeBinding = this.containerView.getPageBinding() == PageBinding.RIGHT_EDGE;
        updateColors();
    }

    public final void updateColors() {
        this.backgroundPaint.setColor(this.pageStyle.a);
        this.borderPaint.setColor(this.pageStyle.b);
        this.thumbnailWidth = this.pageStyle.c;
        this.thumbnailHeight = this.pageStyle.d;
        // Stroke and corner sizes are stored per unit of thumbnail area and scaled back by the
        // bitmap area in RoundedThumbnailMapper: a 100x150 thumbnail with stroke 3 stores 3/15000
        // = 0.0002, and a 75x150 bitmap then gets (int)(11250*0.0002) = 2.
        this.borderStrokeRatio = this.borderPaint.getStrokeWidth() / (this.thumbnailWidth * this.thumbnailHeight);
        this.fillStrokeRatio = this.backgroundPaint.getStrokeWidth() / (this.thumbnailWidth * this.thumbnailHeight);
        // Same scheme for a fixed corner of 15: 15/15000 = 0.001 gives radius (int)11.25 = 11 on a
        // 75x150 bitmap.
        this.cornerRatio = 15.0f / (this.thumbnailWidth * this.thumbnailHeight);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One item per page, so adapter position and page index are the same number throughout.
        return this.containerView.getPageCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        // The subscription left by this holder's previous bind goes to em.a first; the field is
        // overwritten at the end of this method.
        em.a(thumbnailViewHolder.subscription);
        // Every branch below sets all four margins, overwriting what onCreateViewHolder or an
        // earlier bind left. Single-page mode with 3 pages and itemMargin 8 gives (0,0,8,0),
        // (8,0,8,0), (8,0,0,0): 16 between neighbours, none at the ends, and none for a lone page.
        if (this.isDualPage) {
            // In dual-page mode an item gets itemMargin on one side at most; the first and last
            // indices decide the side with the page-count form of ge.a, the others with the
            // binding form.
            if (i != 0) {
                if (i == this.containerView.getPageCount() - 1) {
                    if (ge.a(i, this.startOnRight, this.containerView.getPageCount())) {
                        ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
                    } else {
                        ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                } else if (ge.a(i, this.startOnRight, this.rightEdgeBinding)) {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
                }
            } else if (ge.a(i, this.startOnRight, this.containerView.getPageCount())) {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
            } else {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else if (this.containerView.getPageCount() == 1) {
            ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (i != 0) {
            int margin = this.itemMargin;
            if (i == this.containerView.getPageCount() - 1) {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(margin, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(margin, 0, margin, 0);
            }
        } else {
            ((RecyclerView.LayoutParams) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
        }
        Size pageSize = this.containerView.getPageSize(i);
        boolean selected = isPageSelected(i);
        boolean alignStart;
        boolean alignEnd;
        // Gravity and the alignStart/alignEnd flags given to am follow the same ge.a tests that
        // RoundedThumbnailMapper uses to pick which edge to crop; outside dual-page mode both
        // flags stay false and gravity keeps the value set in onCreateViewHolder.
        if (this.isDualPage) {
            int gravity;
            if (ge.a(i, this.startOnRight, this.containerView.getPageCount())) {
                gravity = 17;
                alignStart = false;
                alignEnd = false;
            } else if (ge.a(i, this.startOnRight, this.rightEdgeBinding)) {
                gravity = 8388629;
                alignStart = false;
                alignEnd = true;
            } else {
                gravity = 8388627;
                alignStart = true;
                alignEnd = false;
            }
            ((FrameLayout.LayoutParams) thumbnailViewHolder.imageView.getLayoutParams()).gravity = gravity;
        } else {
            alignStart = false;
            alignEnd = false;
        }
        // In night mode the placeholder color is first passed through n8.a.
        int color = this.nightMode ? n8.a(this.backgroundColor) : this.backgroundColor;
        thumbnailViewHolder.imageView.setImageDrawable(new am(color, (int) pageSize.width, (int) pageSize.height, selected ? this.borderPaint : this.backgroundPaint, this.borderPaint, 15.0f, selected, alignStart, alignEnd));
        // The page number in the description is 1-based, so index 0 reads as 1.
        thumbnailViewHolder.imageView.setContentDescription(this.context.getResources().getString(2132017684, Integer.valueOf(i + 1)));
        ImageView imageView = thumbnailViewHolder.imageView;
        Disposable subscription;
        // A zero thumbnail height skips rendering and stores EmptyDisposable, leaving only the
        // placeholder; the page-index tag is then not written either.
        if (this.containerView != null && this.thumbnailHeight != 0) {
            Size thumbnailPageSize = this.containerView.getPageSize(i);
            double aspectRatio = (double) thumbnailPageSize.width / thumbnailPageSize.height;
            int bitmapHeight = this.thumbnailHeight;
            // Height is fixed and width follows the page's aspect ratio: a 612x792 page at height
            // 200 gives (int)154.5 = 154, and a very narrow page rounding to 0 is clamped to 1.
            int bitmapWidth = Math.max((int) (bitmapHeight * aspectRatio), 1);
            long startTime = SystemClock.uptimeMillis();
            // Read after the placeholder was set above, so the fade-in mapper receives the am
            // drawable, not the previous thumbnail.
            Drawable previousDrawable = imageView.getDrawable();
            // Return the previously rendered bitmap to the pool before taking new ones.
            uf.h().d((Bitmap) imageView.getTag(com.prirero.watkins.R.id.pspdf__tag_key_bitmap));
            // Two bitmaps of equal size: renderBitmap is the render target and is tagged so the
            // next bind hands it back, while outputBitmap is what RoundedThumbnailMapper draws
            // into and returns.
            Bitmap renderBitmap = uf.h().a(bitmapWidth, bitmapHeight);
            Bitmap outputBitmap = uf.h().a(bitmapWidth, bitmapHeight);
            imageView.setTag(com.prirero.watkins.R.id.pspdf__tag_key_bitmap, renderBitmap);
            imageView.setTag(com.prirero.watkins.R.id.pspdf__tag_key_page_index, Integer.valueOf(i));
            // Width and height come from renderBitmap, so the render matches the allocated bitmap.
            b4.a optionsBuilder = (la.b) ((la.b) ((la.b) ((la.b) ((la.b) new la.b(this.containerView, i).c(3))
                    .b(this.renderConfig).b(renderBitmap.getWidth())).a(renderBitmap.getHeight())).a(Integer.valueOf(0)))
                    .a(this.annotationTypes);
            ArrayList drawables = new ArrayList<>();
            if (this.containerView != null) {
                for (AnnotationProvider provider : this.annotationProviders) {
                    List items = provider.getItemsForPage(this.containerView, i);
                    if (items != null && !items.isEmpty()) {
                        drawables.addAll(items);
                    }
                }
            }
            la renderOptions = ((la.b) ((la.b) optionsBuilder.a((List) drawables)).a(this.hasPendingUpdate)).b();
            // Only a weak reference reaches the result consumer, so a pending render does not keep
            // the ImageView reachable.
            WeakReference<ImageView> imageViewReference = new WeakReference<>(imageView);
            Single<Bitmap> renderedThumbnail = ti.a(renderOptions);
            // The decoration and fade-in mapping run on this scheduler; the later observeOn moves
            // only result delivery to the main thread.
            Scheduler renderScheduler = ((t) uf.u()).a(5);
            Single<Bitmap> observedThumbnail = renderedThumbnail.observeOn(renderScheduler);
            // rounded receives the selection state and clipEdge receives isDualPage.
            RoundedThumbnailMapper mapper = new RoundedThumbnailMapper(this.backgroundPaint, this.borderPaint, this.bitmapPaint, isPageSelected(i),
                    outputBitmap, this.borderStrokeRatio, this.fillStrokeRatio, this.cornerRatio, i, this.containerView, this.isDualPage,
                    this.startOnRight, this.rightEdgeBinding);
            Single<Bitmap> decoratedThumbnail = observedThumbnail.map(mapper);
            FadeTransitions.FadeInMapper fadeInMapper = new FadeTransitions.FadeInMapper(imageView.getResources(), true, startTime, previousDrawable);
            // Errors are only logged, so a failed render leaves the placeholder in place.
            subscription = decoratedThumbnail.map(fadeInMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThumbnailResultConsumer(this, imageViewReference, i),
                            e -> PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!"));
        } else {
            subscription = EmptyDisposable.INSTANCE;
        }
        thumbnailViewHolder.subscription = subscription;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        // Each item is the thumbnail size plus the border on both sides: width 100 with border 2
        // gives 104.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams((this.borderWidth << 1) + this.thumbnailWidth, (this.borderWidth << 1) + this.thumbnailHeight));
        ((RecyclerView.LayoutParams) frameLayout.getLayoutParams()).setMargins(this.itemMargin, 0, this.itemMargin, 0);
        ImageView imageView = new ImageView(this.context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        imageView.setLayoutParams(layoutParams);
        // With adjusted view bounds, the scaled image keeps the page's aspect ratio inside the
        // fixed-height frame.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setLayoutDirection(0);
        frameLayout.addView(imageView);
        return new ThumbnailViewHolder(frameLayout, imageView, this.onPageClickListener);
    }

    // In dual-page mode the page is mapped to the first page of its spread before comparing.
    private boolean isPageSelected(int i) {
        // With startOnRight false, indices pair as (0,1), (2,3), and index 3 maps to 2; with it
        // true, 0 stands alone and pairs are (1,2), (3,4), so a selectedPage of 2 then matches no
        // index.
        if (this.isDualPage) {
            if (i == 0) {
                i = 0;
            } else if (i != 1 || this.startOnRight) {
                i = !this.startOnRight ^ (i % 2 == 0) ? i - 1 : i;
            } else {
                i = 0;
            }
        }
        return i == this.selectedPage;
    }

    /**
     * Holds the frame whose margins onBindViewHolder sets, the image view that shows the thumbnail
     * and takes clicks, and the current render subscription.
     */
    static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FrameLayout container;
        private final ImageView imageView;
        private final OnPageClickListener listener;
        private Disposable subscription;

        ThumbnailViewHolder(FrameLayout frameLayout, ImageView imageView, OnPageClickListener onPageClickListener) {
            super(frameLayout);
            this.container = frameLayout;
            this.imageView = imageView;
            this.imageView.setOnClickListener(this);
            this.listener = onPageClickListener;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The page-index tag is written only in the rendering branch of onBindViewHolder, so a
            // holder never bound through that branch ignores clicks.
            if (this.imageView.getTag(com.prirero.watkins.R.id.pspdf__tag_key_page_index) != null) {
                this.listener.onPageClick(((Integer) this.imageView.getTag(com.prirero.watkins.R.id.pspdf__tag_key_page_index)).intValue());
            }
        }
    }

    /**
     * Draws the rendered page onto outputBitmap with optional rounded fill and border, then crops
     * one edge in dual-page mode.
     */
    static final class RoundedThumbnailMapper implements Function<Bitmap, Bitmap> {
        private final Paint backgroundPaint;
        private final Paint bitmapPaint;
        private final float borderStrokeRatio;
        private final float cornerRatio;
        private final DocumentDataSource dataSource;
        private final float fillStrokeRatio;
        private final Bitmap outputBitmap;
        private final int pageIndex;
        private final Paint strokePaint;
        private final boolean clipEdge;
        private final boolean rounded;
        private final boolean startOnRight;
        private final boolean rightEdgeBinding;

        RoundedThumbnailMapper(Paint backgroundPaint, Paint strokePaint, Paint bitmapPaint, boolean rounded, Bitmap bitmap, float borderStrokeRatio, float fillStrokeRatio, float cornerRatio, int pageIndex, DocumentDataSource documentDataSource, boolean clipEdge, boolean startOnRight, boolean rightEdgeBinding) {
            this.backgroundPaint = backgroundPaint;
            this.strokePaint = strokePaint;
            this.bitmapPaint = bitmapPaint;
            this.rounded = rounded;
            this.outputBitmap = bitmap;
            this.borderStrokeRatio = borderStrokeRatio;
            this.fillStrokeRatio = fillStrokeRatio;
            this.cornerRatio = cornerRatio;
            this.pageIndex = pageIndex;
            this.dataSource = documentDataSource;
            this.clipEdge = clipEdge;
            this.startOnRight = startOnRight;
            this.rightEdgeBinding = rightEdgeBinding;
        }

        @Override // io.reactivex.functions.Function
        public final Bitmap apply(Bitmap bitmap) throws Exception {
            Bitmap bitmap2 = bitmap;
            int width = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            // Sizes scale the area ratios back by this bitmap's area; a stroke of 3 gives inset
            // (int)1.5 = 1, and a stroke of 1 gives inset 0.
            int borderStroke = (int) ((width * height) * this.borderStrokeRatio);
            int inset = (int) (borderStroke * 0.5d);
            int fillStroke = (int) ((width * height) * this.fillStrokeRatio);
            int cornerRadius = (int) ((height * width) * this.cornerRatio);
            Canvas canvas = new Canvas(this.outputBitmap);
            Rect rect = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
            Rect rect2 = new Rect(inset, inset, bitmap2.getWidth() - inset, bitmap2.getHeight() - inset);
            RectF rectF = new RectF(rect);
            RectF rectF2 = new RectF(rect2);
            // rounded is true only for the selected page, so the rounded fill and border are drawn
            // just for it.
            if (this.rounded) {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, this.bitmapPaint);
            }
            // The whole rendered page is scaled into the rectangle shrunk by inset on every side.
            canvas.drawBitmap(bitmap2, rect, rect2, this.bitmapPaint);
            // Copies are used so setting stroke widths here never changes the shared paints that
            // updateColors and the adapter read.
            Paint paint = new Paint(this.backgroundPaint);
            paint.setStrokeWidth(fillStroke);
            canvas.drawRect(rectF2, paint);
            if (this.rounded) {
                Paint paint2 = new Paint(this.strokePaint);
                paint2.setStrokeWidth(borderStroke);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint2);
            }
            // Cropping applies in dual-page mode unless the page-count form of ge.a holds; the
            // binding form then decides the side, matching the alignEnd or alignStart case chosen
            // in onBindViewHolder.
            if (this.clipEdge) {
                if (this.dataSource == null || !ge.a(this.pageIndex, this.startOnRight, this.dataSource.getPageCount())) {
                    if (ge.a(this.pageIndex, this.startOnRight, this.rightEdgeBinding)) {
                        // Drops inset pixels from the right edge: a 75-wide bitmap with inset 1
                        // becomes 74 wide.
                        return Bitmap.createBitmap(this.outputBitmap, 0, 0, this.outputBitmap.getWidth() - inset, this.outputBitmap.getHeight());
                    }
                    // Drops inset pixels from the left edge instead, keeping the same height.
                    return Bitmap.createBitmap(this.outputBitmap, inset, 0, this.outputBitmap.getWidth() - inset, this.outputBitmap.getHeight());
                }
            }
            return this.outputBitmap;
        }
    }
}
