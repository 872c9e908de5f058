// Stand-in for the object-storage upload SDK's file source (the app reaches it as upload.*), a library not in the
// tree: only the members the app calls.
package upload;

import java.io.File;

/**
 * A file to upload.
 */
public class FileUploadSource {
    final File file;

    public FileUploadSource(File file) {
        this.file = file;
    }
}
