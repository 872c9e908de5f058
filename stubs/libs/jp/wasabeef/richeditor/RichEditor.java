// Stand-in for wasabeef's RichEditor (jp.wasabeef.richeditor). The registry serves the library, but the app calls a
// modified copy of it: exec public (called "b" in places), removeScrollTimer and setParentOffset, which the served
// one lacks. Only the members the app calls; the editor page and its RE script are built in here.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * An HTML editor: a WebView whose page holds one editable element and the RE script that formats it. Commands go in
 * as "javascript:RE.x(...);" strings ([exec]); the page reports its HTML after each change, which [getHtml] returns.
 */
public class RichEditor extends WebView {
    /**
     * The page and its RE script are built in here and hold only these commands, unlike the
     * library, which loads editor.html and a fuller rich_editor.js from its assets.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;height:100%}"
            + "#editor{min-height:100%;padding:8px;box-sizing:border-box;outline:0;word-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#9E9E9E}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');RE.range=null;"
            + "RE.callback=function(){RichEditorHost.onTextChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "RE.cmd=function(name){document.execCommand(name,false,null);RE.callback();};"
            + "RE.setHtml=function(c){RE.editor.innerHTML=decodeURIComponent(c.replace(/\\+/g,'%20'));RE.callback();};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};"
            + "RE.undo=function(){RE.cmd('undo');};RE.redo=function(){RE.cmd('redo');};"
            + "RE.setBold=function(){RE.cmd('bold');};RE.setStrikeThrough=function(){RE.cmd('strikeThrough');};"
            + "RE.setIndent=function(){RE.cmd('indent');};RE.setOutdent=function(){RE.cmd('outdent');};"
            + "RE.setJustifyLeft=function(){RE.cmd('justifyLeft');};"
            + "RE.setJustifyCenter=function(){RE.cmd('justifyCenter');};"
            + "RE.setJustifyRight=function(){RE.cmd('justifyRight');};"
            + "RE.setBullets=function(){RE.cmd('insertUnorderedList');};"
            + "RE.setNumbers=function(){RE.cmd('insertOrderedList');};"
            + "RE.prepareInsert=function(){var s=document.getSelection();"
            + "RE.range=s.rangeCount?s.getRangeAt(0).cloneRange():null;};"
            + "RE.insertLink=function(url,title){var s=document.getSelection();var r=RE.range;"
            + "if(r==null){r=document.createRange();r.selectNodeContents(RE.editor);r.collapse(false);}"
            + "var a=document.createElement('a');a.setAttribute('href',url);"
            + "if(r.collapsed){a.textContent=title;r.insertNode(a);}"
            + "else{a.setAttribute('title',title);a.appendChild(r.extractContents());r.insertNode(a);}"
            + "r.setStartAfter(a);r.collapse(true);s.removeAllRanges();s.addRange(r);RE.range=null;RE.callback();};"
            + "RE.focus=function(){var r=document.createRange();r.selectNodeContents(RE.editor);r.collapse(false);"
            + "var s=document.getSelection();s.removeAllRanges();s.addRange(r);RE.editor.focus();};"
            + "</script></body></html>";

    private final List<String> mPending = new ArrayList<>();
    private boolean mLoaded;
    private volatile String mContents = "";
    private float mParentOffset = -1f;
    private final Runnable mScrollTimer = this::scrollParentToOffset;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        // No attributes such as android:gravity are read here, unlike the library's constructor.
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Host(), "RichEditorHost");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mLoaded = true;
                for (String trigger : mPending) {
                    load(trigger);
                }
                mPending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    /** Runs a "javascript:..." command in the editor's page, once the page has loaded. */
    public void exec(String trigger) {
        // Commands sent before the page loads queue here and run in order when it finishes, where
        // the library retries each one after 100 ms.
        if (mLoaded) {
            load(trigger);
        } else {
            mPending.add(trigger);
        }
    }

    private void load(String trigger) {
        String script = trigger.startsWith("javascript:") ? trigger.substring("javascript:".length()) : trigger;
        evaluateJavascript(script, null);
    }

    public void setHtml(String contents) {
        String html = contents == null ? "" : contents;
        mContents = html;
        try {
            exec("javascript:RE.setHtml('" + URLEncoder.encode(html, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The editor's HTML as the page last reported it (or as last set). */
    public String getHtml() {
        return mContents;
    }

    /** The text shown while the editor is empty. */
    public void setPlaceholder(String placeholder) {
        // The placeholder is escaped for the quoted script string here; the library passes it
        // unescaped.
        exec("javascript:RE.setPlaceholder('" + placeholder.replace("\\", "\\\\").replace("'", "\\'") + "');");
    }

    /** Focuses the editor with the caret at the end of its content. */
    public void focusEditor() {
        requestFocus();
        exec("javascript:RE.focus();");
    }

    /**
     * Keeps the point [offset] pixels down the scrolling parent in view (a field above the editor that has taken
     * focus): the parent scrolls there shortly after. -1 stops following.
     */
    public void setParentOffset(float offset) {
        mParentOffset = offset;
        if (offset >= 0) {
            postDelayed(mScrollTimer, 100);
        }
    }

    /** Cancels a scroll of the parent that is waiting to run. */
    public void removeScrollTimer() {
        removeCallbacks(mScrollTimer);
    }

    private void scrollParentToOffset() {
        if (mParentOffset < 0) {
            return;
        }
        ViewParent parent = getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                view.scrollTo(view.getScrollX(), (int) mParentOffset);
                return;
            }
            parent = view.getParent();
        }
    }

    /** What the page calls back. */
    private class Host {
        @JavascriptInterface
        public void onTextChange(String html) {
            mContents = html;
        }
    }
}
