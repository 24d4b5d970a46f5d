// Stand-in for the host's DNS settings backend of one VM type.
package org.fenlario.compute.vm;

public interface VmDnsBackend {
    String getVmInstanceType();
}
