/*
 * Around-advice closure for the innermost fail layer. It takes the completion from args[0] and the
 * ErrorCode from state[1], which is where fail_aroundBody6 stored it.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$4$1$AjcClosure5 extends AroundClosure 
{

    public StorageMigrationBase$4$1$AjcClosure5(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$4$1.fail_aroundBody4(((StorageMigrationBase$4$1) args[0]), (ErrorCode) state[1]);
        }

        return null;
    }
}
