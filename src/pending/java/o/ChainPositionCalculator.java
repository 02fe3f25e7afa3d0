/*
 * Computes the furthest and nearest offsets reachable in a ConstraintLayout dependency graph by
 * recursive descent, and also holds an image-based page source. computeMaxOffset and
 * computeMinOffset mirror each other: each adds node write values along dependency edges into
 * other runs, stops at FixedOffsetRun nodes, and crosses from one of a run's two nodes to the
 * other by adding or subtracting the run's dimension. The static instanceCount is shared by every
 * instance and goes up by one in each constructor call, while widgetRun keeps the run passed in.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.internal.v;

import java.util.ArrayList;

public final class ChainPositionCalculator {
    public WidgetRun widgetRun = null;
    public ArrayList<WidgetRun> widgetRuns = new ArrayList<>();
    public static int instanceCount = 0;

    /**
     * Page source built from a Bitmap, an Image or a file Uri plus placement fields; release
     * closes only the Image, and toString leaves out fileUri and bitmap when they are null.
     */
    public static final class PageImage implements PageSource {
        public Bitmap bitmap;
        public Image image;
        public Uri fileUri;
        public Context context;
        public PagePosition position;
        public RectF positionRect;
        public PageZOrder zOrder;
        private PageSourceType sourceType;

        @Override
        public final PageSourceType getSourceType() {
            return this.sourceType;
        }

        @Override
        public final void release() {
            if (this.image != null) {
                this.image.close();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = v.a("PageImage{");
            sb.append(this.fileUri != null ? v.a(", fileUri=").append(this.fileUri).toString() : "");
            sb.append(this.bitmap != null ? v.a(", bitmap=").append(this.bitmap).toString() : "");
            sb.append(", position=").append(this.position);
            sb.append(", positionRect=").append(this.positionRect);
            // Quality is printed as a constant 0 rather than read from a field.
            sb.append(", quality=").append(0);
            sb.append(", zOrder=").append(this.zOrder);
            sb.append('}');
            return sb.toString();
        }
    }

    public ChainPositionCalculator(WidgetRun widgetRun) {
        instanceCount++;
        this.widgetRun = widgetRun;
    }

    // Walks the dependency graph from the given node and returns the largest offset reached.
    public long computeMaxOffset(DependencyNode dependencyNode, long offset) {
        WidgetRun widgetRun = dependencyNode.AudioAttributesImplApi26Parcelizer;
        // A FixedOffsetRun ends the walk: its offset is returned unchanged and its dependents are
        // not visited.
        if (widgetRun instanceof FixedOffsetRun) {
            return offset;
        }
        int size = dependencyNode.AudioAttributesCompatParcelizer.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            WidgetDependency dependency = dependencyNode.AudioAttributesCompatParcelizer.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) dependency;
                // Dependents that belong to the same run are skipped here, so the jump between a
                // run's two nodes happens only in the branch below, which adds the run's
                // dimension. Example: offset 10 and a dependent whose write is 4 recurse with 14.
                if (nextNode.AudioAttributesImplApi26Parcelizer != widgetRun) {
                    result = Math.max(result, computeMaxOffset(nextNode, nextNode.write + offset));
                }
            }
        }
        if (dependencyNode == widgetRun.MediaMetadataCompat) {
            long wrapDimension = widgetRun.AudioAttributesCompatParcelizer();
            DependencyNode siblingNode = widgetRun.IconCompatParcelizer;
            long siblingOffset = offset + wrapDimension;
            long siblingResult = computeMaxOffset(siblingNode, siblingOffset);
            // The candidates are the recursive result and the sibling offset minus the sibling
            // node's write. Example: offset 10, dimension 50 and sibling write -5 give
            // siblingOffset 60 and a candidate of 65.
            result = Math.max(result, Math.max(siblingResult, siblingOffset - widgetRun.IconCompatParcelizer.write));
        }
        return result;
    }

    // Walks the dependency graph from the given node and returns the smallest offset reached.
    public long computeMinOffset(DependencyNode dependencyNode, long offset) {
        WidgetRun widgetRun = dependencyNode.AudioAttributesImplApi26Parcelizer;
        if (widgetRun instanceof FixedOffsetRun) {
            return offset;
        }
        int size = dependencyNode.AudioAttributesCompatParcelizer.size();
        long result = offset;
        for (int i = 0; i < size; i++) {
            WidgetDependency dependency = dependencyNode.AudioAttributesCompatParcelizer.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) dependency;
                if (nextNode.AudioAttributesImplApi26Parcelizer != widgetRun) {
                    result = Math.min(result, computeMinOffset(nextNode, nextNode.write + offset));
                }
            }
        }
        // Mirror of the max walk: entering at IconCompatParcelizer, the dimension is subtracted to
        // reach MediaMetadataCompat, so offset 60 with dimension 50 continues from 10.
        if (dependencyNode == widgetRun.IconCompatParcelizer) {
            long wrapDimension = widgetRun.AudioAttributesCompatParcelizer();
            DependencyNode siblingNode = widgetRun.MediaMetadataCompat;
            long siblingOffset = offset - wrapDimension;
            long siblingResult = computeMinOffset(siblingNode, siblingOffset);
            result = Math.min(result, Math.min(siblingResult, siblingOffset - widgetRun.MediaMetadataCompat.write));
        }
        return result;
    }
}
