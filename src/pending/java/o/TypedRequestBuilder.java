/*
 * A typed request builder whose overrides all delegate to RequestBuilderBase and cast the returned
 * builder back to TypedRequestBuilder, so every chained call is checked to still be this class.
 * Each cast throws ClassCastException if a superclass method returns a builder of another class.
 * The constructor passes glide, the request manager, the class and the context through unchanged.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class TypedRequestBuilder<TranscodeType> extends RequestBuilderBase implements Cloneable {
    TypedRequestBuilder(Glide glide, ImageRequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * transition and setTransition both take ImageTransitionOptions but call different superclass
     * methods.
     */
    @Override
    public final RequestBuilderBase transition(ImageTransitionOptions options) {
        return (TypedRequestBuilder) super.transition(options);
    }

    /**
     * Both thumbnail overloads and thumbnailBuilder end in super.thumbnail; thumbnailBuilder takes
     * a GlideRequestBuilder and makes the same call as this overload.
     */
    @Override
    public final RequestBuilderBase thumbnail(GlideRequestBuilder builder) {
        return (TypedRequestBuilder) super.thumbnail(builder);
    }

    @Override
    public final GlideRequestBuilder thumbnailBuilder(GlideRequestBuilder builder) {
        return (TypedRequestBuilder) super.thumbnail(builder);
    }

    /**
     * The autoClone result is cast like every other call, and any cloning it does happens in the
     * superclass.
     */
    @Override
    public final GlideRequestBuilder autoClone() {
        return (TypedRequestBuilder) super.autoClone();
    }

    @Override
    public final GlideRequestBuilder fitCenter() {
        return (TypedRequestBuilder) super.fitCenter();
    }

    @Override
    public final RequestBuilderBase optionalFitCenter() {
        return (TypedRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder centerInside() {
        return (TypedRequestBuilder) super.centerInside();
    }

    /**
     * The class implements Cloneable, and the copy from super.clone is cast back to this class.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (TypedRequestBuilder) super.clone();
    }

    /**
     * as changes the requested class, but the result is still cast to TypedRequestBuilder.
     */
    @Override
    public final GlideRequestBuilder as(Class cls) {
        return (TypedRequestBuilder) super.as(cls);
    }

    /**
     * The apply overloads for ImageRequestOptions and for BaseImageOptions each cast the same way.
     */
    @Override
    public final GlideRequestBuilder apply(ImageRequestOptions options) {
        return (TypedRequestBuilder) super.apply(options);
    }

    @Override
    public final GlideRequestBuilder downsample(DownsampleStrategy strategy) {
        return (TypedRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final RequestBuilderBase thumbnail(RequestBuilderBase builder) {
        return (TypedRequestBuilder) super.thumbnail(builder);
    }

    @Override
    public final GlideRequestBuilder centerCrop() {
        return (TypedRequestBuilder) super.centerCrop();
    }

    @Override
    public final GlideRequestBuilder format(DecodeFormat format) {
        return (TypedRequestBuilder) super.format(format);
    }

    @Override
    public final RequestBuilderBase setTransition(ImageTransitionOptions options) {
        return (TypedRequestBuilder) super.setTransition(options);
    }

    /**
     * The three load overloads take a Uri, any Object or a String; a call with a Uri or String
     * argument binds to its own overload at compile time rather than to load(Object).
     */
    @Override
    public final RequestBuilderBase load(Uri uri) {
        return (TypedRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilderBase load(Object obj) {
        return (TypedRequestBuilder) super.load(obj);
    }

    @Override
    public final RequestBuilderBase load(String str) {
        return (TypedRequestBuilder) super.load(str);
    }

    @Override
    public final GlideRequestBuilder circleCrop() {
        return (TypedRequestBuilder) super.circleCrop();
    }

    @Override
    public final GlideRequestBuilder dontAnimate() {
        return (TypedRequestBuilder) super.dontAnimate();
    }

    @Override
    public final GlideRequestBuilder dontTransition() {
        return (TypedRequestBuilder) super.dontTransition();
    }

    @Override
    public final GlideRequestBuilder optionalCenterInside() {
        return (TypedRequestBuilder) super.optionalCenterInside();
    }

    /**
     * override passes both ints through in the same order.
     */
    @Override
    public final GlideRequestBuilder override(int i, int i2) {
        return (TypedRequestBuilder) super.override(i, i2);
    }

    @Override
    public final GlideRequestBuilder placeholder(int i) {
        return (TypedRequestBuilder) super.placeholder(i);
    }

    @Override
    public final GlideRequestBuilder priority(Priority priority) {
        return (TypedRequestBuilder) super.priority(priority);
    }

    /**
     * set pairs an ImageOption with an untyped value, and the value is passed on without a check
     * here.
     */
    @Override
    public final GlideRequestBuilder set(ImageOption option, Object obj) {
        return (TypedRequestBuilder) super.set(option, obj);
    }

    @Override
    public final GlideRequestBuilder listener(ImageRequestListener listener) {
        return (TypedRequestBuilder) super.listener(listener);
    }

    @Override
    public final GlideRequestBuilder sizeMultiplier(float f) {
        return (TypedRequestBuilder) super.sizeMultiplier(f);
    }

    /**
     * skipMemoryCache and onlyRetrieveFromCache pass their flags to the superclass unchanged.
     */
    @Override
    public final GlideRequestBuilder skipMemoryCache(boolean z) {
        return (TypedRequestBuilder) super.skipMemoryCache(z);
    }

    @Override
    public final GlideRequestBuilder apply(BaseImageOptions baseImageOptions) {
        return (TypedRequestBuilder) super.apply(baseImageOptions);
    }

    @Override
    public final GlideRequestBuilder onlyRetrieveFromCache(boolean z) {
        return (TypedRequestBuilder) super.onlyRetrieveFromCache(z);
    }
}
