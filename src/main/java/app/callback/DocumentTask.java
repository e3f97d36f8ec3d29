/*
 * Runs one of two jobs as an RxJava Observable source, chosen by which constructor built it. Mode
 * 0 encodes a string as a QR code and writes it as a PNG to the activity's pendingNote path. If
 * that file exists it is also passed to the media scanner, and then true is emitted. Mode 1 reads
 * the text of a file by extension: plain text with a guessed charset, legacy Word through HWPF or
 * newer Word through XWPF. It emits the resulting string. Errors are printed rather than passed
 * on, so the emitted value can be partial.
 */
package app.callback;

import android.graphics.Bitmap;

import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;

import app.util.FileUtil;
import app.util.MediaUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public final class DocumentTask implements ObservableOnSubscribe<Object> {
    public final int mode;
    /**
     * Holds the PopularizeActivity in mode 0 and the file path string in mode 1, so subscribe
     * casts it according to mode.
     */
    public final Object target;
    /**
     * Holds the text to encode in mode 0 and the file extension in mode 1.
     */
    public final String content;

    public DocumentTask(PopularizeActivity activity, String content) {
        this.mode = 0;
        this.target = activity;
        this.content = content;
    }

    /**
     * Mode 1 takes the extension first and the path second, and stores them in the reverse fields
     * from mode 0.
     */
    public DocumentTask(String ext, String path) {
        this.mode = 1;
        this.content = ext;
        this.target = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> callback) {
        switch (this.mode) {
            case 0:
                PopularizeActivity p = (PopularizeActivity) this.target;
                String content = this.content;
                BufferedOutputStream bos = null;
                Bitmap codeBitmap = null;
                try {
                    Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
                    // High error correction lets a reader recover the code even when part of it is
                    // damaged, and a margin of 1 keeps the quiet zone one module wide.
                    hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    hashtable.put(EncodeHintType.MARGIN, 1);//设置白边大小
                    // A requested size of 0 x 0 gives the code at one pixel per module.
                    BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hashtable);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // Row-major ARGB buffer: module (x, y) lands at index y * width + x.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // each row holds rowSize ints of 32 bits
                            int offset = bitMatrix.getRowSize() * y + x / 32;
                            // Reads bit x & 31 of that word, lowest bit first. For example, x = 37
                            // reads word 1, bit 5. A set bit becomes opaque black and a clear bit
                            // opaque white.
                            // BitMatrix.get(x, y) reads exactly that bit of word offset.
                            if (bitMatrix.get(x, y)) {
                                pixels[y * width + x] = 0xff000000;
                            } else {
                                pixels[y * width + x] = 0xffffffff;
                            }
                        }
                    }
                    // ARGB_8888 keeps the opaque black and white values exactly as written into
                    // the buffer.
                    codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    codeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (codeBitmap != null) {
                        bos = new BufferedOutputStream(new FileOutputStream(p.pendingNote));
                        codeBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if(bos != null){
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Scanning the saved file makes it visible to gallery apps through the media
                // store.
                if (FileUtil.fileExists(p.pendingNote)) {
                    FileUtil.scanMediaFile(p.context, p.pendingNote);
                }
                // Emits true whether or not the QR code was encoded and saved, so subscribers
                // can't tell success from failure here.
                callback.onNext(true);
                break;
            case 1:
                String documentContent = "";
                String fileEndName = this.content;
                String filePath = (String) this.target;
                if ("txt".equals(fileEndName)) {
                    InputStream is = null;
                    // GBK is kept when the file has no byte order mark and no three-byte UTF-8
                    // sequence is found first.
                    String code = "GBK";
                    // 读取文件的前三个字节判断文件编码格式
                    BufferedInputStream bis = null;
                    try {
                        bis = new BufferedInputStream(new FileInputStream(filePath));
                        bis.mark(0); // 调用系统自带方法进行标记
                        byte[] firstThree = new byte[3];
                        // An empty file returns -1, which skips all detection and leaves GBK.
                        int length = bis.read(firstThree, 0, 3);
                        if (length != -1) {
                            boolean checked = true;
                            // Compares as signed bytes: -1, -2 is FF FE (UTF-16LE), -2, -1 is FE
                            // FF (UTF-16BE), and -17, -69, -65 is EF BB BF (the UTF-8 mark).
                            if (firstThree[0] == -1 && firstThree[1] == -2) {
                                code = "UTF-16LE";
                            } else if (firstThree[0] == -2 && firstThree[1] == -1) {
                                code = "UTF-16BE";
                            } else if (firstThree[0] == -17 && firstThree[1] == -69 && firstThree[2] == -65) {
                                code = "UTF-8";
                            } else {
                                checked = false;
                            }
                            // Rewinds to the first byte so the fallback scan also examines the
                            // bytes just read.
                            bis.reset();
                            // without a byte order mark, look for the first multi-byte UTF-8 sequence
                            if (!checked) {
                                int firstTemp;
                                // Bytes below 128 match no test and are skipped, so pure ASCII
                                // runs to end of file and stays GBK.
                                while ((firstTemp = bis.read()) != -1) {
                                    // A lead byte of 240 or more, or a stray continuation byte,
                                    // ends the scan and leaves GBK.
                                    if (firstTemp >= 240 || (128 <= firstTemp && firstTemp <= 191)) {
                                        break;
                                    }
                                    // A valid two-byte pair is also valid GBK, so it decides
                                    // nothing and the scan moves on.
                                    if (192 <= firstTemp && firstTemp <= 223) {
                                        int secondTemp = bis.read();
                                        if (128 <= secondTemp && secondTemp <= 191) {
                                            continue;
                                        }
                                        break;
                                    }
                                    // Only 224 to 239 reach here. A lead byte with two
                                    // continuation bytes, such as E4 B8 AD, sets UTF-8, and either
                                    // way the scan stops at this first three-byte lead.
                                    if (224 <= firstTemp) {
                                        int secondTemp = bis.read();
                                        if (128 <= secondTemp && secondTemp <= 191) {
                                            int thirdTemp = bis.read();
                                            if (128 <= thirdTemp && thirdTemp <= 191) {
                                                code = "UTF-8";
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bis != null) {
                                bis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // 使用得出的文件编码进行读取
                    try {
                        is = new FileInputStream(filePath);
                        // The whole file is read again from the start with the chosen charset, so
                        // the BOM bytes read during detection are decoded here too.
                        InputStreamReader read = new InputStreamReader(is, code);
                        BufferedReader br = new BufferedReader(read);
                        String line;
                        // readLine drops each line terminator and "\n" is added back, so "a\r\nb"
                        // becomes "a\nb\n", always ending with a newline.
                        while ((line = br.readLine()) != null) {
                            documentContent += line + "\n";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Emits the text read so far, which may be partial if reading failed midway.
                    callback.onNext(documentContent);
                } else if ("doc".equals(fileEndName)) {
                    // word 97-2003
                    InputStream is = null;
                    try {
                        is = new FileInputStream(filePath);
                        // The .doc format is an OLE2 container, so it is opened as a POIFS file
                        // system before HWPF parses it.
                        POIFSFileSystem pis = new POIFSFileSystem(is);
                        HWPFDocument doc = new HWPFDocument(pis);
                        documentContent = doc.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onNext(documentContent);
                } else if ("docx".equals(fileEndName)) {
                    // word 2007以上
                    InputStream is = null;
                    try {
                        is = new FileInputStream(filePath);
                        XWPFDocument doc = new XWPFDocument(is);
                        // The extractor walks the document body and returns its text as one
                        // string.
                        XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
                        documentContent = extractor.getText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onNext(documentContent);
                }
                // An extension other than txt, doc or docx emits nothing.
                break;
        }
    }
}
