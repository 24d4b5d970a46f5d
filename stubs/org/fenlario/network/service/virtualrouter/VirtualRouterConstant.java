// Stand-in for the host's virtual router constants: the keys of a router flow's data.
package org.fenlario.network.service.virtualrouter;

public interface VirtualRouterConstant {
    enum Param {
        VR
    }
}
