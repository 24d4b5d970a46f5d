/*
 * Around-advice closure for StorageMigrationBase$4$2.done. It takes the handler from args[0] and
 * the ErrorCodeList from state[1], then runs done_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageMigrationBase$4$2$AjcClosure1 extends AroundClosure 
{

    public StorageMigrationBase$4$2$AjcClosure1(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$4$2.done_aroundBody0(((StorageMigrationBase$4$2) args[0]), (ErrorCodeList) state[1]);
        }

        return null;
    }
}
