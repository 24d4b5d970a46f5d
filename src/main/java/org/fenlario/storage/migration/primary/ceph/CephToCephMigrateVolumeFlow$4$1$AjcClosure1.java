/*
 * Closure that the around advice calls to run the real reply-handling body of the snapshot purge
 * callback.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CephToCephMigrateVolumeFlow$4$1$AjcClosure1 extends AroundClosure {
    public CephToCephMigrateVolumeFlow$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from args[0], and state[1] holds the reply captured as {this, reply}
        // in run.
        CephToCephMigrateVolumeFlow$4$1.run_aroundBody0((CephToCephMigrateVolumeFlow$4$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
