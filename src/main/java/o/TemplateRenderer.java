package o;

/** The template renderer under the name its Java callers use: {@link TemplateHelper}. */
public final class TemplateRenderer {
    private TemplateRenderer() {
    }

    public static String render(String content, Object values) {
        return TemplateHelper.render(content, values);
    }
}
