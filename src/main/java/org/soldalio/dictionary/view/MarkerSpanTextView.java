/*
 * A text view that turns a tap on a URL span into a Link callback. setText keeps the
 * SpannableString it was given. When the selection collapses to a single offset,
 * onSelectionChanged looks up a URLSpan at that offset, parses its URL with UrlUtil and hands the
 * Link to the registered listener. Only text passed to setText(SpannableString) is searched. A
 * range selection or a URL that fails to parse produces no callback.
 */
package org.soldalio.dictionary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import org.soldalio.dictionary.model.Link;
import org.soldalio.dictionary.util.UrlUtil;

public class MarkerSpanTextView extends AppCompatTextView{
    private OnMarkerSimpleListener simpleListener;
    private SpannableString spannableText;

    public MarkerSpanTextView(Context context) {
        super(context);
    }

    public MarkerSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSimpleListener(OnMarkerSimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A selection that spans a range is not a tap, so nothing is reported for it.
        if (selStart != selEnd) {
            return;
        }
        Link link = getWordLinkChanged(selStart);
        if (link != null) {
            // simpleListener cannot be null here, because getWordLinkChanged returns null when no
            // listener is set.
            simpleListener.onUrlClick(link);
        }
    }

    /**
     * Returns null when there is no listener, no spannable text, a negative offset, no URLSpan at
     * the offset, or a URL that does not parse. This also covers calls made during construction,
     * before any field is set.
     */
    protected Link getWordLinkChanged(int selStart) {
        if (simpleListener == null || spannableText == null) {
            return null;
        }
        if (selStart < 0) {
            return null;
        }
        // Start and end are the same offset, so this finds the spans that touch that point. If
        // several overlap, the first one returned is used.
        URLSpan[] urls = spannableText.getSpans(selStart, selStart, URLSpan.class);

        if (urls.length < 1) {
            return null;
        }
        return UrlUtil.getBibleUrlModel(urls[0].getURL());
    }

    public void setText(SpannableString text){
        // Keeping the same object that is displayed lets span lookups match the offsets the view
        // reports.
        this.spannableText = text;
        super.setText(text);
    }

    public interface OnMarkerSimpleListener {
        void onUrlClick(Link link);
    }
}
