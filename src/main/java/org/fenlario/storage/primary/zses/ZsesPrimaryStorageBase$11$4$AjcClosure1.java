/*
 * Lets the async-backup advice around the delete-bits error handler proceed into its body; the
 * handler comes from args[0], the error code from state[1] and the flow data from state[2].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$11$4$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$11$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$11$4.handle_aroundBody0((ZsesPrimaryStorageBase$11$4) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
