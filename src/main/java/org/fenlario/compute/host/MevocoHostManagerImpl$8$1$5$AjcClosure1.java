/*
 * AspectJ around-closure for the error handler: run casts args[0] to the handler and passes the
 * error code from slot 1 and the data map from slot 2 of the captured state to handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$8$1$5$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$8$1$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$8$1$5.handle_aroundBody0((MevocoHostManagerImpl$8$1$5) args[0], (ErrorCode) ((Object[]) this.state)[1], (Map) ((Object[]) this.state)[2]);
        return null;
    }
}
