/*
 * Around-advice closure for StorageMigrationBase$40.handle; it takes the handler from args[0] and
 * the flow data map from state[1].
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$40$AjcClosure1 extends AroundClosure 
{

    public StorageMigrationBase$40$AjcClosure1(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$40.handle_aroundBody0(((StorageMigrationBase$40) args[0]), ((Map) state[1]));
        }

        return null;
    }
}
