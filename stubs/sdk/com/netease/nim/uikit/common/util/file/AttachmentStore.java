// Stand-in for the UIKit's AttachmentStore: file copy.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {
    /** Copies src to dst (making its folder); the bytes copied, or -1 on failure. */
    public static long copy(String src, String dst) {
        File to = new File(dst);
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buf)) > 0; total += n) out.write(buf, 0, n);
            return total;
        } catch (IOException e) {
            return -1;
        }
    }
}
