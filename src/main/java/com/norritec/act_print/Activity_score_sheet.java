/*
 * Shows an HTML page in a WebView, either an app asset or a file path, as chosen by intent extras.
 * It also offers printing, sharing and image capture. onCreate reads the extras, wires the
 * buttons, starts loading the page and installs a client that sets pageLoaded when loading
 * finishes. The share button either sends the file list from the extras (callerIdx 0) or, once
 * pageLoaded is set, renders the whole WebView into a PNG in the app's temp folder, shares it and
 * reloads the page. The print menu item reloads the page under a new client, and the first
 * finished load starts a system print job.
 */
package com.norritec.act_print;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.BitmapLoader;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

public class Activity_score_sheet extends MyLangCompat implements View.OnClickListener
{
    Context context = this;
    String html;
    boolean isAssetFile;
    WebView webView;
    ImageButton shareButton,shareTempButton;
    /**
     * File paths to share when callerIdx is 0. onCreate replaces the list with the "files" extra,
     * which is null when the extras lack that key.
     */
    ArrayList shareFiles = new ArrayList<String>();
    /**
     * Keeps each PrintJob returned by PrintManager; nothing here removes entries.
     */
    ArrayList printJobs = new ArrayList();
    public static String LOG_TAG = "EECAL";
    Myapp app;

    String savedImagePath = ""; //path to saved .png
    boolean pageLoaded ;    //web page finish loading
    int callerIdx=0;    //caller index, 0=share file list, otherwise capture page and share
    String printHtml;

    /**
     * Wraps the given WebView in a print adapter named after the app plus " Document", and hands
     * it to the system print service.
     */
    private void createWebPrintJob(WebView webView) {

        Logger.debug(LOG_TAG, "createWebPrintJob: ");

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Document";

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);

        try {
            // Create a print job with name and adapter instance
            PrintJob printJob = printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());

