/*
 * Builds a WebView page in steps. The Builder collects the parent, the clients, the error layout
 * and an optional IWebLayout. createAuboWeb sets up the WebView and adds its container to the
 * parent, and go loads the URL and wraps the WebView in a WebCreator. setAuboWebParent must come
 * before createAuboWeb, which adds to that parent, and createAuboWeb before go, which uses the
 * WebView it chose.
 */
package cn.galritra.auboweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Puts a WebView page into a parent view:
 * AuboWeb.with(activity).setAuboWebParent(..)...createAuboWeb().ready().go(url).
 */
public final class AuboWeb {
    private final WebCreator webCreator;

    private AuboWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        // requireActivity throws when the fragment is not attached to an activity.
        return new Builder(fragment.requireActivity());
    }

    /** The WebView the page is loaded in. */
    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient = new WebChromeClient();
        private WebViewClient webViewClient = new WebViewClient();
        private int errorLayout;
        /**
         * -1 makes the whole error layout the reload target.
         */
        private int errorClickId = -1;
        private IWebLayout webLayout;
        private boolean interceptUnknownUrl;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAuboWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress indicator is drawn over the page. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /**
         * The layout shown in place of the page when its main frame fails to load; clickId is a
         * view in it that reloads the page (-1: the whole layout).
         */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public Builder createAuboWeb() {
            ViewGroup container;
            // With an IWebLayout, its own container and WebView are used; otherwise a bare WebView
            // is wrapped in a new FrameLayout.
            if (webLayout != null) {
                container = webLayout.getLayout();
                webView = webLayout.getWebView();
            } else {
                webView = new WebView(activity);
                container = new FrameLayout(activity);
                container.addView(webView);
            }
            // JavaScript, DOM storage and file access are turned on for every page built here.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.setWebChromeClient(webChromeClient);
            // The flag set by interceptUnkownUrl is copied into the client, which then refuses
            // URLs whose scheme is outside its known set.
            webViewClient.setInterceptUnknownUrl(interceptUnknownUrl);
            // The error hook is set only when setMainFrameErrorView gave a layout, since 0 means
            // no layout was set.
            if (errorLayout != 0) {
                WebView page = webView;
                webViewClient.setOnMainFrameError(() -> showError(container, page));
            }
            webView.setWebViewClient(webViewClient);
            parent.addView(container, layoutParams);
            return this;
        }

        private void showError(ViewGroup container, WebView page) {
            // Inflated without attaching so the container's layout params apply; the page is
            // hidden rather than removed, so it can be shown again.
            View error = LayoutInflater.from(activity).inflate(errorLayout, container, false);
            page.setVisibility(View.GONE);
            container.addView(error);
            View reload = errorClickId == -1 ? error : error.findViewById(errorClickId);
            (reload != null ? reload : error).setOnClickListener(v -> {
                // A click undoes the swap: the error view goes, the page comes back and reloads.
                container.removeView(error);
                page.setVisibility(View.VISIBLE);
                page.reload();
            });
        }

        public Builder ready() {
            return this;
        }

        public AuboWeb go(String url) {
            // Loads through the WebView chosen in createAuboWeb; the returned AuboWeb gives access
            // to that WebView through getWebCreator.
            webView.loadUrl(url);
            return new AuboWeb(new WebCreator(webView));
        }
    }
}
