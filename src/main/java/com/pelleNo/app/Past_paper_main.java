/*
 * Shows the year choices for one subject's past papers and opens a panel for the chosen year
 * inside this screen. The subject arrives as an intent extra and sets the toolbar title. A year
 * tap first stores the year, a container key and that year's container view in fields, and only
 * then calls setfragment, which reads all three to build a new Past_paper_year fragment with the
 * year and subject as arguments. Opening a year closes the previously opened one through the back
 * stack, and the back button closes the open panel or leaves the screen. An interstitial ad starts
 * loading at creation, is shown as soon as it loads, and is destroyed with the activity.
 */
package com.pelleNo.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Past_paper_main extends AppCompatActivity implements View.OnClickListener {

    /**
     * Year buttons; each one routes its click to this activity's onClick.
     */
    protected TextView y14, y15, y16, y17,y18;

    protected String subject_name;

    /**
     * The container view of the most recently tapped year; onClick must assign it before
     * setfragment runs, because setfragment animates it.
     */
    protected FrameLayout year_container;
    protected Past_paper_year past_paper_year;
    protected Animation Slidedown;
    protected  FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected ImageView tool_con;
    /**
     * Set together by onClick just before each setfragment call: container_name picks the
     * container and year goes into the fragment's arguments.
     */
    protected String container_name;
    protected String year;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_paper_main);
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown straight from the load callback, so it appears whenever loading
            // finishes, with no user action needed.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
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


        interstitialAd.loadAd();
        Intent intent = getIntent();
        TextView tool=findViewById(R.id.toolbar_Subject);
        // tool bar
        tool_con=findViewById(R.id.tool_icon);
        tool_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Past_paper_main.this,home.class);
                startActivity(intent);
            }
        });
        // The intent must carry this extra, because the switch below throws NullPointerException
        // on a null string.
        subject_name = intent.getStringExtra("subject_name");

        Typeface nastaleeqFont = Typeface.createFromAsset(getAssets(),"fonts/Jameel Noori Nastaleeq Kasheeda.ttf");


        // Urdu and Islamiyat get the Nastaleeq typeface and an Urdu-script title; any other
        // subject shows its own name in the default face.
        switch (subject_name) {

            case "Urdu":
                tool.setTypeface(nastaleeqFont);
                tool.setText("اردو");
                break;
            case "Islamiyat":
                tool.setTypeface(nastaleeqFont);
                tool.setText(" مطالعہ پاکستان");
                break;
            default:
                tool.setText(subject_name);

        }

        y14 = findViewById(R.id.y14);
        y15 = findViewById(R.id.y15);
        y16 = findViewById(R.id.y16);
        y17 = findViewById(R.id.y17);
        y18= findViewById(R.id.y18);
        y14.setOnClickListener(this);
        y15.setOnClickListener(this);
        y16.setOnClickListener(this);
        y17.setOnClickListener(this);
        y18.setOnClickListener(this);
        past_paper_year=new Past_paper_year();
        // Kept for setfragment and back(), which both work on this manager's back stack.
        fragmentManager=getSupportFragmentManager();

        ImageView back=findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * The container key maps to one of five layout containers; for example, the key "16" replaces
     * whatever is in past_paper_container_16. A key outside "14" to "18" commits a transaction
     * with no operations.
     */
    private void setfragment(String container)
    {

        Bundle bundle1=new Bundle();
        bundle1.putString("year",year);
        bundle1.putString("paper_subject",subject_name);

        Past_paper_year past_paper_year1 = new Past_paper_year();
        past_paper_year1.setArguments(bundle1);

        fragmentTransaction=getSupportFragmentManager().beginTransaction();

        switch (container) {
            case "14":
                fragmentTransaction.replace(R.id.past_paper_container_14,past_paper_year1);
                break;
            case "15":
                fragmentTransaction.replace(R.id.past_paper_container_15,past_paper_year1);
                break;
            case "16":
                fragmentTransaction.replace(R.id.past_paper_container_16,past_paper_year1);
                break;
            case "17":
                fragmentTransaction.replace(R.id.past_paper_container_17,past_paper_year1);
                break;
            case "18":
                fragmentTransaction.replace(R.id.past_paper_container_18,past_paper_year1);
                break;

        }

        // The transaction being built is not committed yet, so the immediate pop removes only the
        // previously committed year panel. For example, opening 2014 and then 2016 pops the 2014
        // entry, and the stack holds only the 2016 one.
        fragmentTransaction.addToBackStack(null);
        fragmentManager.popBackStackImmediate();
        // The slide-down is attached to the chosen container before the commit, so it plays as the
        // new fragment arrives.
        Slidedown = AnimationUtils.loadAnimation(this, R.anim.slidedown);
        year_container.setAnimation(Slidedown);
        fragmentTransaction.commit();

    }


    @Override
    public void onClick(View v)
    {

        // Each branch fills year, container_name and year_container in that order before
        // setfragment, which depends on all three.
        switch (v.getId()) {
            case R.id.y14:
                year="2014";
                container_name="14";
                year_container = findViewById(R.id.past_paper_container_14);
                setfragment(container_name);
                break;
            case R.id.y15:
                year="2015";
                container_name="15";
                year_container = findViewById(R.id.past_paper_container_15);
                setfragment(container_name);
                break;
            case R.id.y16:
                year="2016";
                container_name="16";
                year_container = findViewById(R.id.past_paper_container_16);
                setfragment(container_name);
                break;
            case R.id.y17:
                year="2017";
                container_name="17";
                year_container = findViewById(R.id.past_paper_container_17);
                setfragment(container_name);
                break;
            case R.id.y18:
                year="2018";
                container_name="18";
                year_container = findViewById(R.id.past_paper_container_18);
                setfragment(container_name);
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases the ad's resources before the activity goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    protected void back()
    {
        // popBackStack only queues the pop, so the count read on the next line still includes the
        // entry being popped. As a result, an open panel closes on the first press, and a press
        // with no panel open finishes the activity.
        fragmentManager.popBackStack();

        if(fragmentManager.getBackStackEntryCount() > 0)
        {
            fragmentManager.popBackStackImmediate();
        }
        else
        {
            finish();
        }
    }
}
