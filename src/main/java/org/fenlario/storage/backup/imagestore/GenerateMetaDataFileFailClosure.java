/*
 * AroundClosure that runs GenerateMetaDataFileCallback.logFailure, taking the callback from
 * args[0] and the ErrorCode from slot 1 of the state array given at construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GenerateMetaDataFileFailClosure extends AroundClosure {
    public GenerateMetaDataFileFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        GenerateMetaDataFileCallback.logFailure((GenerateMetaDataFileCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}
