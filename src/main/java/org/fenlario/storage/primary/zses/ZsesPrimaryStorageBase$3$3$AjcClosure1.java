/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$3$3.handle_aroundBody0,
 * passing the handler from run's slot 0, the error code from state slot 1 and the flow data map
 * from state slot 2.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$3$3$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$3$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$3$3.handle_aroundBody0((ZsesPrimaryStorageBase$3$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
