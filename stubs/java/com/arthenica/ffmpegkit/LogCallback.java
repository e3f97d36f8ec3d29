// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. LogCallback: hears each line the ffmpeg process prints, on the run's thread.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
