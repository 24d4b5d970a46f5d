/*
 * Shared state and wiring for the mini-cluster creation flow. The steps, done handler and error
 * handler all reach the manager, the added-host queue and the cluster inventory through this
 * object.
 */
package org.fenlario.mevoco;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.cluster.APICreateMiniClusterEvent;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.HostInventory;

class MevocoManagerImpl$49 extends ShareFlow {
    /**
     * Steps fill this with added hosts and rollback drains it. A ConcurrentLinkedQueue lets
     * separate callbacks add to it without extra locking.
     */
    final ConcurrentLinkedQueue<HostInventory> queue;
    /**
     * Neither final nor set here; a flow step must assign it before step $2 reads its uuid.
     */
    ClusterInventory inventory;
    final MevocoManagerImpl manager;
    private final APICreateMiniClusterMsg msg;
    private final Set ips;
    private final APICreateMiniClusterEvent evt;
    
    MevocoManagerImpl$49(final MevocoManagerImpl manager, final APICreateMiniClusterMsg msg, final Set ips, final APICreateMiniClusterEvent evt) {
        this.queue = new ConcurrentLinkedQueue<HostInventory>();
        this.msg = msg;
        this.ips = ips;
        this.evt = evt;
        this.manager = manager;
    }
    
    @Override
    public void setup() {
        // Registration order sets the run order, so $1 runs before $2, which reads inventory.
        flow(new MevocoManagerImpl$49$1(this, this.msg, this.ips));
        flow(new MevocoManagerImpl$49$2(this, this.ips, this.msg));
        done(new MevocoManagerImpl$49$3(this, this.msg, new AsyncBackup[0], this.evt));
        error(new MevocoManagerImpl$49$4(this, this.msg, new AsyncBackup[0], this.evt));
    }
}
