// Stand-in for the app's backend (stubs/server): the "AI" text work and the drawn images. No model
// is involved: every answer is built from the request's own text (split, numbered, tidied,
// compared), so it is plainly a stand-in; images (captcha, avatars, icons) are drawn with AWT.
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class TextWork {
    private TextWork() {
    }

    /** Sentences of text, split after Chinese or Latin end marks and line breaks; blanks dropped. */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c == '\n' || c == '\r') {
                flush(cur, out);
                continue;
            }
            boolean endMark = "。！？!?；;".indexOf(c) >= 0;
            if (endMark && cur.toString().trim().isEmpty() && !out.isEmpty()) {
                continue; // a repeated end mark ("!!") stays with the sentence before it
            }
            cur.append(c);
            if (endMark) {
                flush(cur, out);
            }
        }
        flush(cur, out);
        return out;
    }

    private static void flush(StringBuilder cur, List<String> out) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        cur.setLength(0);
    }

    /** Sensitive words of the server's list found in text, each once, in list order. */
    static List<String> sensitiveHits(String text, Iterable<String> words) {
        List<String> hits = new ArrayList<>();
        if (text == null) {
            return hits;
        }
        for (String w : words) {
            if (!w.isEmpty() && text.contains(w)) {
                hits.add(w);
            }
        }
        return hits;
    }

    /**
     * The chat stand-in's reply: it names the assistant, then restates the user's message sentence
     * by sentence with its length, so the answer always comes from the request.
     */
    static String chatReply(String aideName, String userText) {
        List<String> parts = sentences(userText);
        StringBuilder sb = new StringBuilder();
        sb.append("【").append(aideName.isEmpty() ? "助手" : aideName).append("·本地服务】收到你的消息（")
                .append(userText.codePointCount(0, userText.length())).append("字，").append(parts.size()).append("句）：\n");
        for (int k = 0; k < parts.size(); k++) {
            sb.append(k + 1).append(". ").append(parts.get(k)).append('\n');
        }
        return sb.toString().trim();
    }

    /**
     * The writing stand-in: a title from the template name, then one numbered paragraph for each
     * sentence of the input, tidied with polish; tone and length choices are echoed at the end.
     */
    static String article(String title, String input, String extra) {
        List<String> parts = sentences(input);
        StringBuilder sb = new StringBuilder();
        sb.append(title.isEmpty() ? "正文" : title).append("\n\n");
        String[] nums = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        for (int k = 0; k < parts.size(); k++) {
            String head = k < nums.length ? nums[k] : String.valueOf(k + 1);
            sb.append(head).append("、").append(polish(parts.get(k))).append("\n\n");
        }
        if (!extra.isEmpty()) {
            sb.append("（").append(extra).append("）");
        }
        return sb.toString().trim();
    }

    /**
     * Tidies text: trims each line, collapses runs of spaces, turns ASCII punctuation next to
     * Chinese characters into full-width marks, collapses repeated marks, drops a sentence that
     * repeats the one before it.
     */
    static String polish(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l].trim().replaceAll("[ \\t\\u3000]+", " ");
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < line.length(); k++) {
                char c = line.charAt(k);
                boolean cjkNear = (k > 0 && isCjk(line.charAt(k - 1))) || (k + 1 < line.length() && isCjk(line.charAt(k + 1)));
                int idx = ",.!?;:()".indexOf(c);
                if (idx >= 0 && cjkNear) {
                    c = "，。！？；：（）".charAt(idx);
                }
                if (c == ' ' && cjkNear) {
                    continue;
                }
                if (sb.length() > 0 && c == sb.charAt(sb.length() - 1) && "，。！？；：、".indexOf(c) >= 0) {
                    continue;
                }
                sb.append(c);
            }
            List<String> sents = sentences(sb.toString());
            StringBuilder dedup = new StringBuilder();
            String prev = null;
            for (String s : sents) {
                if (!s.equals(prev)) {
                    dedup.append(s);
                }
                prev = s;
            }
            out.append(dedup);
            if (l + 1 < lines.length) {
                out.append('\n');
            }
        }
        return out.toString();
    }

    static boolean isCjk(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * Character diff of before and after (longest common subsequence): [before with removed
     * characters marked red, after with added characters marked green], as HTML for Html.fromHtml.
     */
    static List<String> compare(String a, String b) {
        a = a == null ? "" : a;
        b = b == null ? "" : b;
        if ((long) a.length() * b.length() > 4_000_000L) {
            List<String> whole = new ArrayList<>();
            whole.add(mark(a, "#E53935"));
            whole.add(mark(b, "#43A047"));
            return whole;
        }
        int[][] lcs = new int[a.length() + 1][b.length() + 1];
        for (int x = a.length() - 1; x >= 0; x--) {
            for (int y = b.length() - 1; y >= 0; y--) {
                lcs[x][y] = a.charAt(x) == b.charAt(y) ? lcs[x + 1][y + 1] + 1 : Math.max(lcs[x + 1][y], lcs[x][y + 1]);
            }
        }
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();
        int x = 0;
        int y = 0;
        while (x < a.length() || y < b.length()) {
            if (x < a.length() && y < b.length() && a.charAt(x) == b.charAt(y)) {
                left.append(esc(a.charAt(x++)));
                right.append(esc(b.charAt(y++)));
            } else if (y < b.length() && (x == a.length() || lcs[x][y + 1] >= lcs[x + 1][y])) {
                right.append(mark(String.valueOf(b.charAt(y++)), "#43A047"));
            } else {
                left.append(mark(String.valueOf(a.charAt(x++)), "#E53935"));
            }
        }
        List<String> out = new ArrayList<>();
        out.add(left.toString().replace("</font><font color='#E53935'>", ""));
        out.add(right.toString().replace("</font><font color='#43A047'>", ""));
        return out;
    }

    private static String mark(String s, String color) {
        StringBuilder sb = new StringBuilder("<font color='").append(color).append("'>");
        for (char c : s.toCharArray()) {
            sb.append(esc(c));
        }
        return sb.append("</font>").toString();
    }

    private static String esc(char c) {
        switch (c) {
            case '<': return "&lt;";
            case '>': return "&gt;";
            case '&': return "&amp;";
            case '\n': return "<br>";
            default: return String.valueOf(c);
        }
    }

    /** Distinct words of two or more Chinese characters or Latin letters, in order of appearance. */
    static Set<String> keywords(String text, int max) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : (text == null ? "" : text).split("[\\p{Punct}\\s，。！？；：、（）“”‘’《》]+")) {
            if (part.length() >= 2 && out.size() < max) {
                out.add(part.length() > 8 ? part.substring(0, 8) : part);
            }
        }
        return out;
    }

    // ---- drawn images ----

    /** A PNG of text on a light background with a few noise lines (the captcha uses this). */
    static byte[] textPng(String text, int w, int h, boolean noise, long seed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Random r = new Random(seed);
        g.setColor(new Color(235, 240, 248));
        g.fillRect(0, 0, w, h);
        if (noise) {
            for (int k = 0; k < 6; k++) {
                g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
                g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
            }
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h * 3 / 5)));
        StringBuilder shown = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (g.getFont().canDisplay(c)) {
                shown.append(c); // without a CJK font on the host, Chinese characters are left out
            }
        }
        text = shown.toString();
        int step = Math.max(1, w / Math.max(1, text.length() + 1));
        for (int k = 0; k < text.length(); k++) {
            g.setColor(new Color(30 + r.nextInt(120), 30 + r.nextInt(120), 60 + r.nextInt(140)));
            g.drawString(String.valueOf(text.charAt(k)), step / 2 + k * step, h * 3 / 4 - (noise ? r.nextInt(h / 6 + 1) : 0));
        }
        g.dispose();
        return png(img);
    }

    /** A round avatar or square icon: the first character of name on a color taken from the name. */
    static byte[] badgePng(String name, String fallback, int size, boolean round) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        if (round) {
            g.fillOval(0, 0, size, size);
        } else {
            g.fillRoundRect(0, 0, size, size, size / 4, size / 4);
        }
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size / 2));
        String ch = firstShown(g.getFont(), name);
        if (ch.isEmpty()) {
            ch = firstShown(g.getFont(), fallback.toUpperCase());
        }
        if (ch.isEmpty()) {
            ch = "?";
        }
        int tw = g.getFontMetrics().stringWidth(ch);
        g.drawString(ch, (size - tw) / 2, size * 2 / 3);
        g.dispose();
        return png(img);
    }

    /** The first letter or digit of text the font can draw, or "". */
    private static String firstShown(Font font, String text) {
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if (Character.isLetterOrDigit(c) && font.canDisplay(c)) {
                return String.valueOf(c);
            }
        }
        return "";
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
