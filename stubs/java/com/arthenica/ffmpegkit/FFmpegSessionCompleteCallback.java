// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. FFmpegSessionCompleteCallback: hears the finished session (its ReturnCode and output),
// on the run's thread.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
