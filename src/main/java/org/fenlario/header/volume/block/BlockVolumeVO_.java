/*
 * Static JPA metamodel for BlockVolumeVO; it adds no attributes beyond VolumeVO_.
 */
package org.fenlario.header.volume.block;

import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.volume.VolumeVO_;

@StaticMetamodel(BlockVolumeVO.class)
public class BlockVolumeVO_ extends VolumeVO_ {
}
