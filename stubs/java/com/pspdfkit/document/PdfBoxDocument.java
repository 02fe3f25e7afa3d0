// Stand-in for PSPDFKit (not served): a document read through Apache PDFBox. Page count, sizes,
// labels, text and text rects come from the file; pages render to bitmaps; annotations added
// through the provider are written into the file by save.
package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.k5;
import com.pspdfkit.utils.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDPageLabels;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationHighlight;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.Annotation;
import o.AnnotationProperties;
import o.AnnotationUpdateListeners;
import o.BookmarkProvider;
import o.DocumentDataSource;
import o.DocumentSource;
import o.EmbeddedFilesProvider;
import o.FormProvider;
import o.HighlightAnnotation;
import o.NoteAnnotation;

public final class PdfBoxDocument implements DocumentDataSource {
    private final File file;
    private final PDDocument pdf;
    private final AnnotationUpdateListeners annotations = new AnnotationUpdateListeners();
    private final Map<Integer, PageText> textCache = new HashMap<>();
    private final List<Annotation> written = new ArrayList<>();

    PdfBoxDocument(File file, PDDocument pdf) {
        this.file = file;
        this.pdf = pdf;
    }

    /** The text of one page with the rect of each character (null for added separators). */
    private static final class PageText {
        final StringBuilder text = new StringBuilder();
        final List<RectF> rects = new ArrayList<>();
    }

