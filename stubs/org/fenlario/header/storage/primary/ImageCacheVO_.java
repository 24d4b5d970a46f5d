// Stand-in: static metamodel of ImageCacheVO, filled by the JPA provider.
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Lacks md5sum and mediaType, which a generated JPA metamodel would list.
 */
@StaticMetamodel(ImageCacheVO.class)
public class ImageCacheVO_ {
    public static volatile SingularAttribute<ImageCacheVO, Long> id;
    public static volatile SingularAttribute<ImageCacheVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<ImageCacheVO, String> imageUuid;
    public static volatile SingularAttribute<ImageCacheVO, String> installUrl;
    public static volatile SingularAttribute<ImageCacheVO, Long> size;
}
