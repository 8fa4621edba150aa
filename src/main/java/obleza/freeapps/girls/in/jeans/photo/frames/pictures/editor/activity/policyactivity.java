/*
 * Shows a screen whose layout holds a WebView and loads one fixed remote page into it when the
 * activity is created. No WebView settings are changed and nothing else happens here.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;

public class policyactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyactivity);
        WebView webView = findViewById(R.id.webv);
        String url= "https://policy.example/getPolicy.html";
        webView.loadUrl(url);


    }
}
