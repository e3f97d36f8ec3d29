package app.article;

import app.util.FileUtil;

/**
 * Writes the work to exportPath as "txt" or "word". Any other fileType writes nothing.
 */
public final class FileConvertTask implements c8.g_2 {
    public final CreateWorksFragment fragment;
    public final String fileType;
    public final String path;

    @Override
    public final void d(o8.b_2.a_2 emitter) {
        CreateWorksFragment fragment = this.fragment;
        String fileType = this.fileType;
        String path = this.path;
        if ("txt".equals(fileType)) {
            FileUtil.writeTextFile(path, fragment.exportPath);
        } else if ("word".equals(fileType)) {
            FileUtil.writeWordDocument(path, fragment.exportPath);
        }
        // Only an output that exists is passed to scanMediaFile.
        if (FileUtil.fileExists(fragment.exportPath)) {
            FileUtil.scanMediaFile(fragment.activity, fragment.exportPath);
        }
        // TRUE is emitted whether or not a file was written.
        emitter.b(Boolean.TRUE);
    }

    public FileConvertTask(CreateWorksFragment createWorksFragment, String fileType, String path) {
        this.fragment = createWorksFragment;
        this.fileType = fileType;
        this.path = path;
    }
}
