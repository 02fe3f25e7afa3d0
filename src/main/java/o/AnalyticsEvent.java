/*
 * Builds tracked events under two fixed names: one with a product's id, name and category as
 * attributes, and one with no attributes.
 */
package o;

public final class AnalyticsEvent extends TrackedEvent {
    public AnalyticsEvent(String productId, String productName, String productCategory) {
        super("activate_evt");
        attributes.putProductId(productId);
        attributes.putProductName(productName);
        attributes.putProductCategory(productCategory);
    }

    public AnalyticsEvent() {
        super("export_calendar_evt");
    }
}
