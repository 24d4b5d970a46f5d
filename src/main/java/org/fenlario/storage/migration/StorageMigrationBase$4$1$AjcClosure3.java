/*
 * Around-advice closure used by the async-backup advice in success; proceeding runs
 * success_aroundBody2, which adds the single-call advice layer.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$4$1$AjcClosure3 extends AroundClosure 
{

    public StorageMigrationBase$4$1$AjcClosure3(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            StorageMigrationBase$4$1.success_aroundBody2(((StorageMigrationBase$4$1) args[0]));
        }

        return null;
    }
}
