// Stand-in for the object-storage upload SDK's configuration (the app reaches it as upload.*), a library not in the
// tree: only the members the app calls.
package upload;

import com.game.mail.net.HostSettings;

/**
 * Where uploads go: the upload endpoint of the app's backend, whose base URL is in the app's host settings.
 */
public class UploadConfig {
    /** Path of the upload endpoint under the backend's base URL; the object's key follows it. */
    public static final String UPLOAD_PATH = "upload/";

    final String uploadUrl;

    private UploadConfig(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public static class Builder {
        public UploadConfig build() {
            return new UploadConfig(HostSettings.INSTANCE.getBackendUrl() + UPLOAD_PATH);
        }
    }
}
