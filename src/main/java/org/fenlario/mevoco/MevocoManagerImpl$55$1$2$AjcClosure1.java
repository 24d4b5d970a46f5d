/*
 * Around-closure through which AsyncBackupAspect runs the error handler's body. It calls
 * recordError with the handler taken from args[0], the error code from state[1] and the data map
 * from state[2].
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$55$1$2$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$55$1$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$55$1$2.recordError((MevocoManagerImpl$55$1$2) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
