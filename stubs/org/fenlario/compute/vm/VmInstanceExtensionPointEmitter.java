// Stand-in for the host's caller of the VM extension points that the project's code fires.
package org.fenlario.compute.vm;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.vm.ChangeVmImageExtensionPoint;
import org.fenlario.header.vm.CloneSshKeyPairsExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;

public class VmInstanceExtensionPointEmitter {
    @Autowired
    private PluginRegistry pluginRgty;

    public void cleanUpAfterVmChangeImage(VmInstanceInventory vm) {
        for (ChangeVmImageExtensionPoint ext : pluginRgty.getExtensionList(ChangeVmImageExtensionPoint.class)) {
            ext.cleanUpAfterVmChangeImage(vm);
        }
    }

    public void cloneSshKeyPairsToVm(String originVmUuid, String destVmUuid) {
        for (CloneSshKeyPairsExtensionPoint ext : pluginRgty.getExtensionList(CloneSshKeyPairsExtensionPoint.class)) {
            ext.cloneSshKeyPairsToVm(originVmUuid, destVmUuid);
        }
    }

    // no VM destroy listeners are registered by the host stand-in: nothing vetoes
    public org.fenlario.header.errorcode.ErrorCode preDestroyVm(org.fenlario.header.vm.VmInstanceInventory inv) {
        return null;
    }

    public void failedToMigrateVm(VmInstanceInventory vm, String dstHostUuid, org.fenlario.header.errorcode.ErrorCode reason,
                                  org.fenlario.header.core.NoErrorCompletion completion) {
        for (org.fenlario.header.vm.VmInstanceMigrateExtensionPoint ext
                : pluginRgty.getExtensionList(org.fenlario.header.vm.VmInstanceMigrateExtensionPoint.class)) {
            ext.failedToMigrateVm(vm, dstHostUuid, reason);
        }
        completion.done();
    }
}
