/*
 * Mutable public-field holder for login credentials, monitor addresses, a type string and an app
 * id.
 */
package org.fenlario.license.cube;

import java.util.List;

public class AdditionSession {
    public String user;
    public String password;
    public List<String> monitors;
    public String type;
    public String appId;
}
