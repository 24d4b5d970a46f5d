/*
 * Public-field carrier of an app id, a type and a resource uuid, plus three deprecated fields.
 */
package org.fenlario.license.entity;

import java.util.List;

public class AdditionSession {
    public String appId;

    @Deprecated
    public String user;

    @Deprecated
    public String password;

    @Deprecated
    public List<String> monitors;

    public String type;

    public String resourceUuid;
}
