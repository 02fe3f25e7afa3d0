package o;

public class SelectionModeHolder {
    public final SelectionMode selectionMode;

    public SelectionModeHolder(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }
}
