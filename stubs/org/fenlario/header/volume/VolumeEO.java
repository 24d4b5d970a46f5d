// Stand-in for the host's record of a volume kept after its deletion (the volume's EO).
package org.fenlario.header.volume;

public class VolumeEO extends VolumeVO {
}
