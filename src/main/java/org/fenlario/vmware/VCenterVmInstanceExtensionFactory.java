/*
 * Builds a new VCenterVmExtension around each VM record passed in. It registers the local deletion
 * message as the one message class those handlers are offered.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceVO;

public class VCenterVmInstanceExtensionFactory implements VmInstanceBaseExtensionFactory {
    @Override
    public VmInstance getVmInstance(VmInstanceVO vo) {
        return new VCenterVmExtension(vo);
    }

    @Override
    public List<Class> getMessageClasses() {
        return Collections.singletonList(VmInstanceLocalDeletionMsg.class);
    }
}
