package app.json;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Gson's streaming JSON reader that also counts the characters it has read, so the caller can log
 * the size of a server response.
 */
public class JsonReader extends com.google.gson.stream.JsonReader {

    private final CountingReader counter;

    public JsonReader(Reader in) {
        this(new CountingReader(in));
    }

    private JsonReader(CountingReader counter) {
        super(counter);
        this.counter = counter;
    }

    /** Characters read from the underlying reader so far. */
    public long getContentLength() {
        return counter.count;
    }

    private static final class CountingReader extends FilterReader {
        long count;

        CountingReader(Reader in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int c = super.read();
            if (c >= 0) {
                count++;
            }
            return c;
        }

        @Override
        public int read(char[] cbuf, int off, int len) throws IOException {
            int n = super.read(cbuf, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }
    }
}
