// Stand-in for the host's VyOS VIP backend, the base of the VyOS VIP QoS backend.
package org.fenlario.network.service.virtualrouter.vyos;

public class VyosVipBackend {
}
