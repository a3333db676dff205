/*
 * Compresses a byte array to GZip in memory; HttpShell.pack uses it for encryptMode 0 bodies.
 */
package com.brivira.oneshopping.http.encryption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZipUtil {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // close must come before toByteArray, because it writes the last data and the GZip
        // trailer.
        gzip.close();
        return out.toByteArray();
    }
}
