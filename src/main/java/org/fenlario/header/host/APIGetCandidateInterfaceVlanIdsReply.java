/*
 * The reply to the candidate VLAN id query, which returns the ids as a list of Integer.
 */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetCandidateInterfaceVlanIdsReply extends APIReply {
    private List<Integer> vlanIds;

    public List<Integer> getVlanIds() {
        return vlanIds;
    }

    public void setVlanIds(List<Integer> vlanIds) {
        this.vlanIds = vlanIds;
    }
}
