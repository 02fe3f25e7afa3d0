// Stand-in for the live-stream player SDK's subtitle track (see PrireRoHolder.java).
package app;

public class Subtitle {
    private final String language;
    private final String label;

    public Subtitle(String language, String label) {
        this.language = language;
        this.label = label;
    }

    public String getLanguage() {
        return language;
    }

    public String getLabel() {
        return label;
    }
}
