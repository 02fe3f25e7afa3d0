package o;

import com.samskivert.mustache.Mustache;

/** Makes the Mustache engines that compile template text (jmustache). */
public final class TemplateFactory {
    private static final TemplateFactory INSTANCE = new TemplateFactory();

    public static TemplateFactory get() {
        return INSTANCE;
    }

    /** An engine whose missing and null values render as {@code defaultValue}. */
    public Engine createEngine(String defaultValue) {
        return new Engine(Mustache.compiler().defaultValue(defaultValue));
    }

    public static final class Engine {
        private final Mustache.Compiler compiler;

        Engine(Mustache.Compiler compiler) {
            this.compiler = compiler;
        }

        public Template compile(String content) {
            return new Template(compiler.compile(content));
        }
    }
}
