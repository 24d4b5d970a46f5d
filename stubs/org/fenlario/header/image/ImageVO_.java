// Stand-in: static metamodel of the host's image record, filled by the JPA provider.
package org.fenlario.header.image;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImageVO.class)
public class ImageVO_ extends ImageAO_ {
}
