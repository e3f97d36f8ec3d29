// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. Statistics: progress read from ffmpeg's "frame=... size=... time=... bitrate=... speed=..."
// status lines, as handed to a StatisticsCallback.
package com.arthenica.ffmpegkit;

public class Statistics {

    private final long sessionId;
    private final int videoFrameNumber;
    private final double time;
    private final long size;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, double time, long size, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber + ", time=" + time
                + ", size=" + size + ", bitrate=" + bitrate + ", speed=" + speed + "}";
    }
}
