/*
 * Closure given to AsyncBackupAspect by SyncChainDoneHandler.handle; running it calls handleBody
 * with the handler from run's arguments and the flow data held in its state.
 */
package org.fenlario.ha;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DoneHandlerClosure extends AroundClosure {
    public DoneHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncChainDoneHandler.handleBody((SyncChainDoneHandler) args[0],
                (Map) state[1]);
        return null;
    }
}
