/*
 * NodeInfoProvider that always returns null instead of a NodeInfo.
 */
package o;

final class EmptyNodeSource extends NodeInfoProvider {
    @Override
    public final NodeInfo getNodeInfo() {
        return null;
    }
}