            // Save the job object for later status checking
            printJobs.add(printJob);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // PrintManager rejects some states or arguments by throwing one of these; the user
            // gets a short toast, and no job is stored.
            Toast.makeText(context, "Error in printing !", Toast.LENGTH_SHORT).show();
        }
    }

    //Action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scoresheet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the print item is handled here; any other item goes to the superclass.
        if (id == R.id.menu_print) {
            printScoreSheet();  //print
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void printScoreSheet()
    {
        // printHtml is the raw asset name or path, so it gets the same URL prefix as loadContent.
        printUrl((isAssetFile ? "file:///android_asset/" : "file://") + printHtml);
    }
    // Print WebView contents with given URL
    public void printUrl(String url) {
        Logger.debug(LOG_TAG, "onBtnPrint_Click: ");

        // Replaces the client set in onCreate. Only the first finished load starts a print job, and
        // no load here sets pageLoaded.
        webView.setWebViewClient(new WebViewClient() {
            private boolean printed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView, so the print client
                // sees the load.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Keep a reference to WebView object until you pass the PrintDocumentAdapter
                // to the PrintManager
                Logger.info(LOG_TAG, "page finished loading " + url);

                // onPageFinished can fire more than once per load. The flag is new for each
                // printUrl call, so each menu tap starts at most one job.
                if (!printed) {
                    printed = true;
                    createWebPrintJob(view);
                }

            }

        });

        webView.loadUrl(url);
    }

    public void initViews()
    {
        webView = findViewById(R.id.webview);
        shareButton = findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(this);
        shareTempButton=findViewById(R.id.ibtn_share_temp);
        shareTempButton.setOnClickListener(this);
        // The temp share button starts hidden, so shareHtml cannot be reached while it stays gone.
        shareTempButton.setVisibility(View.GONE);
    }

    public void saveAndShare()
    {
        //just share predefined list of files
        if (callerIdx==0)
        {
            // Mode 0 sends the file list from the extras unchanged; no capture takes place.
            FileShareUtils.shareFiles(context, shareFiles);
            return;
        }
        else
        {
            if (pageLoaded) //webpage needs to finish loading before it is captured
            {
                saveScoreSheetJpg();
                // saveScoreSheetJpg leaves the path empty on any failure, so an empty path means
                // nothing is shared. If pageLoaded is false, the tap does nothing.
                if (savedImagePath.length()!=0)
                {
                    FileShareUtils.shareFile(context, savedImagePath);
                    // The capture measured and laid out the WebView at its full content size, so
                    // the page is loaded again after sharing.
                    loadContent(isAssetFile,html);  //reload the page after capture
                }
            }
        }
    }

    public void shareHtml()
    {
        // An asset name is not a file on disk, so only file-path pages are shared as HTML.
        if (isAssetFile) return;
        FileShareUtils.shareFile(context, html);
    }

    @Override
    public void onClick(View view)
    {
        // Buttons are matched by identity with the fields set in initViews.
        if (view==shareButton)
        {
            saveAndShare();
        }
        if (view==shareTempButton)
        {
            shareHtml();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //render the whole document, not only the visible part, so it can be captured
        WebView.enableSlowWholeDocumentDraw();

        // setContentView creates the WebView, so enableSlowWholeDocumentDraw has to be called
        // before it to take effect.
        setContentView(R.layout.activity_score_sheet);
        // When AndroidVersion.getVersion reports below 7.0, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // The caller sees RESULT_CANCELED unless something later sets another result.
        setResult(RESULT_CANCELED);

        setTitle(getString(R.string.calculation));

        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.calculation);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {

            isAssetFile = bd.getBoolean("bAssetFile");
            html = bd.getString("strHtml");
            // With no extras at all, html stays null, isAssetFile stays false and shareFiles keeps
            // its empty list.
            shareFiles = bd.getStringArrayList("files");
            // A missing key reads as 0, which selects file-list sharing.
            callerIdx = bd.getInt("CALLER_KEY");
            Logger.debug(LOG_TAG,"onCreate: caller_idx="+callerIdx);
        }
        initViews();

        // loadUrl returns before the page has loaded, and the client that sets pageLoaded is
        // installed just after.
        loadContent(isAssetFile,html);

        // This holds the raw asset name or path; printScoreSheet adds the URL prefix.
        printHtml = html;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                Logger.debug(LOG_TAG, "onPageFinished: "+url);
                pageLoaded=true;



            }
        });

    }

    //save content to .png with bitmap
    public void saveScoreSheetJpg()
    {
        savedImagePath="";

        try {

            // An UNSPECIFIED spec with size 0 puts no limit on the WebView, so it measures to its
            // full content size rather than the screen.
            int measureSpecMode = View.MeasureSpec.UNSPECIFIED;
            int size = 0;


            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, measureSpecMode);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, measureSpecMode);

            int width = webView.getWidth();
            int height = webView.getHeight();

            Logger.debug(LOG_TAG,"save_scoresheet0: "+webView.getWidth()+" x "+webView.getHeight());

            // Laying out at the measured size makes draw() cover the whole page, not just the
            // visible part.
            webView.measure(widthMeasureSpec, heightMeasureSpec);
            webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());

            Logger.debug(LOG_TAG,"save_scoresheet1: "+webView.getWidth()+" x "+webView.getHeight());

            // 20 pixels are added to the width. For example, a page measuring 1080 x 6000 gives a
            // 1100 x 6000 bitmap.
            width = webView.getMeasuredWidth() + 20;
            height = webView.getMeasuredHeight();
            webView.buildDrawingCache();

            Logger.debug(LOG_TAG,"save_scoresheet :  size w="+width+" x h="+height);

            // ARGB_8888 uses 4 bytes per pixel, so 1100 x 6000 needs 26,400,000 bytes. A long page
            // can exceed memory, which is why OutOfMemoryError is caught below.
            Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


            Paint paint = new Paint();
            int iHeight = mbitmap.getHeight();

            Canvas canvas = new Canvas(mbitmap);

            canvas.drawBitmap(mbitmap, 0, iHeight, paint);

            // Renders the laid-out page into the bitmap through the canvas.
            webView.draw(canvas);
            webView.destroyDrawingCache();

            Logger.debug(LOG_TAG,"save_scoresheet: bitmap size w=" + mbitmap.getWidth()+" x h="+ mbitmap.getHeight());

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
            long time = System.currentTimeMillis();
            String timeString = formatter.format(time);
            // The yyyyMMdd_HHmmss time in the name keeps captures made in different seconds apart;
            // two captures in the same second share a name.
            String path = app.getTempPath() + "/partial_fraction_calculation_" + timeString + ".png";
            BitmapLoader.saveBitmap(path, mbitmap);
            Logger.debug(LOG_TAG, "onBtnSaveJPG_click: " + path);
            savedImagePath = path;

            // Resets the size to MATCH_PARENT after the manual layout, so the WebView fills its
            // parent again.
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(layoutParams);

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            Logger.error(LOG_TAG, "save_html_jpg: " + e.getMessage());

        }
    }
    public void loadContent(boolean isAssetFile,String html)
    {
        WebSettings webSettings;
        webSettings = webView.getSettings();
        // The same settings are applied on every call, including the reload after a capture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // Load content
        if (isAssetFile) {
            String path = "file:///android_asset/" + html;
            webView.loadUrl(path);
        } else {
            webSettings.setAllowFileAccess(true);
            String path = "file://" + html;
            webView.loadUrl(path);
        }
    }
}
