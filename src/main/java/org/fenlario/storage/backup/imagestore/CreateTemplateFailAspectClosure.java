/*
 * Runs the failure path's single-call wrapper when the async backup aspect proceeds, taking the
 * completion from the run arguments and the error from slot 1 of its state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateTemplateFailAspectClosure extends AroundClosure {
    public CreateTemplateFailAspectClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        CreateTemplateCompletion.failSingleCall((CreateTemplateCompletion) jpArgs[0], (ErrorCode) args[1]);
        return null;
    }
}
