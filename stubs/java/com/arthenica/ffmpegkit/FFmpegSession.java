// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. FFmpegSession: one ffmpeg run: its command, its return code once it has
// ended (null before), and everything the process printed.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final StringBuilder output = new StringBuilder();
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    long getSessionId() {
        return sessionId;
    }

    String[] getArguments() {
        return arguments.clone();
    }

    FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    LogCallback getLogCallback() {
        return logCallback;
    }

    StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }

    /** The exit status, or null while the run has not ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything the process printed (stdout and stderr), line by line. */
    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }

    void appendLine(String line) {
        synchronized (output) {
            output.append(line).append('\n');
        }
    }

    void complete(ReturnCode code) {
        this.returnCode = code;
    }
}
