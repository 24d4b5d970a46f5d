/*
 * JPA static metamodel for MdevDeviceSpecVO, letting criteria queries refer to its columns through
 * typed attributes. The persistence provider fills these static fields at startup, and inherited
 * attributes such as uuid come from ResourceVO_.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.vo.ResourceVO_;
import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MdevDeviceSpecVO.class)
public class MdevDeviceSpecVO_ extends ResourceVO_ {
    /**
     * Each name must match the entity's field name.
     */
    public static volatile SingularAttribute<MdevDeviceSpecVO, String> name;
    public static volatile SingularAttribute<MdevDeviceSpecVO, String> description;
    public static volatile SingularAttribute<MdevDeviceSpecVO, String> pciSpecUuid;
    public static volatile SingularAttribute<MdevDeviceSpecVO, String> specification;
    public static volatile SingularAttribute<MdevDeviceSpecVO, String> state;
    public static volatile SingularAttribute<MdevDeviceSpecVO, Timestamp> createDate;
    public static volatile SingularAttribute<MdevDeviceSpecVO, Timestamp> lastOpDate;
}
