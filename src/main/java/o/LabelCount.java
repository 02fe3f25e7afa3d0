package o;

public final class LabelCount implements Descriptor {
    private String label;
    private int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.label);
        stringBuffer.append(":");
        stringBuffer.append(this.count);
        return stringBuffer.toString();
    }
}
