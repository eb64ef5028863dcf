/*
 * An EditText that treats parser-recognised rich tags as units. Selection ends snap to the nearest
 * edge of a tag span. A backspace after a tag whose removed part carries spans first selects that
 * part, and a further backspace deletes the selection through normal handling. Cut and copy put
 * only plain text on the clipboard, while paste runs the clip through the same RichTextParser so
 * its tags become spans again. An InputConnection wrapper routes keyboard deletes through this tag
 * logic.
 */
package com.uc.ark.base.ui.richtext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import common.AppContext;

import com.uc.ark.base.ui.richtext.parser.RichSpan;
import com.uc.ark.base.ui.richtext.parser.RichTagRule;
import com.uc.ark.base.ui.richtext.parser.RichTextParser;

import collection.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RichEditText extends EditText
{

    /**
     * One parser shared by selection snapping, tag detection, paste parsing and tag removal.
     */
    private RichTextParser parser = new RichTextParser(false);
    /**
     * Last selection this view applied. onSelectionChanged compares against it, so the
     * setSelection call it makes, which reports back here, returns early instead of recursing.
     */
    public int lastSelectionStart;
    public int lastSelectionEnd;

    public RichEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static RichTextParser getParser(RichEditText richEditText) {
        return richEditText.parser;
    }

    @Override
    public final void onSelectionChanged(int selectionStart, int selectionEnd) {
        try {
            // A caret at offset 0 is never snapped.
            if ((selectionStart == 0) && (selectionEnd == 0)) {
                return;
            }
            if (selectionStart == lastSelectionStart && selectionEnd == lastSelectionEnd) {
                return;
            }
            // Each end moves on its own to its nearest span edge. A result of -1 means no span at
            // that offset, so that end stays where it is.
            int tmpSelectionStart = mapToSpanBoundary(selectionStart);
            if (tmpSelectionStart != -1) {
                selectionStart = tmpSelectionStart;
            }
            int tmpSelectionEnd = mapToSpanBoundary(selectionEnd);
            if (tmpSelectionEnd != -1) {
                selectionEnd = tmpSelectionEnd;
            }
            // Recorded before setSelection so that the callback it triggers sees an unchanged
            // selection and stops at the check above.
            lastSelectionStart = selectionStart;
            lastSelectionEnd = selectionEnd;
            setSelection(selectionStart, selectionEnd);
            return;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new RichInputConnection(super.onCreateInputConnection(outAttrs));
    }

    @Override
    public final int getSelectionEnd() {
        int end = super.getSelectionEnd();
        int start = getSelectionStart();
        // Passes the range from the selection start to the text length as clamp bounds, with a
        // null text counting as length 0.
        return AppContext.clamp(end, start, Math.max(start, getText() == null ? 0 : getText().length()));
    }

    @Override
    public final int getSelectionStart() {
        return AppContext.clamp(super.getSelectionStart(), 0, getText() == null ? 0 : getText().length());
    }

    public final int mapToSpanBoundary(int offset) {
        // The parser returns the span text found at offset and, as second, the offset used below
        // as that span's start. A missing span or a negative start means no snapping.
        Pair<SpannableStringBuilder, Integer> result = parser.findSpanBoundary((SpannableStringBuilder)getText(), offset);
        if ((result.first == null) || (result.second < 0)) {
            return -1;
        }
        // Example: a span starting at 5 with length 6 covers 5..11. Offset 7 gives distances 2 and
        // 4 and maps to 5, while offset 8 ties at 3 and maps to the end, 11.
        int dist1 = offset - result.second;
        int dist2 = result.second + ((SpannableStringBuilder)result.first).length() - offset;
        return dist1 < dist2 ? result.second : result.second + ((SpannableStringBuilder)result.first).length();
    }

    public final boolean hasRichTagBeforeCursor() {
        int end = getSelectionStart();
        // Only the text before the selection start is tested. The first rule whose matches accepts
        // that prefix ends the search with true.
        SpannableStringBuilder text = (SpannableStringBuilder)getText().subSequence(0, end);
        Iterator<RichTagRule> rule = parser.rules.iterator();

        while (rule.hasNext()) {
            RichTagRule richTagRule = (RichTagRule)rule.next();
            if (richTagRule.matches(text)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // The selected range is captured before any branch runs. Cut and copy place only its
        // toString on the clipboard, so spans are not carried over.
        SpannableStringBuilder sp = (SpannableStringBuilder)getText().subSequence(start, end);
        switch (id) {
            case android.R.id.cut:
                // Cut replaces the whole text with a copy that lacks the selection rather than
                // editing the text in place.
                setText(new SpannableStringBuilder(getText()).delete(start, end));
                ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).
                        setPrimaryClip(ClipData.newPlainText(null, sp.toString()));
                return true;
            case android.R.id.copy:
                ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).
                        setPrimaryClip(ClipData.newPlainText(null, sp.toString()));
                return true;
            case android.R.id.paste:
                ClipData clipData = ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                if (clipData != null) {
                    // Only the last item of the clip is used, coerced to text.
                    ClipData.Item item = clipData.getItemAt(clipData.getItemCount() - 1);
                    CharSequence text = item.coerceToText(getContext());
                    String inputText = text.toString();
                    int selectionStart = getSelectionStart();
                    int selectionEnd = getSelectionEnd();
                    // Parses the plain pasted string so that tags in it come back as spans.
                    SpannableStringBuilder content = parser.parseToSpannable(
                            getContext(),
                            inputText,
                            true
                    );
                    SpannableStringBuilder resultText = content;
                    SpannableStringBuilder appendText = (SpannableStringBuilder)getText();
                    if (appendText != null) {
                        // The clamped range is replaced by the prefix before start, the parsed
                        // clip and the suffix after end. Example: abcdef with selection 2..4 and
                        // parsed clip XY gives abXYef, and the caret goes to 2 + 2 = 4.
                        int clampedStart = AppContext.clamp(selectionStart, 0, appendText.length());
                        int clampedEnd = AppContext.clamp(selectionEnd, clampedStart, appendText.length());
                        SpannableStringBuilder spanBuilder;
                        if (clampedStart == 0) {
                            spanBuilder = new SpannableStringBuilder("");
                        } else {
                            spanBuilder = (SpannableStringBuilder)appendText.subSequence(0, clampedStart);
                        }

                        CharSequence spanAfter;
                        if (clampedEnd == appendText.length()) {
                            spanAfter = new SpannableStringBuilder("");
                        } else {
                            spanAfter = appendText.subSequence(clampedEnd, appendText.length());
                        }

                        appendText = new SpannableStringBuilder();
                        SpannableStringBuilder finalContent = appendText.append(spanBuilder).append(
                                resultText).append((SpannableStringBuilder)spanAfter);
                        appendText = finalContent;
                    }
                    setText(appendText);
                    setSelection(selectionStart + content.length());
                }
                return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public final void setSelection(int start, int stop) {
        // Rejects a negative start or an end beyond the text length, which the platform would
        // otherwise throw on.
        if ((start < 0) || (stop > getText().toString().length())){
            return;
        }
        super.setSelection(start, stop);
    }

    /**
     * Wraps the platform connection as mutable so that keyboard deletions pass through the tag
     * rules below.
     */
    public final class RichInputConnection
            extends InputConnectionWrapper
    {
        public RichInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public final CharSequence getTextBeforeCursor(int n, int flags) {
            // Reports a single space before the caret, whatever n is and whatever the text holds.
            return " ";
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            // Handles only a DEL key-down with a collapsed caret and a tag match before it.
            // Everything else goes to the wrapped connection.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DEL) && (hasRichTagBeforeCursor())) {
                if (getSelectionStart() == getSelectionEnd()) {
                    int cursor = getSelectionStart();
                    SpannableStringBuilder originalContent = (SpannableStringBuilder)getText();
                    SpannableStringBuilder text = (SpannableStringBuilder)originalContent.subSequence(0, cursor);
                    // removeTagBefore yields the part to take off the prefix. If it returns null,
                    // the key is reported as unhandled without reaching the wrapped connection.
                    SpannableStringBuilder removed = parser.removeTagBefore(text);
                    if (removed == null) {
                        return false;
                    }
                    int len = removed.toString().length();
                    clearFocus();
                    requestFocus();
                    ArrayList<RichSpan> spans = RichTextParser.extractSpans(removed);
                    // a tag span before the cursor is selected first instead of being deleted
                    if (!ListUtils.isEmpty(spans)) {
                        // The next DEL finds a non-empty selection, skips this branch and lets the
                        // wrapped connection delete it.
                        setSelection(cursor - len, cursor);
                        return true;
                    }
                    // With no spans in the removed part, its len characters are cut from the live
                    // text and the caret goes where they began. Example: cursor 10 and len 3
                    // remove 7..10 and leave the caret at 7.
                    originalContent.delete(cursor - len, cursor);
                    setText(originalContent);
                    setSelection(cursor - len, cursor - len);
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public final boolean deleteSurroundingText(int leftLength, int rightLength) {
            // A one-character backward delete from the keyboard becomes DEL down and up events, so
            // it passes through the tag handling in sendKeyEvent. The up event is sent only if the
            // down event returned true.
            if ((leftLength == 1) && (rightLength == 0)) {
                return (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) && (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)));
            }
            return super.deleteSurroundingText(leftLength, rightLength);
        }
    }
}
