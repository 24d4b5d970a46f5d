/*
 * Closure that AsyncBackupAspect runs to finish MetaDataFlowDoneHandler.handle. It calls
 * handleDone with the handler from the run arguments and the data map at index 1 of the state.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MetaDataFlowDoneHandlerClosure extends AroundClosure {
    public MetaDataFlowDoneHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MetaDataFlowDoneHandler.handleDone((MetaDataFlowDoneHandler) args[0],(Map) state[1]);
        return null;
    }
}
