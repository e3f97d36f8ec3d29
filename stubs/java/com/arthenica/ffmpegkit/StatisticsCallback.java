// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. StatisticsCallback: hears each progress report of a run, on the run's thread.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
