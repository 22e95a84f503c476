package io.sentry.instrumentation.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/** Stand-in for the error-reporting client's file-stream instrumentation: writes straight to the file's stream. */
public class SentryFileOutputStream extends FilterOutputStream {
    public SentryFileOutputStream(FileOutputStream delegate) {
        super(delegate);
    }

    /** Prepares the stream that writes the given file. */
    public static FileOutputStream instrument(File file, FileOutputStream delegate) {
        // The delegate comes back unchanged; Sentry's wrapper records file I/O spans.
        return delegate;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
    }
}
