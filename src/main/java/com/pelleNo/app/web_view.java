package com.pelleNo.app;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the test page of the chapter named by the "chapter_nam" extra, in the book named by
 * "booknamee" (a book's full test comes as "<book>_full" with chapter "full").
 */
public class web_view extends AppCompatActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String book = getIntent().getStringExtra("booknamee");
        String chapter = getIntent().getStringExtra("chapter_nam");

        webView = findViewById(R.id.webview);
        webView.loadUrl("http://api.example/part2/test/" + Uri.encode(book) + "/" + Uri.encode(chapter) + ".html");
    }
}
