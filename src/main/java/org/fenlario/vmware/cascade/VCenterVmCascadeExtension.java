package org.fenlario.vmware.cascade;

import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * The vCenter VM cascade: runs the VM add-on of the registered VCenterCascadeAddOnExtensionPoint
 * for one cascade action.
 */
public class VCenterVmCascadeExtension {
    public void asyncCascade(CascadeAction action, Completion completion) {
        VCenterCascadeAddOnExtensionPoint addOn = Platform.getComponentLoader().getComponent(VCenterCascadeAddOnExtensionPoint.class);
        addOn.cascadeAddOn(VmInstanceVO.class.getSimpleName()).asyncCascade(action, completion);
    }
}