    private synchronized PageText pageText(int pageIndex) {
        PageText cached = textCache.get(pageIndex);
        if (cached != null) {
            return cached;
        }
        final PageText pageText = new PageText();
        final float pageHeight = pdf.getPage(pageIndex).getMediaBox().getHeight();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> positions) {
                    for (TextPosition position : positions) {
                        for (int i = 0; i < position.getUnicode().length(); i++) {
                            pageText.text.append(position.getUnicode().charAt(i));
                            float bottom = pageHeight - position.getYDirAdj();
                            pageText.rects.add(new RectF(position.getXDirAdj(), bottom + position.getHeightDir(),
                                    position.getXDirAdj() + position.getWidthDirAdj(), bottom));
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    pageText.text.append(' ');
                    pageText.rects.add(null);
                }

                @Override
                protected void writeLineSeparator() {
                    pageText.text.append('\n');
                    pageText.rects.add(null);
                }
            };
            stripper.setStartPage(pageIndex + 1);
            stripper.setEndPage(pageIndex + 1);
            stripper.getText(pdf);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the text of page " + pageIndex, e);
        }
        textCache.put(pageIndex, pageText);
        return pageText;
    }

    /** Renders a page at the given width (the height keeps the page's aspect). */
    public Bitmap renderPageToBitmap(int pageIndex, int width) throws IOException {
        PDRectangle box = pdf.getPage(pageIndex).getMediaBox();
        float scale = width / box.getWidth();
        BufferedImage image = new PDFRenderer(pdf).renderImage(pageIndex, scale);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public AnnotationUpdateListeners getAnnotationProvider() {
        return annotations;
    }

    @Override
    public BookmarkProvider getBookmarkProvider() {
        // Null in this stub; PSPDFKit's document gives a bookmark provider.
        return null;
    }

    @Override
    public DocumentSource getDocumentSource() {
        return new DocumentSource(file);
    }

    @Override
    public List<DocumentSource> getDocumentSources() {
        return Collections.singletonList(getDocumentSource());
    }

    @Override
    public EmbeddedFilesProvider getEmbeddedFilesProvider() {
        // Null here, unlike PSPDFKit, whose document gives an embedded-files provider.
        return null;
    }

    @Override
    public FormProvider getFormProvider() {
        // Null here, unlike PSPDFKit, whose document gives a form provider for its fields.
        return null;
    }

    @Override
    public PageBinding getPageBinding() {
        // Left edge here whatever binding the file declares, while PSPDFKit reports the binding
        // the document sets.
        return PageBinding.LEFT_EDGE;
    }

    @Override
    public int getPageCount() {
        return pdf.getNumberOfPages();
    }

    @Override
    public String getPageLabel(int pageIndex, boolean fallbackToNumber) {
        try {
            PDPageLabels labels = pdf.getDocumentCatalog().getPageLabels();
            if (labels != null) {
                String[] byIndex = labels.getLabelsByPageIndices();
                if (pageIndex < byIndex.length && byIndex[pageIndex] != null) {
                    return byIndex[pageIndex];
                }
            }
        } catch (IOException e) {
            // no labels: fall back below
        }
        return fallbackToNumber ? String.valueOf(pageIndex + 1) : null;
    }

    @Override
    public int getPageRotation(int pageIndex) {
        return pdf.getPage(pageIndex).getRotation();
    }

    @Override
    public Size getPageSize(int pageIndex) {
        PDRectangle box = pdf.getPage(pageIndex).getMediaBox();
        return new Size(box.getWidth(), box.getHeight());
    }

    @Override
    public String getPageText(int pageIndex) {
        return pageText(pageIndex).text.toString();
    }

    @Override
    public String getPageText(int pageIndex, int textStart, int textLength) {
        return getPageText(pageIndex).substring(textStart, textStart + textLength);
    }

    @Override
    public List<RectF> getPageTextRects(int pageIndex, int textStart, int textLength, boolean mergeRects) {
        List<RectF> result = new ArrayList<>();
        List<RectF> rects = pageText(pageIndex).rects;
        RectF line = null;
        for (int i = textStart; i < textStart + textLength && i < rects.size(); i++) {
            RectF rect = rects.get(i);
            if (rect == null) {
                line = null;
                continue;
            }
            if (mergeRects && line != null && line.top == rect.top && line.bottom == rect.bottom) {
                line.right = Math.max(line.right, rect.right);
            } else {
                line = new RectF(rect);
                result.add(line);
            }
        }
        return result;
    }

    @Override
    public EnumSet<DocumentPermissions> getPermissions() {
        EnumSet<DocumentPermissions> permissions = EnumSet.noneOf(DocumentPermissions.class);
        if (pdf.getCurrentAccessPermission().canPrint()) permissions.add(DocumentPermissions.PRINTING);
        if (pdf.getCurrentAccessPermission().canModify()) permissions.add(DocumentPermissions.MODIFICATION);
        if (pdf.getCurrentAccessPermission().canExtractContent()) permissions.add(DocumentPermissions.EXTRACT);
        if (pdf.getCurrentAccessPermission().canModifyAnnotations()) {
            permissions.add(DocumentPermissions.ANNOTATIONS_AND_FORMS);
        }
        return permissions;
    }

    @Override
    public String getTitle() {
        String title = pdf.getDocumentInformation().getTitle();
        return title != null ? title : file.getName();
    }

    @Override
    public String getUid() {
        return file.getAbsolutePath();
    }

    @Override
    public boolean hasOutline() {
        return pdf.getDocumentCatalog().getDocumentOutline() != null;
    }

    @Override
    public boolean hasPermission(DocumentPermissions documentPermissions) {
        return getPermissions().contains(documentPermissions);
    }

    @Override
    public void initPageCache() {
        for (int i = 0; i < getPageCount(); i++) {
            pageText(i);
        }
    }

    @Override
    public synchronized void invalidateCache() {
        textCache.clear();
    }

    @Override
    public boolean isValidForEditing() {
        return hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS);
    }

    @Override
    public synchronized void save(String path) throws IOException {
        for (Annotation annotation : annotations.getAllAnnotationsOfType(EnumSet.allOf(AnnotationType.class))) {
            // An annotation is copied into the file only by the first save that finds it, tracked
            // in written; later changes to it, or its removal, do not reach the file here, whereas
            // PSPDFKit's save writes such changes.
            if (!written.contains(annotation)) {
                pdf.getPage(annotation.getPageIndex()).getAnnotations().add(toPdfBox(annotation));
                written.add(annotation);
            }
        }
        pdf.save(new File(path));
    }

    @Override
    public synchronized boolean saveIfModified() throws IOException {
        if (!wasModified()) {
            return false;
        }
        File saved = new File(file.getPath() + ".saving");
        save(saved.getPath());
        if (!saved.renameTo(file)) {
            throw new IOException("Can't replace " + file);
        }
        annotations.markSaved();
        return true;
    }

    @Override
    public boolean wasModified() {
        return annotations.wasModified();
    }

    private static org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation toPdfBox(Annotation annotation)
            throws IOException {
        Object color = null;
        org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation result;
        if (annotation instanceof HighlightAnnotation) {
            PDAnnotationHighlight highlight = new PDAnnotationHighlight();
            List<RectF> rects = ((HighlightAnnotation) annotation).getRects();
            float[] quads = new float[rects.size() * 8];
            for (int i = 0; i < rects.size(); i++) {
                RectF r = rects.get(i);
                float[] quad = {r.left, r.top, r.right, r.top, r.left, r.bottom, r.right, r.bottom};
                System.arraycopy(quad, 0, quads, i * 8, 8);
            }
            ((PDAnnotationTextMarkup) highlight).setQuadPoints(quads);
            result = highlight;
        } else {
            PDAnnotationText text = new PDAnnotationText();
            text.setName(((NoteAnnotation) annotation).getIconName());
            result = text;
        }
        RectF bounds = annotation.getBounds(null);
        result.setRectangle(new PDRectangle(Math.min(bounds.left, bounds.right), Math.min(bounds.top, bounds.bottom),
                Math.abs(bounds.width()), Math.abs(bounds.height())));
        result.setContents(annotation.getContents());
        color = annotation.getProperties().c(AnnotationProperties.COLOR);
        if (color instanceof k5) {
            int argb = ((k5) color).color;
            result.setColor(new PDColor(new float[]{((argb >> 16) & 0xff) / 255f, ((argb >> 8) & 0xff) / 255f,
                    (argb & 0xff) / 255f}, PDDeviceRGB.INSTANCE));
        }
        return result;
    }
}
