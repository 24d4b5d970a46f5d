/*
 * Closure given to the AsyncBackup around advice on fail. Running it calls fail_aroundBody6, which
 * wraps AjcClosure5 in the CompletionSingleCall advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$15$AjcClosure7 extends AroundClosure {
    public ZsesPrimaryStorageBase$15$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$15.fail_aroundBody6((ZsesPrimaryStorageBase$15) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
