// Stand-in for the host's list of CPU architectures of hypervisor hosts.
package org.fenlario.header.host;

public enum CpuArchitecture {
    x86_64,
    aarch64,
    mips64el,
    loongarch64,
}
