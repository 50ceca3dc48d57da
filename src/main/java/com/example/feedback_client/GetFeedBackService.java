/*
 * Background service that talks to the feedback server for replies. onCreate builds a request JSON
 * from the device uid, the product name and the cached "time" value in the private "cache"
 * preferences, and creates the message handler. The first bind starts one UpdateThread, unbind
 * forgets it, and each start request launches a new StartCommandThread. postReply posts data to
 * the reply endpoint, stores the decrypted answer in reply and only then sends the handler a
 * message with the caller's status.
 */
package com.example.feedback_client;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import java.net.HttpURLConnection;

import selector.MessageHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import feedback.StartCommandThread;
import feedback.UpdateThread;


import app.util.AppUtils;

public class GetFeedBackService extends Service
{
    /**
     * Computed once when this class is initialised, so changing MainActivity.productName
     * afterwards does not change the action; MainActivity listens for it while started.
     */
    public static final String ACTION_UPDATE = "feedback.intent.action.UPDATE." + MainActivity.productName;

    public final int pollInterval = 600000; // 10 * 60 * 1000 ms
    /**
     * Holds the last successfully decrypted reply; it is written before the handler message goes
     * out, so the handler sees the new value.
     */
    public String reply;
    public String content;

    public MessageHandler handler;
    public UpdateThread updateThread;
    public SharedPreferences prefs;

    public JSONObject requestJson;
    public JSONArray feedbackArray;
    public ArrayList feedbackList;

    /**
     * Set true on the first bind that starts a thread and false on unbind, in step with
     * updateThread.
     */
    public boolean bound = false;

    /**
     * Only an HTTP 200 answer that Base64-decodes and decrypts updates reply and sends a Message
     * whose what is status. Non-200 codes, a null encryption result, failed decryption and any
     * exception all end without a message, and errors are only printed. The finally block closes
     * whatever is still open.
     */
    public final void postReply(int status, String data)
    {
        // 1,new URL
        URL url;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream;
        OutputStream outputStream = null;

        try
        {
            url = new URL(feedback.FeedbackServer.url + "feedback_reply.php");

            // 2,open connection
            connection = (HttpURLConnection) url.openConnection();
            // Both limits are 5 s, so a stalled connect or read ends in an IOException that is
            // caught below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoInput(true); // 打开输入流，以便从服务器获取数据
            connection.setDoOutput(true); // 打开输出流，以便向服务器提交数据
            connection.setUseCaches(false); // 不使用缓存，要取最新
            connection.setRequestMethod("POST"); // 设置以POST方式提交数据
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");

            // 3,connect
            connection.connect();

            // output
            outputStream = connection.getOutputStream();

            try
            {
                // When encryption yields null the method returns before writing, and the finally
                // block still closes the stream and the connection.
                data = app.util6.AppUtils.encryptString(data);
                if (data == null)
                {
                    return;
                }
            }
            catch (Exception ignored)
            {
                // fall back to the unencrypted data
            }

            // getBytes uses the platform default charset.
            outputStream.write(data.getBytes());

            // input
            int responseCode = connection.getResponseCode(); // fail: -1, success: 200

            if (responseCode == 200)
            {
                inputStream = connection.getInputStream();

                byte[] buf = new byte[8192];
                int len;
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Reads in 8 KB chunks until read reports the end of the stream, and collects the
                // whole body in memory.
                while ((len = inputStream.read(buf, 0, buf.length)) > 0)
                {
                    byteArrayOutputStream.write(buf, 0, len);
                }

                byte[] bytes = byteArrayOutputStream.toByteArray();

                // The body arrives as Base64 text and must be decoded before decryption.
                bytes = Base64.decode(bytes, Base64.DEFAULT);

                try
                {
                    // If decryption fails, reply keeps its previous value and the handler is
                    // not notified.
                    reply = app.util6.AppUtils.decryptBytesToString(bytes);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }

                inputStream.close();
                outputStream.close();
                connection.disconnect();

                // The message is sent only after the streams are closed. On other paths the
                // streams and connection are closed in the finally block.
                Message msg = new Message();
                msg.what = status;
                handler.sendMessage(msg);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
                if (outputStream != null)
                {
                    outputStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        // Only a bind with no running thread starts one, and later binds reuse it. Returning null
        // gives bound clients no interface to call.
        if (this.updateThread == null)
        {
            this.bound = true;
            this.updateThread = new UpdateThread(this);

            this.updateThread.start();
        }

        return null;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        this.feedbackArray = new JSONArray();
        this.requestJson = new JSONObject();
        this.feedbackList = new ArrayList();

        // This is the same "cache" file that MainActivity uses for content_cache.
        this.prefs = this.getSharedPreferences("cache", Context.MODE_PRIVATE); // 文件的编辑权限为私有

        try
        {
            this.requestJson.put("uid", AppUtils.getOrCreateUid(this));
            this.requestJson.put("product_name", MainActivity.productName);
            // Falls back to 0 when no time has been stored yet.
            this.requestJson.put("time", this.prefs.getLong("time", 0));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        if (this.handler == null)
        {
            this.handler = new MessageHandler(this, 3);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Drops the lists and the last reply when the service ends.
        this.feedbackArray = null;
        this.feedbackList = null;
        this.reply = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        (new StartCommandThread(this)).start();

        // Each start request spawns its own StartCommandThread, so repeated starts can run several
        // at once.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent)
    {
        this.bound = false;
        // Clearing the reference lets the next onBind start a fresh UpdateThread.
        this.updateThread = null;

        return super.onUnbind(intent);
    }
}
