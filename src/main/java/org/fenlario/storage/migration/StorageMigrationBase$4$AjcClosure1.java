/*
 * Around-advice closure for the async-safe advice in StorageMigrationBase$4.callPreVmMigration.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmPreMigrationExtensionPoint;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

public class StorageMigrationBase$4$AjcClosure1 extends AroundClosure 
{

    public StorageMigrationBase$4$AjcClosure1(Object[] array) 
    {
        super(array);
    }

    public Object run(Object[] args) 
    {
        Object[] state = this.state;

        {
            // All six values come from state, not from args. The slot order (flow, VM, message,
            // extension, loop completion, join point) must match the order used in
            // callPreVmMigration.
            StorageMigrationBase$4.lambda$0_aroundBody0(((StorageMigrationBase$4) state[0]), ((VmInstanceVO) state[1]), ((PrimaryStorageMigrateVmMsg) state[2]), ((VmPreMigrationExtensionPoint) state[3]), ((WhileCompletion) state[4]), ((JoinPoint) state[5]));
        }

        return null;
    }
}
