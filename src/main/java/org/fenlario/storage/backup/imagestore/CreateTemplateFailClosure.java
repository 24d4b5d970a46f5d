/*
 * Ends the failure chain: when the single-call aspect proceeds, it passes the completion from the
 * run arguments and the error from state slot 1 to the fail body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateTemplateFailClosure extends AroundClosure {
    public CreateTemplateFailClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        CreateTemplateCompletion.failBody((CreateTemplateCompletion) jpArgs[0], (ErrorCode) args[1]);
        return null;
    }
}
