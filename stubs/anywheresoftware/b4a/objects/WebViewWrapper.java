// Stand-in for the B4A core library: WebView that loads links itself; raises <event>_overrideurl(url),
// whose True answer stops the WebView from loading the url.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createView(Context context) {
        WebView w = new WebView(context);
        w.getSettings().setJavaScriptEnabled(true);
        return w;
    }

    @Override
    public void innerInitialize(final BA ba, final String ev) {
        super.innerInitialize(ba, ev);
        final boolean hasSub = ba.subExists(ev + "_overrideurl");
        // Only url overriding is handled here, so unlike B4A's WebView, which also raises
        // PageFinished, this WebView never raises that event.
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return hasSub && Boolean.TRUE.equals(ba.raiseEvent(view, ev + "_overrideurl", url));
            }
        });
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
