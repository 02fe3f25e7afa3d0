/*
 * Shows one carousel page: a title, top, golden and bottom captions, and an image, all read from
 * the fragment arguments. Texts that are non-empty are set when the view is created, and the image
 * loads asynchronously. When the image has loaded, the callback sizes the image's parent to the
 * image and pushes the golden caption down to 62% of the image height. showData and hideData
 * toggle only the non-empty texts. themeViews styles and aligns the texts from optional JSON
 * directives. addOnTapAction sends image taps to a nav fragment as LastPageTap events.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

import o.ImageLoader;
import o.Logger;

public class CarouselPageFragment extends Fragment {
    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    private ImageView imageView;
    private TextView title, captionTop, captionGolden, captionBottom;

    private String imageTitle, imageCaptionTop, imageCaptionGolden, imageCaptionBottom, imgPath;

    /**
     * Must be set through setDirectives before onCreateView for theming to apply; a later call has
     * no effect until the view is created again.
     */
    private JsonNode mDirectives;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(2131624096, container, false);
        this.imageView = (ImageView) rootView.findViewById(R.id.image);
        this.title = (TextView) rootView.findViewById(R.id.title);
        this.captionTop = (TextView) rootView.findViewById(R.id.caption_top);
        this.captionGolden = (TextView) rootView.findViewById(R.id.caption_golden);
        this.captionBottom = (TextView) rootView.findViewById(R.id.caption_bottom);
        // Assumes arguments were set; a missing key yields null, which the checks below skip.
        this.imageTitle = getArguments().getString("title");
        this.imageCaptionTop = getArguments().getString("caption_top");
        this.imageCaptionGolden = getArguments().getString("caption_golden");
        this.imageCaptionBottom = getArguments().getString("caption_bottom");
        this.imgPath = getArguments().getString("img");


        // Null or empty values are skipped, so the view keeps the text from its layout.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }

        // Holds a reference to this fragment so that its views can be resized after loading.
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this);

        // the last argument is the bit mask of the arguments left at their defaults
        app.ImageLoader.load(imgPath, imageView, null, true, imageLoadCallback);

        // Runs after the texts are set, so styling applies to views that already hold their
        // content.
        if (mDirectives != null)
            themeViews(mDirectives);

        return rootView;
    }


    /**
     * onLoadingComplete posts this Runnable to the image view, so run() executes on the UI thread
     * after pending layout and can read the image view's real size.
     */
    private static class ImageLoadCallback extends app.ImageLoader.Listener implements Runnable{

        CarouselPageFragment fragment;

        ImageLoadCallback(CarouselPageFragment carouselPageFragment) {
            this.fragment = carouselPageFragment;
        }

        @Override
        public final void onLoadingComplete(Drawable loadedImage) {
                this.fragment.imageView.post(this);
        }

        @Override
        public final void run() {
                // Copies the image view's size to its parent's layout params. If there is a golden
                // caption, its top margin becomes 62% of the image height, truncated: a height of
                // 501 gives 310.62, which becomes 310.
                RelativeLayout.LayoutParams relativeParams;

                ((View) fragment.imageView.getParent()).getLayoutParams().width = fragment.imageView.getWidth();
                ((View) fragment.imageView.getParent()).getLayoutParams().height = fragment.imageView.getHeight();

                if (!TextUtils.isEmpty(fragment.imageCaptionGolden)) {
                    relativeParams = (RelativeLayout.LayoutParams) fragment.captionGolden.getLayoutParams();
                    relativeParams.setMargins(0, (int) (fragment.imageView.getHeight() * 0.62), 0, 0);
                    fragment.captionGolden.setLayoutParams(relativeParams);//reposition
                }
        }
    }

    /**
     * Only views with non-empty text become visible; empty ones keep whatever visibility they had.
     */
    public void showData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title becomes INVISIBLE and keeps its space, while the captions become GONE and give up
     * theirs.
     */
    public void hideData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Call only after onCreateView, because the image view must already exist.
     */
    public void addOnTapAction(final NavFragment fragment, final NavDoc navDoc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a fresh, empty RenderValues on each tap, so the events get no page-specific
                // values.
                fragment.executeEvents(navDoc.navEventSpecs, NavEvent.NavEventType.LastPageTap, new RenderValues());
            }
        });
    }

    /**
     * The title is styled from the top-level directives and each caption from its own sub-node,
     * which may be null. For alignment, only "left" and "right" add a rule; any other value leaves
     * the layout unchanged.
     */
    protected void themeViews(JsonNode directives) {
        Themer.read("title", title, directives, null);
        Themer.read("title", captionTop, directives.get("header_view"), null);
        Themer.read("title", captionGolden, directives.get("content_view"), null);
        Themer.read("title", captionBottom, directives.get("footer_view"), null);

        RelativeLayout.LayoutParams relativeParams;
        String alignment;
        try {
            // If any node on this chain is missing, get() returns null and the next call throws;
            // the catch below logs it and this caption keeps its alignment.
            alignment = directives.get("header_view").get("title").get("alignment").asText();
            relativeParams = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            // Rules are added but never removed, so calling this again can leave both alignment
            // rules set.
            if (alignment.equals("left"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else if (alignment.equals("right"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            captionTop.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.error(TAG, "No alignment for top caption");
        }

        try {
            alignment = directives.get("content_view").get("title").get("alignment").asText();
            relativeParams = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else if (alignment.equals("right"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            captionGolden.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.error(TAG, "No alignment for golden caption");
        }

        try {
            alignment = directives.get("footer_view").get("title").get("alignment").asText();
            relativeParams = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else if (alignment.equals("right"))
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            captionBottom.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.error(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode pageDirectives) {
        this.mDirectives = pageDirectives;
    }
}
