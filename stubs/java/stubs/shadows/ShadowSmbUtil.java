/*
 * Stand-in for the SMB browsing library behind org.selvevel.pellador.SmbUtil: the network here has
 * no SMB hosts, so every listing succeeds (0) and is empty.
 */
package stubs.shadows;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.selvevel.pellador.SmbUtil;
import org.selvevel.pellador.SmbUtil.SmbItem;

@Implements(SmbUtil.class)
public class ShadowSmbUtil {

    @Implementation
    protected static void init() {
    }

    @Implementation
    protected static void unInit() {
    }

    @Implementation
    protected static int getDirectory(String url, List<SmbItem> items) {
        return 0;
    }
}
