/*
 * Holds shared storage paths and small file helpers. At class load it builds app folder paths
 * under the public Downloads directory; the helpers create folders, check existence, write text or
 * .docx files, copy a stream to a file and ask the media scanner to index a path. Loading the
 * class requires BaseApplication.instance to be set, because the static block dereferences it. The
 * text and Word writers print IO errors instead of throwing them, while writeStreamToFile returns
 * success as a boolean and reports failures to the analytics service.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.normeren.qswrite.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public final class FileUtil {

    public static final String externalStoragePath;
    public static final String apkDir;
    public static final String weChatDir;
    public static final String audioDir;
    public static final String videoDir;

    public static final String writingDir;

    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        BaseApplication.instance.getExternalFilesDir(null).getPath();
        BaseApplication.instance.getFilesDir().getPath();
        // Every folder path shares the prefix Downloads/com.normeren.qswrite. These are only
        // strings; nothing here creates the folders, which is what makeDirs does when called.
        apkDir = downloadsPath + "/com.normeren.qswrite/apk";
        weChatDir = downloadsPath + "/com.normeren.qswrite/we_chat";
        audioDir = downloadsPath + "/com.normeren.qswrite/audio_mp3";
        videoDir = downloadsPath + "/com.normeren.qswrite/video_mp4";
        writingDir = downloadsPath + "/com.normeren.qswrite/writing";
    }

    public static void makeDirs(String folderPath) {
        File f = new File(folderPath);
        // mkdirs also creates any missing parent folders on the way to folderPath.
        f.mkdirs();
    }

    public static boolean fileExists(String fileName) {
        return (new File(fileName)).exists();
    }
    /**
     * 文本写入文件
     */
    public static void writeTextFile(String str, String str1) {
        try {
            File file = new File(str1);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening a FileOutputStream truncates an existing file, so the new text replaces the
            // old content. getBytes uses the platform default charset, which is UTF-8 on Android.
            FileOutputStream fos = new FileOutputStream(str1);
            try {
                fos.write(str.getBytes());
            } finally {
                // The finally closes the stream even when write fails; the IOException still
                // reaches the outer catch and is printed.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes str as a new .docx, one paragraph per line, replacing any existing file. IO errors
     * are only printed.
     */
    public static void writeWordDocument(String str, String str1) {
        InputStream is = null;
        OutputStream os = null;
        try {
            File file = new File(str1);
            if (!file.exists()) {
                file.createNewFile();
            }

             is = new ByteArrayInputStream(str.getBytes());

            // 创建 XWPFDocument 实例
            XWPFDocument document = new XWPFDocument();

            // 在文档中添加段落
            for (String line : str.split("\n", -1)) {
                // Splitting with limit -1 keeps empty strings, so blank lines and a trailing
                // newline survive as empty paragraphs. For example, "a\n\nb" gives three
                // paragraphs: "a", "" and "b".
                XWPFParagraph paragraph = document.createParagraph();
                XWPFRun run = paragraph.createRun();
                run.setText(line);
            }
            os = new FileOutputStream(str1);
            document.write(os);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so the file handle is released even when
            // building or writing the document fails. An error while closing is only printed.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * 通知相册扫描
     */
    public static void scanMediaFile(Context context, String str) {
        // The path goes in as a one-element array with no MIME type, so the scanner works out the
        // type itself. MediaScanListener rebroadcasts the scanned URI when the scan completes.
        MediaScannerConnection.scanFile(context, new String[]{str}, null, new MediaScanListener(context));
    }

    public static boolean writeStreamToFile(InputStream inputStream, String str) {
        OutputStream outputStream = null;
        // Copies in 2 KB chunks. Both the given input stream and the output file are closed on
        // every exit, so the caller gives up ownership of inputStream.
        byte[] bArr = new byte[2048];
        try {
            outputStream = new FileOutputStream(new File(str));
            while (true) {
                int read = inputStream.read(bArr);
                // read returns -1 only at end of stream. That branch flushes, closes both streams
                // and returns true, and it is the loop's only normal exit.
                if (read != -1) {
                    outputStream.write(bArr, 0, read);
                } else {
                    outputStream.flush();

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e3) {
            // Any Exception, including a failure to open the target file, is reported to analytics
            // with its message and turns into a false result. A partly written file stays on disk.
            MobclickAgent.reportError(BaseApplication.instance, "下载失败：" + e3.getMessage());
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }
}
