package org.fenlario.header.host;

import java.util.List;

/**
 * One NUMA node of a host as its agent reports it: its CPUs, those pinned to VMs, its memory
 * (bytes) and the VMs pinned to it.
 */
public class HostNUMANode {
    public List<String> cpus;
    public List<String> usedCpus;
    public long size;
    public long free;
    public List<String> vms;
}
