/*
 * Contract for a factory that, for one VM instance type, wraps a VmInstanceVO as a VmInstance.
 */
package org.fenlario.mevoco;

import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceType;
import org.fenlario.header.vm.VmInstanceVO;

public interface PremiumVmInstanceFactory {
    VmInstanceType getType();
    VmInstance getVmInstance(VmInstanceVO vo);
}
