// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which the registry does not serve. Written
// from the app's callers. ReturnCode: the exit status of an FFmpeg run (0 success, 255 cancelled).
package com.arthenica.ffmpegkit;

public class ReturnCode {

    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
