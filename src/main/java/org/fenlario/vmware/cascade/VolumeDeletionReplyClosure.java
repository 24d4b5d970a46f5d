/*
 * Adapts the backup aspect's around advice back to VolumeDeletionReplyCallback.runBody.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeDeletionReplyClosure extends AroundClosure {
    public VolumeDeletionReplyClosure (Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The callback comes from the run arguments, and the replies come from index 1 of the
        // constructor state.
        VolumeDeletionReplyCallback.runBody((org.fenlario.vmware.cascade.VolumeDeletionReplyCallback) args[0], (java.util.List) state[1]);
        return null;
    }
}
