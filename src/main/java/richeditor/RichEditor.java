package richeditor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich text editor on a WebView showing assets/richeditor/editor.html, whose body is editable.
 * Styles are applied to the selection through the page's RE functions (document.execCommand).
 * The page reports its HTML after each change to onTextChange; contents also keeps what was set or
 * inserted from here, so getHtml answers before the page has reported.
 */
public class RichEditor extends WebView {
    private String contents = "";
    private boolean ready;
    private List<String> pending = new ArrayList<>();

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "editor");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                for (String js : pending) {
                    exec(js);
                }
                pending.clear();
            }
        });
        loadUrl("file:///android_asset/richeditor/editor.html");
    }

    /**
     * Runs a script on the page, or keeps it until the page has loaded.
     */
    private void exec(String js) {
        if (!ready) {
            pending.add(js);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            // a javascript: url is decoded once before it runs
            loadUrl("javascript:" + Uri.encode(js));
        }
    }

    private static String quote(String text) {
        return "\"" + Uri.encode(text) + "\"";
    }

    private static String color(int color) {
        return quote(String.format("#%06X", 0xFFFFFF & color));
    }

    /**
     * Called by the page with the body's HTML after each change.
     */
    @JavascriptInterface
    public void onTextChange(String html) {
        contents = html;
    }

    public void setHtml(String html) {
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(contents) + ")");
    }

    public String getHtml() {
        return contents;
    }

    public void setEditorHeight(int px) {
        exec("RE.setStyle('minHeight', " + quote(px + "px") + ")");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setStyle('fontSize', " + quote(px + "px") + ")");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("RE.setStyle('padding', " + quote(top + "px " + right + "px " + bottom + "px " + left + "px") + ")");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ")");
    }

    public void setTextColor(int color) {
        exec("RE.exec('foreColor', " + color(color) + ")");
    }

    public void setTextBackgroundColor(int color) {
        exec("RE.exec('hiliteColor', " + color(color) + ")");
    }

    public void setBold() {
        exec("RE.exec('bold')");
    }

    public void setItalic() {
        exec("RE.exec('italic')");
    }

    public void setUnderline() {
        exec("RE.exec('underline')");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough')");
    }

    /**
     * Makes the current block a heading of the given level, or a plain block if it already is one.
     */
    public void setHeading(int level) {
        exec("RE.setHeading(" + level + ")");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft')");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter')");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight')");
    }

    /**
     * Undoes the last edit.
     */
    public void undo() {
        exec("RE.exec('undo')");
    }

    /**
     * Redoes the last undone edit.
     */
    public void redo() {
        exec("RE.exec('redo')");
    }

    /**
     * Inserts a divider line.
     */
    public void insertHorizontalRule() {
        insert("<hr>", "RE.exec('insertHorizontalRule')");
    }

    /**
     * Inserts an image.
     */
    public void insertImage(String url, String alt) {
        insert("<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\">",
                "RE.insertImage(" + quote(url) + ", " + quote(alt) + ")");
    }

    /**
     * Inserts a link showing title.
     */
    public void insertLink(String href, String title) {
        insert("<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(title) + "</a>",
                "RE.insertLink(" + quote(href) + ", " + quote(title) + ")");
    }

    /**
     * Inserts at the caret on the page; contents gets the HTML at its end until the page reports.
     */
    private void insert(String html, String js) {
        contents += html;
        exec(js);
    }
}
