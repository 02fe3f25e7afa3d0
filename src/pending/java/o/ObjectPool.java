/*
 * Base pool keeping objects in a queue from QueueUtil.createQueue(20); subclasses define acquire.
 */
package o;

import java.util.Queue;

abstract class ObjectPool<T extends PooledObject> {
    final Queue<T> pool;

    ObjectPool() {
        this.pool = QueueUtil.createQueue(20);
    }

    abstract T acquire();
}
