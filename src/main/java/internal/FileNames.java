package internal;

/** Which file names a listing takes ({@link NameFilter}): every visible one, not the hidden ".name" files. */
public final class FileNames {
    private FileNames() {
    }

    public static boolean isAccepted(String name) {
        return name != null && !name.isEmpty() && !name.startsWith(".");
    }
}
