/*
 * Shows the chapter list for one book chosen by the "book" intent extra. onCreate maps that value
 * to a JSON endpoint, a book key (chapter_object) and a toolbar title. jsonParsa then queues a
 * Volley GET whose response fills chapterlist and attaches a Chapter_Adapter. A shimmer
 * placeholder runs until the recycler builds its first row or the request fails. The screen also
 * shows an interstitial ad as soon as it loads, warns when offline, and, except for Book1, Book3
 * and Verb, offers a full-test view that opens web_view with the key plus "_full".
 */
package com.pelleNo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chapter_view extends AppCompatActivity{

    protected RecyclerView Chapter_recycle_view;
    protected List<Chapter_model> chapterlist;
    protected RequestQueue mQueue;
    /**
     * These three fields are scratch values for the parse loop in jsonParsa; after a parse they
     * hold the last array, element and title read.
     */
    protected JSONArray jsonArray;
    protected JSONObject chapter_json;
    protected Chapter_Adapter chapter_adapter;
    protected String chapter_name;
    protected String url;
    /**
     * Book key passed to the adapter and web_view, and the JSON property the chapter array is read
     * from. It stays null if the book extra matches no case.
     */
    protected String chapter_object;
    protected String book;
    protected TextView text;
    /**
     * Per book, the switch hides one of these images: right_image for the science, math and
     * computer books, and left_image for urdu and Islamiyat.
     */
    protected ImageView left_image,right_image;
    protected TextView text_full_book;
    protected ImageView tool_con;
    protected ShimmerFrameLayout chaptershimmer;
    protected LinearLayout clayout_shimmer;
    protected Typeface nastaleeqFont;
    protected RelativeLayout full_test;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_view);

        // FLAG_SECURE makes the system treat the window as secure, which blocks screenshots of
        // this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Loaded once and shared with the adapter and with the toolbar and full-test text for the
        // two Urdu-script books.
        nastaleeqFont = Typeface.createFromAsset(getAssets(), "fonts/Jameel Noori Nastaleeq Kasheeda.ttf");
        full_test=findViewById(R.id.full_test);
        full_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Chapter_view.this,web_view.class);
                // chapter_object is read at tap time, not when the listener is made, so it holds
                // the key set in the switch below; for "physics" the extras are "physics_full" and
                // chapter "full".
                intent.putExtra("booknamee",chapter_object+"_full");
                intent.putExtra("chapter_nam","full");
                startActivity(intent);
            }
        });

        //facebook.... interstitial ad banner....
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
        // The ad is shown from onAdLoaded, so it appears as soon as loading finishes, with no user
        // action; failures are only logged.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        });

        // Starts the asynchronous load that ends in either onAdLoaded or onError.
        interstitialAd.loadAd();



        left_image=findViewById(R.id.image_left);
        right_image=findViewById(R.id.image_right);

        // Uses the id chapterss, the same id as the row title in the adapter layouts. This lookup
        // runs against the activity's own layout, before any row exists.
        text_full_book=findViewById(R.id.chapterss);

        Chapter_recycle_view =findViewById(R.id.list);
        text=findViewById(R.id.toolbar_Subject) ;
        tool_con=findViewById(R.id.tool_icon)  ;

        //shimmer initialized
        clayout_shimmer=findViewById(R.id.chaptershimmer_layout);
        chaptershimmer=findViewById(R.id.chapter_shimmer);
        chaptershimmer.startShimmer();
        // The recycler asks this extension before building each row view, so the first row request
        // hides the shimmer. Returning null lets normal view creation go ahead. With zero chapters no
        // row is ever requested, and the shimmer stays visible; a failed fetch hides it itself.
        Chapter_recycle_view.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
                chaptershimmer.stopShimmer();
                clayout_shimmer.setVisibility(View.GONE);
                return null;
            }
        });
        // The dialog only warns: setup continues and the request below is still queued, and only
        // the dialog's Ok button finishes the activity.
        if(!isConnected(Chapter_view.this))buildDialog(Chapter_view.this).show();

        // selected book
        book=getIntent().getStringExtra("book");

        tool_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set and this activity is not finished, so it stays on the back
                // stack under home.
                Intent intent=new Intent(Chapter_view.this,home.class);
                startActivity(intent);
            }
        });

        chapterlist =new ArrayList<>();

        Chapter_recycle_view.setHasFixedSize(true);

        // A grid with one column, so rows stack like a vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        Chapter_recycle_view.setLayoutManager(gridLayoutManager);
        Chapter_recycle_view.setItemAnimator(new DefaultItemAnimator());
        // Queue that jsonParsa adds to; onDestroy stops it.
        mQueue= Volley.newRequestQueue(this);
        chapterlist =new ArrayList<>();

        // Each case sets url before calling jsonParsa, because the request is built from url at
        // once. chapter_object is assigned after the call but is still ready in time, since Volley
        // delivers the response on the main thread only after onCreate returns. A value matching
        // no case queues no request, which leaves the list empty and the shimmer running. A
        // missing extra makes book null, and switching on null throws NullPointerException.
        switch(book) {
            case "Book1":
                full_test.setVisibility(View.GONE);
                url="http://api.example/part2/english/book2_getjson.php";
                jsonParsa();
                chapter_object="book2";
                text.setText(R.string.book1);

                break;
            case "Book3":
                full_test.setVisibility(View.GONE);
                url="http://api.example/part2/english/novel_getjson.php";
                jsonParsa();
                chapter_object="book3";
                text.setText(R.string.book3);
                break;
            case "Verb":
                full_test.setVisibility(View.GONE);
                url="http://api.example/part2/english/book3_getjson.php";
                jsonParsa();
                // For "Verb" the response array is read from the property "Grammar", and rows use
                // chapter_design.
                chapter_object="Grammar";
                text.setText(R.string.verb);
                break;
            case "Bio":
                right_image.setVisibility(View.GONE);
                url="http://api.example/part2/bio/bio_getjson.php";
                jsonParsa();
                chapter_object="bio";
                text.setText(R.string.biology);
                break;
            case "Computer":
                right_image.setVisibility(View.GONE);
                url="http://api.example/part2/computer/computer_getjson.php";
                jsonParsa();
                chapter_object="computer";
                text.setText(R.string.computer);
                break;
            case "urdu":
                //urdu_book
                left_image.setVisibility(View.GONE);
                // Only urdu and Islamiyat restyle this text with nastaleeqFont at size 20, in sp,
                // the default unit of setTextSize.
                text_full_book.setTypeface(nastaleeqFont);
                text_full_book.setText(" \u0645\u06a9\u0645\u0644 \u0679\u06cc\u0633\u0679");
                text_full_book.setTextSize(20);


                url="http://api.example/part2/urdu/book/urdu_getjson.php";
                jsonParsa();
                chapter_object="urdu";
                text.setTypeface(nastaleeqFont);
                text.setText( " اردو ");

                break;
            case "physics":
                right_image.setVisibility(View.GONE);
                url="http://api.example/part2/phy/phy_getjson.php";
                jsonParsa();
                chapter_object="physics";
                text.setText(R.string.physics);
                break;
            case "math":
                right_image.setVisibility(View.GONE);
                url="http://api.example/part2/math/math_getjson.php";
                jsonParsa();
                chapter_object="math";
                text.setText(R.string.math);
                break;
            case "chemistry":
                right_image.setVisibility(View.GONE);
                url="http://api.example/part2/chem/chem_getjson.php";
                jsonParsa();
                chapter_object="chemistry";
                text.setText(R.string.chemistry);
                break;
            // The intent value is capitalised, but chapter_object is set to lowercase "islamiyat",
            // the spelling the adapter compares against.
            case "Islamiyat":
                //islamiyat_book
                left_image.setVisibility(View.GONE);
                text_full_book.setTypeface(nastaleeqFont);
                text_full_book.setText(" \u0645\u06a9\u0645\u0644 \u0679\u06cc\u0633\u0679");
                text_full_book.setTextSize(20);

                url="http://api.example/part2/pakstudies/pakstudies_getjson.php";
                jsonParsa();
                chapter_object="islamiyat";
                text.setTypeface(nastaleeqFont);
                text.setText(" \u0645\u0637\u0627\u0644\u0639\u06c1 \u067e\u0627\u06a9\u0633\u062a\u0627\u0646");
                break;

        }
        ImageView back=findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Expects {"<chapter_object>": [{"chapter_name": "..."}, ...]}. The adapter is built only
     * after the whole array parses. A JSONException skips it, so titles already added never
     * appear. A network or server error is printed, hides the shimmer and shows a message.
     */
    private void jsonParsa() {

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Throws JSONException if the property is absent or not an array. Each element
                    // then adds one title in array order, so a two-element array gives rows 0 and
                    // 1.
                    jsonArray =response.getJSONArray(chapter_object);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        chapter_json =jsonArray.getJSONObject(i);

                        chapter_name =chapter_json.getString("chapter_name");

                        Chapter_model model = new Chapter_model( chapter_name);
                        // The list is never cleared here, so titles are appended to whatever it
                        // already holds.
                        chapterlist.add(model);


                    }

                    chapter_adapter =new Chapter_Adapter(Chapter_view.this, chapterlist,chapter_object,nastaleeqFont);
                    // Attaching the adapter lets the recycler request its first row, which runs
                    // the cache extension that hides the shimmer.
                    Chapter_recycle_view.setAdapter(chapter_adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                chaptershimmer.stopShimmer();
                clayout_shimmer.setVisibility(View.GONE);
                Toast.makeText(Chapter_view.this, "Could not load the chapters. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
        // Volley runs the request off the main thread and calls one of the two listeners back on
        // the main thread.
        mQueue.add(jsonObjectRequest);

    }

    @Override
    public void onDestroy() {
        // Releases the ad and stops the request queue's threads before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        mQueue.stop();
        super.onDestroy();
    }
    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * network also reports so. An active connection of any other type alone returns false. The
     * null checks cover getNetworkInfo returning null for a type the device lacks.
     */
    public boolean isConnected(Context context){
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=cm.getActiveNetworkInfo();

        if(networkInfo!=null && networkInfo.isConnectedOrConnecting()){
            NetworkInfo wifi=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork=cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if((mobileNetwork!=null && mobileNetwork.isConnectedOrConnecting()) || (wifi!=null && wifi.isConnectedOrConnecting())){
                return true;
            }
            else
            {
                return false;
            }

        }else {return false;}
    }

    /**
     * Builds the dialog without showing it; the caller shows it. Ok finishes this activity, while
     * dismissing the dialog any other way leaves the screen open.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Back");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return builder;
    }
}
