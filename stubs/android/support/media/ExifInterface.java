// Stand-in for com.android.support:exifinterface (not served), which Picasso asks for: see stubs/ in
// README.md. The served androidx ExifInterface does the work.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
