package o;

public abstract class NodeInfoProvider {
    public abstract NodeInfo getNodeInfo();
}
