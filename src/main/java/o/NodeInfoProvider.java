/*
 * Abstract source of a NodeInfo; subclasses decide how, or whether, one is produced.
 */
package o;

import com.prirero.android.domain.data.model.node.NodeInfo;

public abstract class NodeInfoProvider {
    public abstract NodeInfo getNodeInfo();
}
