// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. Log: one line the ffmpeg process printed, as handed to a LogCallback.
package com.arthenica.ffmpegkit;

public class Log {

    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Log{sessionId=" + sessionId + ", message='" + message + "'}";
    }
}
