// Stand-in for the host's system tags of images (those that the project's code sets or reads).
package org.fenlario.image;

import org.fenlario.header.image.ImageVO;
import org.fenlario.tag.SystemTag;

public class ImageSystemTags {
    public static final SystemTag IMAGE_CREATED_BY_SYSTEM = new SystemTag("createdBySystem", ImageVO.class);
    public static final SystemTag IMAGE_DEPLOY_REMOTE = new SystemTag("remote", ImageVO.class);
}
