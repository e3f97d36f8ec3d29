// Stand-in for the app's backend (stubs/server): speech recognition of an uploaded audio file, in
// its plainest working form. Debian's ffmpeg decodes the file to 16 kHz mono WAV, and Debian's
// pocketsphinx (pocketsphinx_continuous with its US English model) writes the words it hears.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class Speech {

    private Speech() {
    }

    /** The words heard in the file ("" when none), or null when the file cannot be decoded. */
    static String recognize(File media) {
        File wav = null;
        try {
            wav = File.createTempFile("speech", ".wav");
            if (run("ffmpeg", "-v", "error", "-y", "-i", media.getPath(), "-ar", "16000", "-ac", "1", "-f", "wav", wav.getPath()) == null) {
                return null;
            }
            String text = run("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null");
            return text == null ? null : text.trim().replaceAll("\\s+", " ");
        } catch (IOException e) {
            return null;
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }
    }

    /** The command's standard output, or null when it fails. */
    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return process.waitFor() == 0 ? out : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
