/*
 * Offers the ESX host allocation strategy by name only for specs that target ESX, either through
 * an explicit hypervisor type or through required primary storages that all exist as
 * VCenterPrimaryStorageVO rows. Its sortor is the chain built by the inherited sorter, with
 * reserve capacity skipped.
 */
package org.fenlario.vmware;

import java.util.Set;

import org.fenlario.compute.allocator.AbstractHostAllocatorStrategyFactory;
import org.fenlario.compute.allocator.HostSortorChain;
import org.fenlario.core.db.Q;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.allocator.HostAllocatorStrategyExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorStrategyType;
import org.fenlario.header.allocator.HostSortorStrategy;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionUtils;

public class ESXHostAllocatorStrategyFactory extends AbstractHostAllocatorStrategyFactory implements HostAllocatorStrategyExtensionPoint {
    /**
     * Same name that getHostAllocatorStrategyName returns for ESX specs.
     */
    private final static HostAllocatorStrategyType type = new HostAllocatorStrategyType("EsxHostAllocatorStrategy");

    @Override
    public String getHostAllocatorStrategyName(HostAllocatorSpec spec) {
        if (isEsxVmWaitingForAllocate(spec)) {
            return "EsxHostAllocatorStrategy";
        } else {
            return null;
        }
    }

    public boolean isEsxVmWaitingForAllocate(HostAllocatorSpec spec) {
        String hvType = spec.getHypervisorType();
        // A set hypervisor type decides alone: any non-null value other than "ESX" gives false
        // without checking storage.
        if (hvType != null) {
            return "ESX".equals(hvType);
        }

        // Every uuid must match a VCenterPrimaryStorageVO row: three uuids with two matching rows
        // gives false; a null or empty set falls through to false.
        if (spec.getRequiredPrimaryStorageUuids() != null) {
            Set<String> psUuids = spec.getRequiredPrimaryStorageUuids();
            if(!CollectionUtils.isEmpty(psUuids)){
                long childrenNum = Q.New(VCenterPrimaryStorageVO.class).in(ResourceVO_.uuid, psUuids).count();
                if(childrenNum == psUuids.size()){
                    return true;
                }else {
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public HostAllocatorStrategyType getHostAllocatorStrategyType() {
        return type;
    }

    @Override
    public HostSortorStrategy getHostSortorStrategy() {
        HostSortorChain chain = sorter.buildSort();
        // The flag is set on whatever chain buildSort returns for each call.
        chain.setSkipReserveCapacity(true);
        return chain;
    }
}
