/*
 * Renders feed posts and routes taps from them. linkifyText turns a TextView's plain text into
 * bold, underline-free link spans plus caller-given styled ranges. It then installs a touch
 * handler that fires those spans. loadImage sizes a post image's frame and fills it.
 * URLSpanNoUnderline and read send URLs to the in-app browser destination, showExpandedVideo hands
 * a video to an outside player, and openPlayer opens the player fragment. As a FailureListener, an
 * instance forwards failures to TaskFailures with the source and callback from its two-argument
 * constructor.
 */
package com.prirero.android.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;
import com.prirero.watkins.R;

import java.util.List;

import common.Bitmaps;
import o.ContainerLayout;
import common.CustomTabArgs;
import common.ErrorReporter;
import common.FailureListener;
import common.ImageClickListener;
import common.ImageLoader;
import o.NavigationHelper;
import common.Services;
import common.TaskCallback;
import common.TaskFailures;

public final class FeedHelper implements FailureListener {


    private TaskCallback callback;
    private TaskCompletionSource taskSource;

    public FeedHelper() {
    }

    public FeedHelper(TaskCompletionSource taskSource,  TaskCallback complete ) {
        this.taskSource = taskSource;
        this.callback = complete;
    }

    /**
     * Works on the text already set on textview, so it must be called after that text is set.
     * Linkify runs first, and the LinkedText styles are applied afterwards on the same Spannable.
     */
    public static void linkifyText(TextView textview, List<LinkedText> links, AppScriptInfo app_script) throws IndexOutOfBoundsException {
        String text = textview.getText().toString();
        // A fresh Spannable is built from the plain string, so any spans already on the view's
        // text are dropped.
        Spannable spannableText = new SpannableStringBuilder(text);
        Linkify.addLinks(spannableText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);   // search for links, add a URLSpan wherever you find them
        URLSpan[] urls = spannableText.getSpans(0, spannableText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = spannableText.getSpanStart(span);
            int end= spannableText.getSpanEnd(span);
            // Each Linkify URLSpan is swapped for a URLSpanNoUnderline over the same range, so
            // taps go to the in-app browser. A bold StyleSpan is laid over the same range.
            spannableText.removeSpan(span);
            URLSpanNoUnderline noUnderline = new URLSpanNoUnderline(span.getURL());
            spannableText.setSpan(noUnderline, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // embolden the link
            spannableText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Styles are applied only when both the list and the script are given. Each link's
        // metadata is put into the params of its own AppScriptInfo.clone rather than into
        // app_script's.
        if (links!=null && app_script!=null) {   // apply the styles of the given linked texts
            for (LinkedText link : links) {
                AppScriptInfo appScript = AppScriptInfo.clone(app_script);
                appScript.getParams().put("metadata", link.getMetadata());
                link.applyStyle(spannableText, link.getStartIndex(), appScript);
            }
        }

        // Made on first use and then shared by every TextView passed here, since it keeps no
        // per-view fields.
        if (ClickableMovementMethod.instance == null) {
            ClickableMovementMethod.instance = new ClickableMovementMethod();
        }
        textview.setMovementMethod(ClickableMovementMethod.instance);
        // setMovementMethod turns clickable and long-clickable on, so these calls must come after
        // it to switch them back off.
        textview.setClickable(false);
        textview.setLongClickable(false);
        // SPANNABLE keeps the text a Spannable, which ClickableMovementMethod needs in order to
        // read spans and set the selection.
        textview.setText(spannableText, TextView.BufferType.SPANNABLE);
    }

    /**
     * Loads a post image and sizes its container by aspect ratio.
     */
    public static void loadImage(String imageUrl, View imageContainer, ImageView image, boolean isInteractive, String linkUrl, double aspectRatioObj) {
        // Clear current state before loading the new one
        image.setImageDrawable(null);
        // Cleared first so a reused ImageView shows neither the previous image nor its click
        // action while loading or when hidden.
        image.setOnClickListener(null);

        image.getResources();
        image.setContentDescription("image post");

        // With neither an image nor a link there is nothing to show: the container is hidden and
        // no load starts.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(linkUrl)) {
            imageContainer.setVisibility(View.GONE);
            return;
        } else {
            imageContainer.setVisibility(View.VISIBLE);
        }

        // The cast requires the image to sit in a ContainerLayout. dimensionRatio is written as
        // "width:height".
        ContainerLayout.LayoutParams layoutParams =
                (ContainerLayout.LayoutParams) image.getLayoutParams();
        if (!TextUtils.isEmpty(linkUrl)) {
            // Link posts always get a fixed 16:9 frame, whatever the image size.
            layoutParams.dimensionRatio = "16:9";
        } else {
            // ratio of at least 1:1
            double aspectRatio = Math.max(1.0, aspectRatioObj);
            // Ratios under 1 are raised to 1, and the double is printed as is: 0.5 gives "1.0:1",
            // and 1.5 gives "1.5:1".
            layoutParams.dimensionRatio = String.format("%s:1", aspectRatio);
        }
        image.setLayoutParams(layoutParams);

        ImageLoader.load(imageUrl, image, new ImageLoader.Listener() {
            @Override
            public final void onLoadingFailed(Exception err) {
                // Only non-null errors are reported. The image then stays cleared and has no click
                // listener.
                if(err != null) { ErrorReporter.report(err); }
            }

            @Override
            public final void onLoadingComplete(Drawable drawable) {
                // The frame is refitted to the picture only when there is no link and the caller
                // passed exactly 1.0. A caller's 0.5 was clamped above but fails this test, so it
                // keeps the square frame. An 800x600 image gives "800:600", while 600x800 falls
                // back to "1:1".
                if (TextUtils.isEmpty(linkUrl) && drawable != null && 1.0 == aspectRatioObj) {
                    // Set the ratio based on the image
                    ContainerLayout.LayoutParams layoutParams =
                            (ContainerLayout.LayoutParams) image.getLayoutParams();
                    String mediaItem;
                    int imageWidth = drawable.getIntrinsicWidth(), imageHeight = drawable.getIntrinsicHeight();
                    if ( imageHeight > imageWidth) {
                        // If the media height is greater than the media width,
                        // then fall back to a square (1:1)
                        mediaItem = "1:1";
                    } else {
                        mediaItem = String.format("%s:%s", imageWidth, imageHeight);
                    }
                    layoutParams.dimensionRatio = mediaItem;
                    image.setLayoutParams(layoutParams);
                }
                image.setImageBitmap(Bitmaps.fromDrawable(drawable));
                // The click listener is attached only after a completed load, carrying the same
                // link and image URLs.
                image.setOnClickListener(new ImageClickListener(isInteractive, linkUrl, imageUrl));
            }
        });
    }

    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps URLSpan's usual link drawing but turns the underline off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Replaces URLSpan's default tap handling with navigation to the to_custom_tab
            // destination for this span's URL.
            String aUrl = getURL();
            NavigationHelper.from(widget).navigate(R.id.to_custom_tab,
                    CustomTabArgs.forUrl(aUrl), null, null);
        }
    }

    /**
     * Turns touches on a TextView into clicks on its ClickableSpans, and highlights a span while
     * it is pressed.
     */
    static final class ClickableMovementMethod extends BaseMovementMethod {

        static ClickableMovementMethod instance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getActionMasked();
            // Only down and up are handled. Moves and cancels return false and leave any highlight
            // in place.
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates into layout coordinates. A touch at x=120 with 16 px
                // of left padding and no scroll lands at layout x=104, and the line and character
                // offset are looked up from there.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // An empty range returns the spans covering the touched offset. When several
                // overlap, only the first one returned is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length > 0) {
                    // Down selects the span's range as a pressed highlight, and up fires its
                    // onClick. The event is consumed in both cases.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // A touch outside every span clears the highlight and is not consumed.
                    Selection.removeSelection(buffer);
                }
            }

            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Runs when text is attached to the view, clearing any selection carried over.
            Selection.removeSelection(text);
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }
    }

    /** Opens a post's link in the in-app browser (action to_custom_tab), as the post text's links do. */
    public static void read(PrireRoActivity activity, String url) {
        activity.getNavigator().navigate(R.id.to_custom_tab, CustomTabArgs.forUrl(url));
    }

    /** Plays a post's video full screen in the device's video player. */
    public static void showExpandedVideo(PrireRoActivity activity, String videoUrl) {
        final android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(android.net.Uri.parse(videoUrl), "video/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    static public void openPlayer(PrireRoActivity parent, String episodeId) {
        // Picture-in-picture activities are signalled before navigating, so that signal always
        // precedes the player fragment opening.
        Services.pictureInPicture().emitAll(PictureInPictureActivities.values());
        parent.navigator.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(episodeId, true), null,null);
    }

    @Override
    public final void onFailure(Exception e) {
        // Passes the stored source and callback as they are; both are null when the no-argument
        // constructor was used.
        TaskFailures.fail(taskSource, callback, e);
    }
}
