/*
 * AroundClosure that runs SyncImageDoneHandler.handle_aroundBody0 with the handler from args[0]
 * and the flow data from state[1], and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncImageDoneClosure extends AroundClosure {
    public SyncImageDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncImageDoneHandler.handle_aroundBody0((SyncImageDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
