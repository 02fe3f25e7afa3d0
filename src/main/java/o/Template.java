/*
 * Wraps a compiled jmustache template; render executes it against the given context object and
 * returns the text.
 */
package o;

/** A compiled template (a jmustache template). */
public final class Template {
    private final com.samskivert.mustache.Template template;

    Template(com.samskivert.mustache.Template template) {
        this.template = template;
    }

    public String render(Object values) {
        return template.execute(values);
    }
}
