/*
 * Shows one web page inside the fragment's content container, using a WebView built in code rather
 * than inflated from a layout. newInstance stores the URL in the arguments, and initData
 * configures the view and then loads that URL. The chrome client drives the progress bar and
 * passes page titles to the host activity when the host implements OnGetPageTitle. The host can
 * route back presses through goBack. onDestroyView detaches and destroys the view, and goBack
 * returns false after that.
 */
package com.dalnoria.poop.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.databinding.FragmentWebviewBinding;
import com.jalmetec.common.base.CommonFragment;

public class WebViewFragment extends CommonFragment <BasePresenter, FragmentWebviewBinding> {
    /**
     * Created in initData and set to null in onDestroyView; goBack checks for null to cover the
     * time outside that span.
     */
    private WebView webView;
    /**
     * Set only when the attaching context implements the interface; otherwise page titles are
     * dropped.
     */
    private OnGetPageTitle onGetPageTitle;

    /**
     * Use this rather than the constructor: initData reads the "url" key from the arguments and
     * has nothing to load without it.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment webviewFragment = new WebViewFragment();
        webviewFragment.setArguments(bundle);
        return webviewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnGetPageTitle){
            onGetPageTitle =  (OnGetPageTitle) context;
        }
    }

    @Override
    protected void initData() {
        // Built with the activity as context and added to binding.content below, which is also the
        // container that onDestroyView empties.
        webView = new WebView(getActivity());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否启用js
        webSettings.setDomStorageEnabled(true);//启用或禁用 DOM 缓存
        webSettings.setAppCacheEnabled(true);//启用或禁用应用缓存
        //覆盖在webvivew上加载URL
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100: the bar is updated and shown for every value below 100
            // and hidden once the page reports 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //当进度100时
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);//关闭进度条
                } else {
                    //设置进度值
                    binding.progressBar.setProgress(newProgress);
                    //开启显示
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles reach the host only if it implemented OnGetPageTitle when the fragment
                // was attached.
                super.onReceivedTitle(view, title);
                //标题的回调;
                if(onGetPageTitle != null){
                    onGetPageTitle.onGetPageTitle(title);
                }
            }
        });

        binding.content.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // getArguments() is null if the fragment was created without newInstance, and this call
        // would then throw.
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is removed from the container before it is destroyed, and the field is cleared
        // so goBack sees null afterwards.
        binding.content.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /**
     * Returns true when it used the back step to go back in page history; false tells the caller
     * to handle back itself, and this also happens once the view is destroyed.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Implemented by the host activity to receive each page title as the page reports it.
     */
    public interface OnGetPageTitle{
        void onGetPageTitle(String title);
    }
}
