// Stand-in for the host's aspect run after each record (VO) constructor.
package org.fenlario.header.vo;

/**
 * After a record is built, a resource record learns its resource type, so a row built in code or
 * read from a records file names its type before it is stored.
 */
public class VoAspect {
    private static final VoAspect INSTANCE = new VoAspect();

    public static VoAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public void ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(Object vo) {
        if (vo instanceof ResourceVO) {
            ResourceVO r = (ResourceVO) vo;
            if (r.getResourceType() == null) {
                r.setResourceType(ResourceVO.resourceTypeOf(vo.getClass()));
            }
        }
    }
}
