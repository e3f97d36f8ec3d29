// Stand-in for the Alibaba NUI speech SDK's NativeNui (com.alibaba.idst.nui.NativeNui), which the
// registry does not serve. Written from the app's callers; no native code. It is a speech service
// that is not there: initialize and setParams succeed (return NuiResultCode.SUCCESS), and a file
// transcription started with startFileTranscriber is accepted, given a task id, and then answered
// on a background thread with an EVENT_ASR_ERROR event whose AsrResult carries no text.
package com.alibaba.idst.nui;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class NativeNui {

    private volatile INativeFileTransCallback fileTransCallback;
    private volatile boolean initialized;
    private volatile String params = "";

    public NativeNui() {
    }

    public int initialize(INativeFileTransCallback callback, String parameters, Constants.LogLevel level) {
        this.fileTransCallback = callback;
        this.initialized = true;
        return Constants.NuiResultCode.SUCCESS;
    }

    public int setParams(String params) {
        this.params = params == null ? "" : params;
        return Constants.NuiResultCode.SUCCESS;
    }

    /**
     * Starts transcribing the file the params name. The task id is written into taskId (as many
     * bytes as fit) and the outcome goes to the callback given to initialize.
     */
    public int startFileTranscriber(String params, byte[] taskId) {
        final String id = UUID.randomUUID().toString().replace("-", "");
        if (taskId != null) {
            byte[] bytes = id.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(bytes, 0, taskId, 0, Math.min(bytes.length, taskId.length));
        }
        final INativeFileTransCallback callback = fileTransCallback;
        if (!initialized || callback == null) {
            return Constants.NuiResultCode.NOT_INITIALIZED;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = Constants.NuiResultCode.SERVICE_UNAVAILABLE;
                callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, code, 1,
                        new AsrResult(""), id);
            }
        }, "nui-file-trans");
        thread.setDaemon(true);
        thread.start();
        return Constants.NuiResultCode.SUCCESS;
    }

    /**
     * Cancels the file transcription with this task id. The stand-in runs nothing that could be
     * stopped, so it only reports success.
     */
    public int cancelFileTranscriber(String taskId) {
        return Constants.NuiResultCode.SUCCESS;
    }

    public int release() {
        initialized = false;
        fileTransCallback = null;
        return Constants.NuiResultCode.SUCCESS;
    }
}
