/*
 * Shows a remote help page in a WebView, and if the page fails to load it shows an error through
 * AlertHelper that exits the screen.
 */
package com.eldara.mash_lite;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HowToPlayActivity
        extends android.support.v7.app.AppCompatActivity
{
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        this.setTitle("How to Play");

        AnalyticsHelper.trackScreen(this);

        webView = findViewById(R.id.webView);

        loadHelpPage();
    }

    public void loadHelpPage()
    {
        WebViewClient webViewClient = new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                AlertHelper.showErrorAndExit("Well this is embarrassing...",
                        "Couldn't load the help pages necessary for this interaction! Please make sure you're connected to the internet and try again.",
                        HowToPlayActivity.this);
            }
        };

        // The client is set before loadUrl, so an error on this first load already reaches
        // onReceivedError.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("http://www.site.example/index.php/how_to_play/ipad");
    }
}
