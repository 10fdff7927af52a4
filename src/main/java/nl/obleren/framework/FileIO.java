/*
 * Opens named files as byte streams for reading or writing; either call may throw IOException.
 */
package nl.obleren.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readFile(String fileName) throws IOException;

    public OutputStream writeFile(String fileName) throws IOException;
}
