package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.fenlario.header.host.HostNUMANode;

/**
 * Picks physical CPUs of a host for a VM from the CPUs of its NUMA nodes that no VM is pinned to.
 * With cyclic distribution the CPUs are taken from each node in turn; without it (the performance
 * scene) all of them, and the memory, come from one node. Nothing is picked when the VM does not fit.
 */
public class HostResourceAllocationStrategy {
    private String hostUuid;
    private String scene;
    private Map<String, HostNUMANode> numaNodes;
    private final Map<String, List<String>> freeCpus = new TreeMap<>();
    private final List<String> newAllocatedCPUs = new ArrayList<>();

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setNumaNodes(Map<String, HostNUMANode> numaNodes) {
        this.numaNodes = numaNodes;
    }

    public void prepareAllocate() {
        numaNodes.forEach((id, node) -> {
            List<String> free = new ArrayList<>(node.cpus);
            if (node.usedCpus != null) {
                free.removeAll(node.usedCpus);
            }
            freeCpus.put(id, free);
        });
    }

    public void allocate(int vcpu, long memSize, boolean cyclicDistribution) {
        if (!cyclicDistribution) {
            for (Map.Entry<String, List<String>> e : freeCpus.entrySet()) {
                if (e.getValue().size() >= vcpu && numaNodes.get(e.getKey()).free >= memSize) {
                    newAllocatedCPUs.addAll(e.getValue().subList(0, vcpu));
                    return;
                }
            }
            return;
        }
        if (numaNodes.values().stream().mapToLong(n -> n.free).sum() < memSize
                || freeCpus.values().stream().mapToInt(List::size).sum() < vcpu) {
            return;
        }
        for (int i = 0; newAllocatedCPUs.size() < vcpu; i++) {
            for (List<String> cpus : freeCpus.values()) {
                if (i < cpus.size() && newAllocatedCPUs.size() < vcpu) {
                    newAllocatedCPUs.add(cpus.get(i));
                }
            }
        }
    }

    public List<String> getNewAllocatedCPUs() {
        return newAllocatedCPUs;
    }
}
