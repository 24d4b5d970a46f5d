// Stand-in for the host's base record of every resource (uuid, name and type of each resource row).
package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PrePersist;
import javax.persistence.Table;

/**
 * Root of the resource records: each resource's uuid, name and type live in the ResourceVO table,
 * the subclass columns in the subclass tables joined by uuid.
 */
@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class ResourceVO {
    @Id
    @Column
    protected String uuid;
    @Column
    protected String resourceName;
    @Column
    protected String resourceType;
    @Column
    protected String concreteResourceType;

    public ResourceVO() {
    }

    public ResourceVO(ResourceVO other) {
        this.uuid = other.uuid;
        this.resourceName = other.resourceName;
        this.resourceType = other.resourceType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getConcreteResourceType() {
        return concreteResourceType;
    }

    public void setConcreteResourceType(String concreteResourceType) {
        this.concreteResourceType = concreteResourceType;
    }

    /**
     * The resource type is the simple name of the first entity class below ResourceVO (HostVO for
     * a KVMHostVO), the concrete type the full name of the record's own class. An EO class names
     * the VO it backs.
     */
    public static String resourceTypeOf(Class<?> clz) {
        Class<?> top = null;
        for (Class<?> c = clz; c != null && c != ResourceVO.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Entity.class)) {
                top = c;
            }
        }
        if (top == null) {
            return clz.getSimpleName();
        }
        String name = top.getSimpleName();
        return name.endsWith("EO") ? name.substring(0, name.length() - 2) + "VO" : name;
    }

    @PrePersist
    void fillResourceType() {
        if (resourceType == null) {
            resourceType = resourceTypeOf(getClass());
        }
        if (concreteResourceType == null) {
            concreteResourceType = getClass().getName();
        }
        if (resourceName == null) {
            resourceName = readName();
        }
    }

    private String readName() {
        for (Class<?> c = getClass(); c != null && c != ResourceVO.class; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("name");
                if (f.getType() == String.class) {
                    f.setAccessible(true);
                    return (String) f.get(this);
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
