/*
 * Validator for the "servlet.context" key that may set the definition's context path from the
 * value and always returns true. The path changes only when the trimmed value is not "/" and the
 * app name is empty or "unnamed-java-app".
 */
package o;

public final class TwoStatePreference extends PropertyValidator {

    public TwoStatePreference() {
        super();
        this.key = "servlet.context";
    }

    @Override
    public final boolean validate(ServiceSettings definition, String key, Object value) {
        String contextPath = String.valueOf(value).trim();

        if (!contextPath.equals("/")) {
            // Only use the context path when no name has been set yet
            if (!definition.appName.equals("unnamed-java-app") && !definition.appName.isEmpty()) {
                return true;
            }
            // Strips one leading slash, so " /shop " becomes "shop".
            if (contextPath.startsWith("/") && contextPath.length() > 1) {
                contextPath = contextPath.substring(1);
            }
            if (!contextPath.isEmpty()) {
                definition.setContextPath(contextPath);
            }
        }

        return true;
    }
}
