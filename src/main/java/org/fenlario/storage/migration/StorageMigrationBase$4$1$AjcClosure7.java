/*
 * Around-advice closure for the async-backup layer of fail. It takes the ErrorCode from state[1],
 * as filled in by fail(), and runs fail_aroundBody6.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$4$1$AjcClosure7 extends AroundClosure 
{

    public StorageMigrationBase$4$1$AjcClosure7(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$4$1.fail_aroundBody6(((StorageMigrationBase$4$1) args[0]), (ErrorCode) state[1]);
        }

        return null;
    }
}
