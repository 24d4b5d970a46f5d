/*
 * Per-subtype hook that reports the AffinityGroupSubType it serves and fills an AffinityGroupVO
 * from either an internal or an API creation message.
 */
package org.fenlario.header.affinitygroup;

public interface AffinityGroupSubTypeFactory {
    public AffinityGroupSubType getAffinityGroupSubType();

    public AffinityGroupVO persistAffinityGroup(CreateAffinityGroupMsg msg, AffinityGroupVO vo);

    public AffinityGroupVO persistAffinityGroup(APICreateAffinityGroupMsg msg, AffinityGroupVO vo);
}
