/*
 * Screen where the user writes an issue or a suggestion, sends it to the feedback server and sees
 * a history list. onCreate optionally reads product details from an intent with the action
 * "feedback.intent.openactivity", then init wires the views, restores the draft from the "cache"
 * preferences, fills a shared FeedbackItem with device and package details and starts an
 * InitThread. A submit queues that item and starts a SenderThread. postFeedback and
 * buildFeedbackJson are static helpers that send one item and turn it into JSON. While started,
 * the activity binds GetFeedBackService and receives its ACTION_UPDATE broadcast. onStop snapshots
 * the history, runs OnStopTask on a new thread and undoes the bind and the receiver.
 */
package com.example.feedback_client;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import model.FeedbackItem;
import app.toolbox.model.ToolboxItemInfo;

import app.listeners.ActionReceiver;

import com.google.android.material.datepicker.e;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.theme.ui.FeedbackHandler;

import app.core.FeatureFlags;

import app.util3.CommonUtils;

import app.launcher.apps.ApiCompat;

import sender.SenderThread;


import app.util.AppUtils;

import feedback.ContentTextWatcher;
import feedback.FeedbackServer;
import feedback.FeedbackListAdapter;
import feedback.FeedbackServiceConnection;
import feedback.InitThread;
import feedback.ListTouchListener;
import feedback.OnStopTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Static and read by GetFeedBackService and by every FeedbackItem built here; onCreate
     * replaces it with the package name when the screen is opened through the openactivity intent.
     */
    public static String productName = "FeedBack";
    /**
     * Filled only from the openactivity intent and can be null; init overwrites the item's copy
     * with the package's own version when the lookup succeeds.
     */
    public String productVersion;
    public String productVersionCode;
    public String contentText; // 输入的内容

    public EditText contentInput;
    public RelativeLayout contentLayout;
    public RadioGroup typeGroup;
    public RadioButton issueButton;
    public RadioButton suggestionButton;
    public ImageView statusIcon;
    public ImageView clearButton;
    public TextView statusText;
    public TextView submitButton;
    public TextView headerText;
    public ListView historyList;

    public ProgressDialog progressDialog;

    public FeedbackHandler refreshTask;
    /**
     * Editor on the "cache" preferences, the same file GetFeedBackService reads.
     */
    public SharedPreferences.Editor cacheEditor;

    public ArrayList feedbackItems;
    /**
     * Items waiting to be sent; onClick appends the shared feedbackData object, and onDestroy
     * empties the queue.
     */
    public ArrayList feedbackQueue;

    /**
     * Replaced with a JSON snapshot of the history in onStop; init creates an empty array only
     * when none exists, so an earlier snapshot survives while this activity object lives.
     */
    public JSONArray savedFeedback;

    /**
     * One mutable item reused for every submission; onClick overwrites its type and content before
     * queueing it.
     */
    public FeedbackItem feedbackData;

    public FeedbackListAdapter listAdapter;

    /**
     * Posts msg, after encryption, to feedback.php and returns true only on HTTP 200. IOExceptions
     * reach the caller, and the connection is disconnected on every exit from the try block.
     */
    public static boolean postFeedback(String msg) throws IOException
    {
        //1,new URL
        URL url = new URL(FeedbackServer.url + "feedback.php");

        //2,open connection
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setConnectTimeout(5000);
        connection.setDoInput(true); // 打开输入流，以便从服务器获取数据
        connection.setDoOutput(true); // 打开输出流，以便向服务器提交数据
        connection.setUseCaches(false); // 不使用缓存，要取最新
        connection.setRequestMethod("POST"); // 设置以POST方式提交数据
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Charset", "utf-8");

        //3,connect
        connection.connect();

        try
        {
            OutputStream stream = connection.getOutputStream();
            try
            {
                msg = app.util6.AppUtils.encryptString(msg);

                stream.write(msg.getBytes());
                stream.flush();
            }
            finally
            {
                stream.close();
            }

            int code = connection.getResponseCode(); // fail: -1, success: 200

            return code == 200;
        }
        finally
        {
            connection.disconnect();
        }
    }

    /**
     * Serialises only the first item of the list, using the server's field names, and ignores the
     * rest. A null or empty list returns an empty string rather than an empty JSON object.
     */
    public static String buildFeedbackJson(final List list) throws JSONException
    {
        JSONObject json = new JSONObject();

        if ((list != null) && (list.size() > 0))
        {
            json.put("uid", ((FeedbackItem) list.get(0)).uid);
            json.put("feedback_type", ((FeedbackItem) list.get(0)).feedbackType);
            json.put("content", ((FeedbackItem) list.get(0)).content);
            json.put("phone_model", ((FeedbackItem) list.get(0)).phoneModel);
            json.put("android_version", ((FeedbackItem) list.get(0)).androidVersion);
            json.put("country", ((FeedbackItem) list.get(0)).country);
            json.put("operator", ((FeedbackItem) list.get(0)).operator);
            json.put("product_name", ((FeedbackItem) list.get(0)).productName);
            json.put("product_version", ((FeedbackItem) list.get(0)).productVersion);
            json.put("product_version_code", ((FeedbackItem) list.get(0)).productVersionCode);
            return json.toString();
        }
        return "";
    }

    public String pendingText;
    public ToolboxItemInfo reporter;

    /**
     * Looks up views, so it must run after setContentView; onCreate calls it once.
     */
    public final void init()
    {
        TextView faqText = this.findViewById(R.id.faq_text);
        if (faqText != null)
        {
            faqText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            faqText.getPaint().setAntiAlias(true);

            faqText.setOnClickListener(new e(this, 5));
        }

        this.contentInput = this.findViewById(R.id.content_et);
        this.headerText = this.findViewById(R.id.header_tv);
        this.headerText.setText(this.getResources().getString(R.string.prompt));
        this.clearButton = this.findViewById(R.id.clear_btn);
        // The clear button starts hidden, and clicking it hides it again.
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(this);
        this.statusIcon = this.findViewById(R.id.type_icon);
        this.submitButton = this.findViewById(R.id.submit);
        this.contentLayout = this.findViewById(R.id.content_layout);
        this.contentLayout.setClickable(true);
        this.statusText = this.findViewById(R.id.status);
        this.historyList = this.findViewById(R.id.history_list);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(this.getResources().getString(R.string.loading));

        // textWatcher is declared further down, but field initialisers run at construction, so it
        // is already set here.
        this.contentInput.addTextChangedListener(this.textWatcher);
        this.contentLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.typeGroup = this.findViewById(R.id.type_group);
        this.issueButton = this.findViewById(R.id.issue);
        this.suggestionButton = this.findViewById(R.id.suggestion);
        this.feedbackQueue = new ArrayList();
        this.feedbackData = new FeedbackItem();
        this.feedbackItems = new ArrayList();
        SharedPreferences sp = this.getSharedPreferences("cache", Context.MODE_PRIVATE);
        this.cacheEditor = sp.edit();
        // Restores the draft that onClick saves under content_cache when sending is not possible.
        this.contentInput.setText(sp.getString("content_cache", ""));
        if (this.savedFeedback == null)
        {
            this.savedFeedback = new JSONArray();
        }
        FeedbackItem data = this.feedbackData;
        data.uid = AppUtils.getOrCreateUid(this);
        data.phoneModel = android.os.Build.MODEL;
        data.androidVersion = android.os.Build.VERSION.RELEASE;
        data.country = app.util6.AppUtils.getCountryCode();
        // The operator is always sent blank.
        data.operator = "";
        data.productName = MainActivity.productName;
        data.productVersion = this.productVersion;
        data.productVersionCode = this.productVersionCode;

        try
        {
            // The versions read from the intent are overwritten here by the package's own
            // versionName and versionCode, so the intent values remain only if the lookup throws
            // NameNotFoundException.
            data.productVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            this.feedbackData.productVersionCode = String.valueOf(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The handler is created once and kept for later calls.
        if (this.refreshTask == null)
        {
            this.refreshTask = new FeedbackHandler(this, 2);
        }

        // InitThread starts before listAdapter and the touch listener are attached.
        new InitThread(this).start();
        this.listAdapter = new FeedbackListAdapter(this, this.feedbackItems);
        this.historyList.setAdapter(this.listAdapter);
        this.historyList.setOnTouchListener(new ListTouchListener(this));
    }

    @Override
    public void onClick(View v)
    {
        // Submit needs a chosen type and non-empty text. When CommonUtils.isListenerRegistryIdle()
        // is true, the item is queued and sent on a SenderThread while the progress dialog stays
        // open. Otherwise the text is saved as content_cache, a server error toast is shown and
        // the dialog is cancelled.
        if (v.getId() == R.id.submit)
        {
            if (!this.issueButton.isChecked() && !this.suggestionButton.isChecked()) CommonUtils.makeToast(this, 1, "Choose from Issue and Suggestion").show();
            else
            {
                this.contentText = this.contentInput.getText().toString();

                // isEmpty only rejects zero-length text, so whitespace such as "  " still passes.
                if (TextUtils.isEmpty(this.contentText))
                {
                    CommonUtils.makeToast(this, 1, "Please input text").show();
                    return;
                }

                FeedbackItem feedbackData;
                if (this.issueButton.isChecked())
                {
                    feedbackData = this.feedbackData;
                    feedbackData.feedbackType = "issue";
                }
                else
                {
                    feedbackData = this.feedbackData;
                    feedbackData.feedbackType = "suggestion";
                }

                // The dialog is shown before the check below, and the failure path cancels it
                // again.
                this.progressDialog.show();
                this.feedbackData.content = this.contentText;

                if (CommonUtils.isListenerRegistryIdle())
                {
                    // The same feedbackData object is added each time, not a copy, so two queued
                    // submissions refer to one item.
                    this.feedbackQueue.add(this.feedbackData);
                    (new SenderThread(this, 1)).start();
                    this.statusIcon.setImageResource(R.drawable.btn_sending);
                    return;
                }

                CommonUtils.makeToast(this, 0, this.getResources().getString(R.string.server_error)).show();
                this.cacheEditor.putString("content_cache", this.contentText);
                // commit writes synchronously on the UI thread.
                this.cacheEditor.commit();
                this.progressDialog.cancel();
            }
        }
        else if (v.getId() == R.id.clear_btn)
        {
            // Resets the status area so that new input can be entered.
            this.statusText.setText(this.getResources().getString(R.string.input));
            this.clearButton.setVisibility(View.GONE);
            this.statusIcon.setImageResource(R.drawable.btn_sending);
            this.contentLayout.setClickable(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        super.setContentView(R.layout.layout_feedback_list);

        FeatureFlags.applyWindowInsets(getWindow().getDecorView());

        // Set up the ActionBar.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(R.string.submit);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = this.getIntent();

        // 获取intent，用于应用间传值
        if ("feedback.intent.openactivity".equals(intent.getAction()))
        {
            // Changes the static name for the whole process, so FeedbackItems built later carry
            // the package name.
            productName = this.getPackageName();
            this.productVersion = intent.getStringExtra("product_version");
            this.productVersionCode = intent.getStringExtra("product_version_code");

            this.getResources().getColor(R.color.background);
        }

        this.init();

        // From LOLLIPOP the window draws its own system bar background, and 0xFFF6F9FB is used for
        // both the window and the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            ApiCompat.setStatusBarColor(window);

            ColorDrawable colorDrawable = new ColorDrawable(0xFFF6F9FB);
            window.getDecorView().setBackgroundDrawable(colorDrawable);
            window.getDecorView().setFitsSystemWindows(true);

            if (actionBar != null)
            {
                actionBar.setBackgroundDrawable(new ColorDrawable(0xFFF6F9FB));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                Window win = getWindow();

                if (win != null)
                {
                    try
                    {
                        Class clazz = win.getClass();

                        // Vendor-specific window flags are tried through reflection; a missing
                        // class, field or method throws and falls through to the platform call
                        // below.
                        @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                        int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        extraFlagField.invoke(win, darkModeFlag, darkModeFlag);

                        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                        //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 深色字体
                        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        // Returning here skips the platform call below once the reflective path
                        // has succeeded.
                        return;
                    }
                    catch (Exception e)
                    {
                        //当前非miui系统
                    }
                }

                //非miui系统，使用android原生方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // LIGHT_STATUS_BAR requests dark status bar icons, and LAYOUT_FULLSCREEN lets
                    // content extend under the bar.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        if (this.feedbackItems != null)
        {
            this.feedbackItems.clear();
        }

        if (this.feedbackQueue != null)
        {
            this.feedbackQueue.clear();
        }

        // Clears the lists and pendingText before the framework's own teardown.
        this.pendingText = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initialisers run at construction, so these objects exist before onCreate; onStart
     * registers them and onStop releases them.
     */
    public final ActionReceiver updateReceiver = new ActionReceiver(this, 10);
    public final FeedbackServiceConnection serviceConnection = new FeedbackServiceConnection();
    public final ContentTextWatcher textWatcher = new ContentTextWatcher(this);

    @Override
    public final void onStart()
    {
        super.onStart();

        // BIND_AUTO_CREATE creates the service if needed, which runs its onCreate and then onBind.
        this.bindService(new Intent(this, GetFeedBackService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GetFeedBackService.ACTION_UPDATE);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, this.updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        // The history is snapshotted on the UI thread before OnStopTask runs on its own thread.
        this.savedFeedback = AppUtils.toJsonMessages(this.feedbackItems);
        new Thread(new OnStopTask(this)).start();

        // Mirrors onStart; calling these without the matching registration throws
        // IllegalArgumentException.
        this.unbindService(this.serviceConnection);
        this.unregisterReceiver(this.updateReceiver);
    }
}
