// Stand-in for the Alibaba NUI speech SDK's NativeNui (com.alibaba.idst.nui.NativeNui), which the
// registry does not serve. Written from the app's callers; no native code. It is a plain speech
// service: initialize and setParams succeed (return NuiResultCode.SUCCESS), and a file
// transcription started with startFileTranscriber is accepted, given a task id, and then done on
// a background thread: Debian's ffmpeg decodes the params' file_path to 16 kHz mono WAV and
// Debian's pocketsphinx (pocketsphinx_continuous, US English model) writes the words it hears.
// The callback hears EVENT_FILE_TRANS_RESULT with the service's JSON
// {"status":20000000,"flash_result":{"sentences":[{"channel_id":0,"text":...}]}}, or
// EVENT_ASR_ERROR with status 40270001 (the file cannot be decoded) or 40270002 (no words).
package com.alibaba.idst.nui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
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
                String text = null;
                try {
                    text = recognize(new File(new JSONObject(params).getString("file_path")));
                } catch (JSONException e) {
                    // no file named: nothing to decode
                }
                try {
                    if (text == null || text.isEmpty()) {
                        int status = text == null ? 40270001 : 40270002;
                        callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, status, 1,
                                new AsrResult(new JSONObject().put("status", status).toString()), id);
                        return;
                    }
                    JSONObject sentence = new JSONObject().put("channel_id", 0).put("text", text);
                    JSONObject result = new JSONObject().put("status", 20000000)
                            .put("flash_result", new JSONObject().put("sentences", new JSONArray().put(sentence)));
                    callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, 0, 1,
                            new AsrResult(result.toString()), id);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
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

    /**
     * The words heard in the file ("" when none), or null when the file cannot be decoded. The
     * backend replacement (stubs/server) recognizes uploaded audio with it too.
     */
    public static String recognize(File media) {
        File wav = null;
        try {
            wav = File.createTempFile("nui", ".wav");
            if (run("ffmpeg", "-v", "error", "-y", "-i", media.getPath(), "-ar", "16000", "-ac", "1", "-f", "wav", wav.getPath()) == null) {
                return null;
            }
            String text = run("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null");
            return text == null ? null : text.trim().replaceAll("\\s+", " ");
        } catch (IOException e) {
            return null;
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }
    }

    /** The command's standard output, or null when it fails. */
    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return process.waitFor() == 0 ? out : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
