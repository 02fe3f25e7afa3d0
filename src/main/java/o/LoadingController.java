package o;

/**
 * Shows an image while it loads; told when the load failed ({@code ArrayTypeLoadListener}, through
 * the forwarded static form that takes the controller).
 */
public interface LoadingController {
    void onImageLoadingFailed();

    static void access$5200(LoadingController controller) {
        controller.onImageLoadingFailed();
    }
}
