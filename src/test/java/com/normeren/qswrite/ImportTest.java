/*
 * Drives the text-extraction screen end to end. start signs in, launches the splash as a returning
 * user, follows to MainActivity, taps the extract tile and switches TextExtractActivity to a tab:
 * 0 link, 1 video, 2 audio, 3 document, by the fragment types the tests take. Test media are made
 * on the host with Apache POI, ffmpeg and ffprobe, and their durations registered with
 * ShadowMediaMetadataRetriever, since Robolectric reads no real media. Pickers are opened from the
 * intent the extract screen started for a result, and their result is handed back through
 * receiveResult. resultText waits for CreateResultActivity and returns its text, and failures are
 * checked through toasts.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.TextExtractActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.article.ImportAudioFragment;
import app.article.ImportTxtFragment;
import app.article.TxtFileFragment;
import app.binding.ContinueInputBinding;
import app.binding.VideoInputBinding;
import app.databinding.NoticeDialogBinding;
import app.databinding.SpeechInputBinding;
import app.dialog.NoticeDialog;
import app.databinding.WritingHomeBinding;
import app.util.FileUtil;
import binding.ImportAudioBinding;
import binding.ImportDocumentBinding;
import databinding.CreateResultBinding;
import databinding.TextExtractBinding;

/**
 * Extraction and import, from the app's start, signed in by SMS, against the backend
 * replacement, on documents, audio and video made here (Apache POI, Debian's ffmpeg with its
 * flite voice).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    /**
     * Set by start; openPicker, returnResult, pickVideo and resultText all act on it, so start
     * must run first in each test.
     */
    private TextExtractActivity extract;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Mounted storage lets the app list and read files under external storage; the
        // FileProvider roots are refreshed before any test builds a content Uri.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screen.freshFileProviderRoots();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
    }

    /** Signs in, starts the app as a returning user and taps the extract tile; opens the tab. */
    private <T> T start(String phone, int tab) throws Exception {
        return start(phone, tab, null);
    }

    /** As above, with a speech vendor other than the server's config names. */
    private <T> T start(String phone, int tab, String speechVendor) throws Exception {
        Backend.signIn(phone);
        // Both flags skip the intro and interest screens, so the splash goes straight to
        // MainActivity.
        prefs().edit().putBoolean("first_launch", false).putBoolean("config_interest", true).commit();
        Activity splash = Screen.launch();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) Screen.follow(splash);
        // The splash screen stores the server's config (the speech vendor among it).
        Backend.await(() -> !prefs().getString("qsy_app_id", "").isEmpty(), 10);
        if (speechVendor != null) {
            prefs().edit().putString("speech_vender", speechVendor).commit();
        }
        ((WritingHomeBinding) main.homeFragment.binding).llExtract.performClick();
        extract = (TextExtractActivity) Screen.follow(main);
        ((TextExtractBinding) extract.binding).tabLayout.setCurrentTab(tab);
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        T fragment = (T) extract.fragments.get(tab);
        return fragment;
    }

    /** Opens the screen the extract tab asked for with a result, as the system would. */
    private <T extends Activity> T openPicker(Class<T> cls) {
        // Peeks without consuming, so returnResult can later take the same request.
        ShadowActivity.IntentForResult request = shadowOf(extract).peekNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        return Screen.open(cls, request.intent);
    }

    /** Hands the picker's result back to the extract screen. */
    private void returnResult(Activity picker) {
        assertTrue(picker.isFinishing());
        // Consumes the request, and clearing the started list drops its plain start record, so
        // resultText's peek sees only what starts after the result arrives.
        ShadowActivity.IntentForResult request = shadowOf(extract).getNextStartedActivityForResult();
        shadowOf(extract).clearNextStartedActivities();
        shadowOf(extract).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Waits (polls take 5 s each) until the result screen is asked for; opens it and returns its text. */
    private String resultText() throws Exception {
        try {
            // Waits up to 60; a timeout is rethrown with the latest toast, which usually says why
            // no result screen came.
            Backend.await(() -> shadowOf(extract).peekNextStartedActivity() != null, 60);
        } catch (AssertionError e) {
            throw new AssertionError("no result screen; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        Activity result = Screen.follow(extract);
        assertTrue(result instanceof CreateResultActivity);
        // The result screen must carry the extraction title.
        assertEquals("文案提取", result.getIntent().getStringExtra("title"));
        return ((CreateResultBinding) ((CreateResultActivity) result).binding).etContent.getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Compares with the latest toast only, exactly, waiting up to 30.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30);
    }

    private static void tap(BaseQuickAdapter<?, ?> adapter, String fileName) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (fileName.equals(name(data.get(i)))) {
                // Adapter positions count header rows first, so the data index is shifted by the
                // header count.
                Screen.row(adapter.getRecyclerView(), i + adapter.getHeaderLayoutCount()).performClick();
                return;
            }
        }
        throw new AssertionError(fileName + " is not listed");
    }

    private static String name(Object bean) {
        try {
            // Called on the document and the audio adapters alike, whose beans differ in type but
            // both have getFileName, so it is invoked by reflection.
            return (String) bean.getClass().getMethod("getFileName").invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean lists(BaseQuickAdapter<?, ?> adapter, String fileName) {
        for (Object bean : adapter.getData()) {
            if (fileName.equals(name(bean))) {
                return true;
            }
        }
        return false;
    }

    /** Runs Debian's ffmpeg; the last argument is the output file. */
    private static File ffmpeg(String... args) throws Exception {
        // Four fixed arguments come first: errors only, and -y to overwrite a file left by an
        // earlier run without prompting.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        command[3] = "-y";
        System.arraycopy(args, 0, command, 4, args.length);
        // inheritIO puts ffmpeg's errors in the test output; a non-zero exit fails the test.
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertEquals(0, process.waitFor());
        File out = new File(args[args.length - 1]);
        // What the device's media framework would read from the file.
        ShadowMediaMetadataRetriever.addMetadata(out.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, probe(out));
        return out;
    }

    /** The file's duration in ms, as ffprobe reads it. */
    private static String probe(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", file.getPath()).start();
        // ffprobe prints seconds: "0.500000" becomes 500 ms after rounding.
        String seconds = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
    }

    /** Speech by ffmpeg's flite voice, as mp3. */
    private static File speech(File out, String text) throws Exception {
        out.getParentFile().mkdirs();
        // The text goes inside single quotes in the filter, so it must contain none itself.
        return ffmpeg("-f", "lavfi", "-i", "flite=text='" + text + "':voice=slt", "-ar", "44100", "-c:a", "libmp3lame", out.getPath());
    }

    /**
     * A file in external storage. The app keeps the storage path it found first, which under
     * Robolectric is the first test's; the WeChat and QQ folders lie below that path.
     */
    private static File storage(String path) {
        // Paths starting with Android/ resolve under the path the app kept; others under the
        // current external storage. Parent folders are created, the file is not.
        File file = new File(path.startsWith("Android/") ? FileUtil.externalStoragePath
                : Environment.getExternalStorageDirectory().getPath(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    private static File docx(File out, String text) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream os = new FileOutputStream(out)) {
            // Empty text writes a document with no paragraph, used for the no-text case.
            if (!text.isEmpty()) {
                doc.createParagraph().createRun().setText(text);
            }
            doc.write(os);
        }
        return out;
    }

    /** Taps the video tab's pick area and answers the system's video picker with the file's content Uri. */
    private void pickVideo(AudioPickFragment tab, File video) {
        Screen.tapAllowingStorage(extract, ((VideoInputBinding) tab.binding).pickArea::performClick);
        ShadowActivity.IntentForResult request = shadowOf(extract).getNextStartedActivityForResult();
        // The video tab asks the system's media picker; the answer is a content Uri from the app's
        // FileProvider authority.
        assertEquals("android.provider.action.PICK_IMAGES", request.intent.getAction());
        shadowOf(extract).clearNextStartedActivities();
        Uri uri = FileProvider.getUriForFile(extract, "com.normeren.qswrite.fileProvider", video);
        shadowOf(extract).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Answers the system's file chooser with a content Uri of the file. */
    private static void chooseFile(Activity from, File file) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // The chooser must be the system's open-document picker; its answer is a content Uri of
        // the file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        Uri uri = FileProvider.getUriForFile(from, "com.normeren.qswrite.fileProvider", file);
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static File sized(File file, long length) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Sets only the length, so large files are made without writing content: 5L * 1024 *
            // 1024 + 1 is one byte over 5 MiB.
            raf.setLength(length);
        }
        return file;
    }

    @Test
    public void aWordDocumentFromTheWeChatFolderBecomesTheResultText() throws Exception {
        // The WeChat download folder is what the document picker's second tab lists.
        docx(storage("Android/data/com.tencent.mm/MicroMsg/Download/会议纪要.docx"), "本周完成了文案提取功能。");
        TxtFileFragment txt = start("15400000001", 3);
        Screen.tapAllowingStorage(extract, ((SpeechInputBinding) txt.binding).uploadLayout::performClick);
        ImportDocumentActivity picker = openPicker(ImportDocumentActivity.class);
        ((ImportDocumentBinding) picker.binding).tabLayout.setCurrentTab(1);
        ImportTxtFragment weChat = (ImportTxtFragment) picker.fragments.get(1);
        Backend.await(() -> lists(weChat.adapter, "会议纪要.docx"), 10);
        tap(weChat.adapter, "会议纪要.docx");
        returnResult(picker);
        assertEquals("会议纪要.docx", ((SpeechInputBinding) txt.binding).fileNameText.getText().toString());
        ((SpeechInputBinding) txt.binding).clearView.performClick();
        // The extracted text ends with a newline after the paragraph.
        assertEquals("本周完成了文案提取功能。\n", resultText());
    }

    @Test
    public void theStorageNoticeSaysWhatStorageIsFor() throws Exception {
        TxtFileFragment txt = start("15400000012", 3);
        ((SpeechInputBinding) txt.binding).uploadLayout.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog notice = (NoticeDialog) txt.getChildFragmentManager().findFragmentByTag("StorageDialogFragment");
        Spanned text = (Spanned) ((NoticeDialogBinding) notice.binding).contentText.getText();
        assertTrue(text.toString().contains("存储权限"));
        // The first bold span holds the sentence saying what storage is used for.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals("读取您选择的文档、音频和视频，并保存导出文件。", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
    }

    @Test
    public void aLocalAudioIsRecognizedByTheServer() throws Exception {
        speech(storage("Music/voice note.mp3"), "good morning this is a test");
        // Tab 2 is local audio, recognized by the server with the default vendor.
        AudioFileFragment audio = start("15400000002", 2);
        Screen.tapAllowingStorage(extract, ((app.databinding.VideoInputBinding) audio.binding).uploadLayout::performClick);
        ImportAudioActivity picker = openPicker(ImportAudioActivity.class);
        ImportAudioFragment all = (ImportAudioFragment) picker.fragments.get(0);
        Backend.await(() -> lists(all.adapter, "voice note.mp3"), 10);
        tap(all.adapter, "voice note.mp3");
        returnResult(picker);
        ((app.databinding.VideoInputBinding) audio.binding).clearView.performClick();
        assertTrue(resultText().contains("test"));
    }

    @Test
    public void withTheAliSpeechSettingALocalAudioIsRecognizedByTheNuiService() throws Exception {
        // The QQ receive folder is what the audio picker's third tab lists.
        speech(storage("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/memo.mp3"), "hello world this is a test");
        AudioFileFragment audio = start("15400000003", 2, "ali");
        // With the "ali" vendor the tab must finish its setup before a file is picked.
        Backend.await(() -> audio.isInit, 10);
        Screen.tapAllowingStorage(extract, ((app.databinding.VideoInputBinding) audio.binding).uploadLayout::performClick);
        ImportAudioActivity picker = openPicker(ImportAudioActivity.class);
        ((ImportAudioBinding) picker.binding).tabLayout.setCurrentTab(2);
        ImportAudioFragment qq = (ImportAudioFragment) picker.fragments.get(2);
        Backend.await(() -> lists(qq.adapter, "memo.mp3"), 10);
        tap(qq.adapter, "memo.mp3");
        returnResult(picker);
        ((app.databinding.VideoInputBinding) audio.binding).clearView.performClick();
        assertTrue(resultText().contains("test"));
    }

    @Test
    public void aLocalVideoIsConvertedByFfmpegAndRecognized() throws Exception {
        File video = storage("DCIM/Camera/trip clip.mp4");
        // Speech on the audio track, a tiny blue picture on the video track, and -shortest ends
        // the clip with the speech.
        ffmpeg("-f", "lavfi", "-i", "flite=text='the quick brown fox jumps over the lazy dog':voice=slt",
                "-f", "lavfi", "-i", "color=c=blue:s=32x32:r=5", "-shortest", "-ar", "44100", "-c:v", "mpeg4", "-c:a", "aac", video.getPath());
        AudioPickFragment tab = start("15400000004", 1);
        pickVideo(tab, video);
        assertEquals("trip clip.mp4", ((VideoInputBinding) tab.binding).fileNameView.getText().toString());
        // What the device's media framework would read from the mp3 ffmpeg writes.
        ShadowMediaMetadataRetriever.addMetadata(FileUtil.audioDir + "/trip clip.mp4.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, probe(video));
        ((VideoInputBinding) tab.binding).startButton.performClick();
        assertTrue(resultText().contains("fox"));
    }

    @Test
    public void withTheAliSpeechSettingALocalVideoIsRecognizedByTheNuiService() throws Exception {
        File video = storage("DCIM/Camera/fox.mp4");
        ffmpeg("-f", "lavfi", "-i", "flite=text='the quick brown fox jumps over the lazy dog':voice=slt",
                "-f", "lavfi", "-i", "color=c=blue:s=32x32:r=5", "-shortest", "-ar", "44100", "-c:v", "mpeg4", "-c:a", "aac", video.getPath());
        AudioPickFragment tab = start("15400000010", 1, "ali");
        // With the "ali" vendor the video tab must report isRecording before the video is picked.
        Backend.await(() -> tab.isRecording, 10);
        pickVideo(tab, video);
        ShadowMediaMetadataRetriever.addMetadata(FileUtil.audioDir + "/fox.mp4.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, probe(video));
        ((VideoInputBinding) tab.binding).startButton.performClick();
        assertTrue(resultText().contains("fox"));
    }

    @Test
    public void aShortVideoLinkIsParsedDownloadedConvertedAndRecognized() throws Exception {
        AudioTranscribeFragment tab = start("15400000005", 0);
        File served = new File("stubs/server/files/sample-video.mp4");
        // The link's download is converted to an mp3 with this name, so the served file's duration
        // is registered under it before starting.
        ShadowMediaMetadataRetriever.addMetadata(FileUtil.audioDir + "/去水印-示例短视频.mp4.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, probe(served));
        ((ContinueInputBinding) tab.binding).etInput.setText("分享一个视频 https://v.example/abc123 快来看");
        Screen.tapAllowingStorage(extract, ((ContinueInputBinding) tab.binding).cancelButton::performClick);
        assertTrue(resultText().contains("test"));
    }

    @Test
    public void withTheAliSpeechSettingAShortVideoLinkIsRecognizedByTheNuiService() throws Exception {
        AudioTranscribeFragment tab = start("15400000011", 0, "ali");
        Backend.await(() -> tab.isRecording, 10);
        ShadowMediaMetadataRetriever.addMetadata(FileUtil.audioDir + "/去水印-示例短视频.mp4.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, probe(new File("stubs/server/files/sample-video.mp4")));
        ((ContinueInputBinding) tab.binding).etInput.setText("https://v.example/abc123");
        Screen.tapAllowingStorage(extract, ((ContinueInputBinding) tab.binding).cancelButton::performClick);
        assertTrue(resultText().contains("test"));
    }

    @Test
    public void documentRulesSizeSearchEncodingEmptyTextAndOtherTypes() throws Exception {
        // One byte over 5 MiB: the document list leaves this file out.
        sized(storage("Documents/大文件.txt"), 5L * 1024 * 1024 + 1);
        // Neither a BOM nor UTF-8: read as GBK.
        Files.write(storage("Documents/旧笔记.txt").toPath(), "春眠不觉晓\n".getBytes(Charset.forName("GBK")));
        docx(storage("Documents/空白.docx"), "");
        TxtFileFragment txt = start("15400000006", 3);
        Screen.tapAllowingStorage(extract, ((SpeechInputBinding) txt.binding).uploadLayout::performClick);
        ImportDocumentActivity picker = openPicker(ImportDocumentActivity.class);
        ImportTxtFragment all = (ImportTxtFragment) picker.fragments.get(0);
        Backend.await(() -> lists(all.adapter, "空白.docx") && lists(all.adapter, "旧笔记.txt"), 10);
        assertFalse(lists(all.adapter, "大文件.txt"));
        ((ImportDocumentBinding) picker.binding).searchInput.setText("笔记");
        ((ImportDocumentBinding) picker.binding).searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching leaves only the one matching file.
        assertEquals(1, all.adapter.getData().size());
        tap(all.adapter, "旧笔记.txt");
        returnResult(picker);
        ((SpeechInputBinding) txt.binding).clearView.performClick();
        assertEquals("春眠不觉晓\n", resultText());

        Screen.tapAllowingStorage(extract, ((SpeechInputBinding) txt.binding).uploadLayout::performClick);
        ImportDocumentActivity again = openPicker(ImportDocumentActivity.class);
        ImportTxtFragment all2 = (ImportTxtFragment) again.fragments.get(0);
        Backend.await(() -> lists(all2.adapter, "空白.docx"), 10);
        tap(all2.adapter, "空白.docx");
        returnResult(again);
        ((SpeechInputBinding) txt.binding).clearView.performClick();
        // An empty document gives the no-text toast and no result screen.
        awaitToast("未识别出有效文字");

        // The chooser of the import screen takes any file; the start button passes over other types.
        Screen.tapAllowingStorage(extract, ((SpeechInputBinding) txt.binding).uploadLayout::performClick);
        ImportDocumentActivity third = openPicker(ImportDocumentActivity.class);
        ((ImportDocumentBinding) third.binding).localImportLayout.performClick();
        Files.write(storage("Documents/报告.pdf").toPath(), "%PDF-1.4".getBytes());
        chooseFile(third, storage("Documents/报告.pdf"));
        returnResult(third);
        assertEquals("报告.pdf", ((SpeechInputBinding) txt.binding).fileNameText.getText().toString());
        // The count taken before starting shows whether starting a pdf showed any toast at all.
        int toasts = ShadowToast.shownToastCount();
        ((SpeechInputBinding) txt.binding).clearView.performClick();
        ShadowLooper.idleMainLooper();
        // No result screen and no new toast: other types are passed over silently.
        assertNull(shadowOf(extract).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void audioRulesSizeDurationPreviewAndOtherTypes() throws Exception {
        // One byte over 100 MiB: the audio list leaves it out.
        sized(storage("Music/huge.mp3"), 100L * 1024 * 1024 + 1);
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=0.5", storage("Music/beep.mp3").getPath());
        // 7201 s is one second over the 2-hour limit of 7200 s, so it is refused on tap and the
        // picker stays open.
        ffmpeg("-f", "lavfi", "-i", "anullsrc=r=8000:cl=mono", "-t", "7201", "-b:a", "8k", storage("Music/long.mp3").getPath());
        File song = speech(storage("Music/song.mp3"), "this is a test");
        AudioFileFragment audio = start("15400000007", 2);
        Screen.tapAllowingStorage(extract, ((app.databinding.VideoInputBinding) audio.binding).uploadLayout::performClick);
        ImportAudioActivity picker = openPicker(ImportAudioActivity.class);
        ImportAudioFragment all = (ImportAudioFragment) picker.fragments.get(0);
        Backend.await(() -> lists(all.adapter, "beep.mp3") && lists(all.adapter, "long.mp3") && lists(all.adapter, "song.mp3"), 10);
        assertFalse(lists(all.adapter, "huge.mp3"));
        tap(all.adapter, "beep.mp3");
        assertEquals("音频时长过短，不能识别", ShadowToast.getTextOfLatestToast());
        tap(all.adapter, "long.mp3");
        assertEquals("导入音频时长不能超过2小时", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Preview: the row's play button plays the file (the device's player, as Robolectric's).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
                new ShadowMediaPlayer.MediaInfo(Integer.parseInt(probe(song)), 0));
        int row = 0;
        while (!"song.mp3".equals(name(all.adapter.getData().get(row)))) {
            row++;
        }
        Screen.row(all.adapter.getRecyclerView(), row + all.adapter.getHeaderLayoutCount()).findViewById(R.id.iv_status).performClick();
        ShadowLooper.idleMainLooper();
        // The play status of the same row is expected to be 2 after the tap.
        assertEquals(2, all.audioFiles.get(row).getPlayStatus());

        // The chooser takes only mp3, m4a, aac and wav.
        ((ImportAudioBinding) picker.binding).localImportLayout.performClick();
        // A flac file is refused by the chooser step, so the picker does not finish.
        chooseFile(picker, sized(storage("Music/take.flac"), 4096));
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isFinishing());
    }

    @Test
    public void withTheAliSpeechSettingSilenceGivesTheNoTextMessage() throws Exception {
        // Two seconds of silence gives the no-text toast under the "ali" vendor.
        ffmpeg("-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono", "-t", "2", "-c:a", "libmp3lame", storage("Music/quiet.mp3").getPath());
        AudioFileFragment audio = start("15400000008", 2, "ali");
        Backend.await(() -> audio.isInit, 10);
        Screen.tapAllowingStorage(extract, ((app.databinding.VideoInputBinding) audio.binding).uploadLayout::performClick);
        ImportAudioActivity picker = openPicker(ImportAudioActivity.class);
        ImportAudioFragment all = (ImportAudioFragment) picker.fragments.get(0);
        Backend.await(() -> lists(all.adapter, "quiet.mp3"), 10);
        tap(all.adapter, "quiet.mp3");
        returnResult(picker);
        ((app.databinding.VideoInputBinding) audio.binding).clearView.performClick();
        awaitToast("没有提取出有效文本");
    }

    @Test
    public void videoRulesFfmpegFailureAndTooShort() throws Exception {
        File broken = storage("DCIM/broken.mp4");
        // Not a video, so ffmpeg fails and the failure toast starts with its prefix.
        Files.write(broken.toPath(), "not a video".getBytes());
        File brief = storage("DCIM/brief.mp4");
        // A half-second clip converts but is too short to recognize.
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=0.5", "-f", "lavfi", "-i", "color=c=blue:s=32x32:r=5", "-shortest",
                "-c:v", "mpeg4", "-c:a", "aac", brief.getPath());
        AudioPickFragment tab = start("15400000009", 1);
        ShadowMediaMetadataRetriever.addMetadata(FileUtil.audioDir + "/brief.mp4.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, probe(brief));
        // The broken file comes first, and its failure toast is awaited before the short clip is
        // picked.
        for (File video : new File[]{broken, brief}) {
            pickVideo(tab, video);
            ((VideoInputBinding) tab.binding).startButton.performClick();
            if (video == broken) {
                // String.valueOf turns a missing toast into "null" instead of throwing while
                // waiting.
                Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频提取失败："), 30);
            }
        }
        awaitToast("该视频不能识别");
        // Neither video reaches the result screen.
        assertNull(shadowOf(extract).getNextStartedActivity());
    }
}
