package app.callback;

import app.util.FileUtil;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Maps a downloaded response body to a file: the body's stream is written to {@link #path} and
 * the result is Boolean.TRUE when the write succeeded (DownloadResultCallback unboxes it). The
 * same mapping as SwitchListener.apply; kind is kept from the caller (16) and does not change it.
 */
public final class PathMapper implements Function<ResponseBody, Object> {
    public final int kind;
    public final String path;

    public PathMapper(int kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public Object apply(ResponseBody body) {
        return FileUtil.writeStreamToFile(body.byteStream(), path);
    }
}
