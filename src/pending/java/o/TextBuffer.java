package o;

public final class TextBuffer extends NamedEvent {
    public TextBuffer() {
        super("export_contact_evt");
    }
}
