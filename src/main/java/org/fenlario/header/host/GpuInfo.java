package org.fenlario.header.host;

import java.io.Serializable;

/**
 * One GPU of a VM as its guest tools report it; nothing reads its contents here.
 */
public class GpuInfo implements Serializable {
}
