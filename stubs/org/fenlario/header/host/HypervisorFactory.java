// Stand-in for the host's factory of the hosts of one hypervisor type.
package org.fenlario.header.host;

public interface HypervisorFactory {
    HypervisorType getHypervisorType();

    HostVO createHost(HostVO vo, AddHostMessage msg);

    Host getHost(HostVO vo);

    HostInventory getHostInventory(HostVO vo);
}
