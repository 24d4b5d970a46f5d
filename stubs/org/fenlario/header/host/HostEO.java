// Stand-in for the host's record of a host kept after its deletion (the host's EO).
package org.fenlario.header.host;

public class HostEO extends HostVO {
}
