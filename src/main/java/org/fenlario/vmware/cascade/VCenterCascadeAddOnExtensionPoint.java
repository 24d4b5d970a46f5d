package org.fenlario.vmware.cascade;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmInstanceExtensionPointEmitter;
import org.fenlario.core.cascade.CascadeAddOnExtensionPoint;
import org.fenlario.core.cascade.CascadeExtensionPoint;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.network.l2.L2NetworkExtensionPointEmitter;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Supplies a CascadeExtensionPoint for four resource types, chosen by the simple class name of the
 * resource. Each point is built around this instance, so it can reach the injected services below.
 * For example, the VM point's query callable reads dbf, and its second callback writes through the
 * shared logger. Any other resource name yields null.
 */
public class VCenterCascadeAddOnExtensionPoint implements CascadeAddOnExtensionPoint {
    /**
     * Package-visible so the reply callbacks can log warnings through it.
     */
    static final CLogger logger = Utils.getLogger(VCenterCascadeAddOnExtensionPoint.class);
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    VmInstanceDeletionPolicyManager deletionPolicyManager;
    @Autowired
    L2NetworkExtensionPointEmitter extpEmitter;
    @Autowired
    CloudBus bus;
    @Autowired
    ErrorFacade errf;
    @Autowired
    VmInstanceExtensionPointEmitter extEmitter;

    @Override
    public CascadeExtensionPoint cascadeAddOn(String resourceName) {
        // Matching is exact and on simple names, e.g. "VmInstanceVO", so two types with the same
        // simple name in different packages would both match.
        if (VmInstanceVO.class.getSimpleName().equals(resourceName)) {
            // A new extension point is created on every call, not cached.
            return new VCenterCascadeAddOnExtensionPoint$1(this);
        } else if (L2NetworkVO.class.getSimpleName().equals(resourceName)) {
            return new VCenterCascadeAddOnExtensionPoint$2(this);
        } else if (VolumeVO.class.getSimpleName().equals(resourceName)) {
            return new VCenterCascadeAddOnExtensionPoint$3(this);
        } else if (ImageVO.class.getSimpleName().equals(resourceName)) {
            return new VCenterCascadeAddOnExtensionPoint$4(this);
        }

        // Returned for any other name, e.g. "HostVO", and for null, since equals is called on the
        // constant.
        return null;
    }
}
