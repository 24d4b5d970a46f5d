// Stand-in for the host's system tags of virtual routers.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.tag.PatternedSystemTag;

public class VirtualRouterSystemTags {
    public static final String VIRTUAL_ROUTER_LOGIN_USER_TOKEN = "virtualRouterLoginUser";
    public static PatternedSystemTag VIRTUAL_ROUTER_LOGIN_USER = new PatternedSystemTag(
            String.format("virtualRouterLoginUser::{%s}", VIRTUAL_ROUTER_LOGIN_USER_TOKEN), VirtualRouterVmVO.class);
}
