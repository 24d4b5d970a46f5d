/*
 * Around-advice closure used by the single-call advice in StorageMigrationBase$4$1.success;
 * proceeding runs success_aroundBody0 on the completion taken from args[0].
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$4$1$AjcClosure1 extends AroundClosure 
{

    public StorageMigrationBase$4$1$AjcClosure1(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$4$1.success_aroundBody0(((StorageMigrationBase$4$1) args[0]));
        }

        return null;
    }
}
