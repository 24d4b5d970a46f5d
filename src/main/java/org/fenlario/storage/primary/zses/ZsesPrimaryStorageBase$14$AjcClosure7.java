/*
 * Closure given to the AsyncBackup around advice on fail. Running it calls fail_aroundBody6, which
 * adds the CompletionSingleCall advice around AjcClosure5.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$14$AjcClosure7 extends AroundClosure {
    public ZsesPrimaryStorageBase$14$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$14.fail_aroundBody6((ZsesPrimaryStorageBase$14) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
