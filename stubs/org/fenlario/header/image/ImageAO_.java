// Stand-in: static metamodel of the host's image columns, filled by the JPA provider.
package org.fenlario.header.image;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ImageAO.class)
public class ImageAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ImageAO, String> name;
    public static volatile SingularAttribute<ImageAO, String> description;
    public static volatile SingularAttribute<ImageAO, String> url;
    public static volatile SingularAttribute<ImageAO, ImageConstant.ImageMediaType> mediaType;
    public static volatile SingularAttribute<ImageAO, String> format;
    public static volatile SingularAttribute<ImageAO, String> platform;
    public static volatile SingularAttribute<ImageAO, String> guestOsType;
    public static volatile SingularAttribute<ImageAO, String> architecture;
    public static volatile SingularAttribute<ImageAO, String> type;
    public static volatile SingularAttribute<ImageAO, String> state;
    public static volatile SingularAttribute<ImageAO, ImageStatus> status;
    public static volatile SingularAttribute<ImageAO, Long> size;
    public static volatile SingularAttribute<ImageAO, Long> actualSize;
    public static volatile SingularAttribute<ImageAO, String> md5Sum;
    public static volatile SingularAttribute<ImageAO, Boolean> system;
    public static volatile SingularAttribute<ImageAO, Timestamp> createDate;
    public static volatile SingularAttribute<ImageAO, Timestamp> lastOpDate;
}
