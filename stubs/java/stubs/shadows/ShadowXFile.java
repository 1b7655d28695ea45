/*
 * Stand-in for the network-file library behind org.selvevel.pellador.XFile. There is no NFS share
 * here; a path is read from the local file system (the box's mounted view of the share), and a
 * path that is not there cannot be opened.
 */
package stubs.shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.selvevel.pellador.XFile;
import org.selvevel.pellador.XFile.FileInfo;

@Implements(XFile.class)
public class ShadowXFile {

    private FileInputStream in;

    @Implementation
    protected boolean open(String path) {
        release();
        try {
            in = new FileInputStream(path);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected byte[] read(int size) {
        if (in == null) {
            return null;
        }
        try {
            byte[] buf = new byte[size];
            int n = in.read(buf);
            return n < 0 ? null : Arrays.copyOf(buf, n);
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected void release() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
            in = null;
        }
    }

    @Implementation
    protected boolean getFileInfo(String path, FileInfo info) {
        File f = new File(path);
        if (!f.isFile()) {
            return false;
        }
        info.fileSize = f.length();
        return true;
    }
}
