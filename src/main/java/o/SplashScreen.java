/*
 * Drives a loading screen: it binds its child views through a holder, shows a translated loading
 * message, loads a background image chosen by device type, and styles the text, progress bars and
 * loading panel from the theme's instantiation_nav node. Theming runs once during construction and
 * again when the background image finishes loading, and that second pass also reveals the
 * horizontal progress bar. refresh repeats the background load, so the same theme-then-reveal
 * sequence runs again. The holder is shared with SponsorsRunnable, which writes sponsor images
 * into its sponsors view.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.watkins.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SplashScreen extends BaseFragmentView
{
    /**
     * Single-thread scheduler created with each screen and left public so other code can schedule
     * work on it.
     */
    public ScheduledExecutorService executor;
    private Display display;
    protected Holder holder;
    
    public SplashScreen(final CoreFragment coreFragment, final View view) {
        super(coreFragment, view);
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.display = this.getFragment().getActivity().getWindowManager().getDefaultDisplay();
        // The holder is built only when none is already set, so an existing instance is kept.
        if (this.holder == null) {
            this.holder = new Holder(this.view);
        }
        this.holder.text.setText(this.getTranslator().translate("general.loading_data"));
        this.loadBackground();
        this.applyTheme();
    }
    
    private void loadBackground() {
        final String s = DeviceInfo.INSTANCE.isTablet() ? "background_tablet.png" : "background_phone.png";
        this.holder.splash.setTag(R.id.animate_image, 200);
        final ThemeHelper themeHelper = this.getThemeHelper();
        final AnimatedImageView splash = this.holder.splash;
        // The callback runs after the image load completes; the activity check skips the re-theme
        // and the progress reveal once the fragment no longer has an activity.
        themeHelper.loadImage(s, null, splash, themeHelper.imageOptions, () -> {
            if (this.getFragment().getActivity() == null) {
                return;
            }
            this.applyTheme();
            this.holder.activationProgress.setVisibility(0);
        });
    }
    
    private void positionLoadingView() {
        final JsonNode nav = this.getThemeHelper().getTheme().getNav("instantiation_nav");
        final Point point = new Point();
        this.display.getSize(point);
        // Placement uses the full display height, read fresh on each call rather than cached, so a
        // rotated display yields the new height.
        Themer.positionView("loading_view", holder.loadingView, nav, point.y);
    }
    
    @Override
    public final void showProgress() {
        this.holder.activationProgress.setVisibility(0);
    }
    
    public final void setLoadingText(final String s) {
        this.holder.text.setText(s);
    }
    
    @Override
    public final void applyTheme() {
        final JsonNode nav = this.getThemeHelper().getTheme().getNav("instantiation_nav");
        this.holder.splash.setAlreadyRendered(false);
        Themer.themeText("title", this.holder.text, nav, null);
        Themer.themeProgress("progress_view", this.holder.activationProgress, nav);
        Themer.themeView("loading_view", this.holder.loadingView, nav);
        Themer.themeView("activity_indicator", this.holder.progress, nav);
        // The panel is made visible only after styling and positioning, so it is never shown
        // before both have been applied.
        this.positionLoadingView();
        this.holder.loadingView.setVisibility(0);
    }
    
    @Override
    public final void refresh() {
        super.refresh();
        // Reloading the background re-runs applyTheme and the progress reveal through the load
        // callback.
        this.loadBackground();
    }
    
    public final class Holder extends ViewHolder
    {
        protected final LinearLayout loadingView;
        public final AnimatedImageView splash;
        public final ImageView sponsors;
        protected final ProgressBar progress;
        protected final TextView text;
        protected final HorizontalProgressView activationProgress;
        
        /**
         * Each child view is looked up once here; every cast requires the layout to hold a view of
         * that type under the matching id.
         */
        public Holder(final View view) {
            super(view);
            this.loadingView = (LinearLayout)view.findViewById(R.id.loading_view);
            this.splash = (AnimatedImageView)view.findViewById(R.id.splash);
            this.sponsors = (ImageView)view.findViewById(R.id.sponsors);
            this.progress = (ProgressBar)view.findViewById(R.id.progress_loading);
            this.text = (TextView)view.findViewById(R.id.text_loading);
            this.activationProgress = (HorizontalProgressView)view.findViewById(R.id.activation_horizontal_progress);
        }
    }
}
