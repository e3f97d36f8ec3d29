package app.text;

import android.text.style.ClickableSpan;

/**
 * Clickable range inside the agreement texts. Each caller supplies onClick; drawing is the
 * framework's default link style.
 */
public abstract class LinkSpan extends ClickableSpan {
}
