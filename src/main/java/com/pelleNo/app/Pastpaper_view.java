/*
 * Shows one past-paper image fetched from a server in a zoomable view. The subject, year, paper
 * type, group and board come from intent extras. When the first four are present, an AsyncTask
 * posts all five as form fields and treats the response body as the image URL. onPostExecute
 * passes that URL to loadimage, which displays it with Picasso over a down-sampled loading bitmap.
 * A missing network raises a dialog whose OK button closes the screen.
 */
package com.pelleNo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class Pastpaper_view extends AppCompatActivity {
    protected String pastpaper_subject;
    protected String year;
    protected String type;
    protected String group_type;
    protected String board;
    protected PhotoView pastpaper_image;
    protected ImageView tool_con;
    protected String url;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pastpaper_view);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The dialog is only shown; the rest of onCreate still runs, including the request.
        if(!isConnected(Pastpaper_view.this))
        {
            buildDialog(Pastpaper_view.this).show();
        }

        ImageView back=findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pastpaper_view.this.finish();
            }
        });



        Intent intent = getIntent();

        pastpaper_subject =intent.getStringExtra("past_paper_subject");
        year=intent.getStringExtra("past_year");
        type=intent.getStringExtra("past_paper_type");
        group_type=intent.getStringExtra("group_type");
        board=intent.getStringExtra("board");
        // board is not checked here, and it is not passed in the task parameters; the task reads
        // it from this field when it builds the request body.
        if(pastpaper_subject !=null &&  year !=null && type !=null && group_type !=null)
        {
            backgroud_task();
        }
        TextView tool=findViewById(R.id.toolbar_Subject);
        // tool bar
        tool_con=findViewById(R.id.tool_icon);
        tool_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Pastpaper_view.this,home.class);
                startActivity(intent);
            }
        });

        Typeface nastaleeqFont = Typeface.createFromAsset(getAssets(),"fonts/Jameel Noori Nastaleeq Kasheeda.ttf");


        // A missing subject maps to the empty string so the switch does not throw; it then reaches
        // the default branch, which sets a null title.
        switch (pastpaper_subject != null ? pastpaper_subject : "") {

            case "Urdu":
                tool.setTypeface(nastaleeqFont);
                tool.setText("اردو");
                break;
            case "Islamiyat":
                tool.setTypeface(nastaleeqFont);
                tool.setText(" مطالعہ پاکستان");
                break;
            default:
                tool.setText(pastpaper_subject);
        }
    }


    /**
     * Returns true only when an active network exists and is connected or connecting, and the wifi
     * or mobile network also reports connecting. An active network of any other type therefore
     * yields false.
     */
    public boolean isConnected(Context context)
    {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = connMgr.getActiveNetworkInfo();
        if(nf != null && nf.isConnectedOrConnecting())
        {
            android.net.NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if( mobile != null && mobile.isConnectedOrConnecting() || (wifi != null && wifi.isConnectedOrConnecting()))
                connected = true; else connected = false;
        }
        return connected;
    }

    /**
     * The caller shows the dialog; pressing Ok closes this activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Back");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Pastpaper_view.this.finish();

            }
        });


        return builder;
    }
    public void backgroud_task()
    {
        // The "register" action is the only one doInBackground acts on; the other four values
        // follow in the order that method reads them.
        new Backgroud_pastpaper_task(this).execute("register",pastpaper_subject,year,type,group_type);
    }

    /**
     * As an inner class, the task reads the activity's board field and writes its url field.
     */
    public class Backgroud_pastpaper_task extends AsyncTask<String,Void,String>
    {
        Context context;
        public  Backgroud_pastpaper_task (Context context)
        {
            this.context=context;
        }
        @Override
        protected void onPreExecute()
        {
        }
        @Override
        protected String doInBackground(String... params)
        {
            String action=params[0];
            String book=params[1];
            String year=params[2];
            String paper_type=params[3];
            String group_type=params[4];

            if(action.equals("register"))
            {
                try
                {
                    URL url= new URL("http://papers-host.example/part2/pastpapers/pastpapers.php");
                    HttpURLConnection httpURLConnection=(HttpURLConnection)url.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    OutputStream outputStream=httpURLConnection.getOutputStream();
                    BufferedWriter bufferedWriter=new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                    // Each key and value is URL-encoded and the pairs are joined with "&". For
                    // example, book Physics and year 2016 start the body as
                    // book_name=Physics&year=2016&boardname=...
                    String data= URLEncoder.encode("book_name","UTF-8")+"="+URLEncoder.encode(book,"UTF-8")+"&"+
                            URLEncoder.encode("year","UTF-8")+"="+URLEncoder.encode(year,"UTF-8")+"&"+
                            URLEncoder.encode("boardname","UTF-8")+"="+URLEncoder.encode(board,"UTF-8")+"&"+
                            URLEncoder.encode("type","UTF-8")+"="+URLEncoder.encode(paper_type,"UTF-8")+"&"+
                            URLEncoder.encode("group_type","UTF-8")+"="+URLEncoder.encode(group_type,"UTF-8");
                    bufferedWriter.write(data);
                    bufferedWriter.flush();
                    // The request body is closed before getInputStream, which sends the request
                    // and waits for the response.
                    bufferedWriter.close();
                    outputStream.close();
                    InputStream inputStream=httpURLConnection.getInputStream();
                    // The response is read as ISO-8859-1 and the lines are joined without
                    // separators, so a response spread over several lines becomes one URL string.
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"));
                    String result="";
                    String line="";
                    while ((line=bufferedReader.readLine())!=null)
                    {
                        result+=line;
                    }
                    bufferedReader.close();
                    inputStream.close();
                    httpURLConnection.disconnect();
                    return result;
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

            }
            // Returns null for any action other than "register" or after a caught exception;
            // onPostExecute passes that null on as the URL.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Runs on the UI thread, so it can touch the image view through loadimage.
            url=result;
            loadimage(url);
        }
    }


    public void loadimage(String url)
    {
        this.url=url;
        pastpaper_image=findViewById(R.id.pastpaper_image);
        // Shows a small decoded loading bitmap at once; Picasso then replaces it with the
        // placeholder, the loaded image or the error drawable.
        pastpaper_image.setImageBitmap(decodeSampledBitmapFromResource(getResources(), R.drawable.loading, 100, 100));
        Picasso.get().load(url).placeholder(R.drawable.loading).error(R.drawable.error).into(pastpaper_image);
        // When the task produced no URL, this line replaces whatever is shown with the error
        // drawable.
        if(url==null) pastpaper_image.setImageResource(R.drawable.error);

    }

    /**
     * Finds the largest power of two that still leaves both halved dimensions at or above the
     * request. For a 1000x800 image and a 100x100 request, the halves are 500 and 400, and the
     * loop goes 1, 2, 4, 8 and stops at 8. Decoding at 8 gives 125x100.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options and allocates no pixels, which
        // gives calculateInSampleSize its input.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // This flag must be cleared, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
