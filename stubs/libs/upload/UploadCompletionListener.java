// Stand-in for the object-storage upload SDK's completion handler (the app reaches it as upload.*), a library not in
// the tree: only the members the app calls.
package upload;

import org.json.JSONObject;

import uploadinfo.UploadResultInfo;

/**
 * Told, on the main thread, how an upload of the object under key ended, with the server's JSON answer (empty
 * when there was none).
 */
public interface UploadCompletionListener {
    void onUploadResult(String key, UploadResultInfo responseInfo, JSONObject response);
}
