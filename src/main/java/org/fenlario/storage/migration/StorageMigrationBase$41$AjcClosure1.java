/*
 * Around-advice closure for StorageMigrationBase$41.handle; it takes the handler from args[0], the
 * ErrorCode from state[1] and the flow data from state[2].
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$41$AjcClosure1 extends AroundClosure 
{

    public StorageMigrationBase$41$AjcClosure1(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$41.handle_aroundBody0(((StorageMigrationBase$41) args[0]), (ErrorCode) state[1], ((Map) state[2]));
        }

        return null;
    }
}
