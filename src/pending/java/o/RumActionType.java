/*
 * Contract for a holder that exposes both a DocumentDataSource and a RumErrorSource through its
 * two getters.
 */
package o;

public interface RumActionType {

    DocumentDataSource getDocument();

    RumErrorSource getImageDocumentSource();
}
