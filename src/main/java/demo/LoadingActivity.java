package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.mytown.fdcyxg02.m4399.R;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.savegame.SavesRestoring;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Startup activity. It fetches the platform settings and then sends the user on to SplashActivity
 * or MainActivity.
 */
public class LoadingActivity extends Activity {
    public static final String TAG = "LoadingActivity";
    public static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);
        checkAppsInfo();
    }

    public void checkAppsInfo() {
        // Android forbids network calls on the main thread, so the request runs on a worker
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty("checkAppsInfo.url", "https://api.example/checkAppsInfo"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setConnectTimeout(6000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoOutput(true);
                    OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    // 提交包名
                    String content = "&appPackage=" + getPackageName();
                    out.write(content);
                    Log.e("appPackage", getPackageName());
                    out.flush();
                    //访问接口
                    conn.connect();
                    InputStream is = conn.getInputStream();// 获得返回的输入流
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    StringBuilder sb = new StringBuilder();
                    while ((line = reader.readLine()) != null) {// 循环读取内容
                        sb.append(line);
                    }
                    // 读取返回的数据到sb中
                    String responseText = sb.toString();
                    JSONObject jsonObject = new JSONObject(responseText);
                    Log.e("是否在白名单1", String.valueOf(jsonObject.getBoolean("onWhilelist")));
                    JSONArray platformParams = jsonObject.getJSONArray("platformParams");
                    // Both the params and the whitelist flag must be stored before onStartup runs,
                    // because getWhitelistType reads both of them.
                    PlatformManager.getInstance().setPlatformParams(platformParams);
                    PlatformManager.getInstance().onWhilelist = jsonObject.getBoolean("onWhilelist");


                    // onStartup starts activities and initialises SDKs, so it is posted back to
                    // the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity.this.onStartup();
                        }
                    });

                    is.close();
                } catch (IOException | JSONException e) {
                    Log.e("LayaBox_responseText", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void onStartup() {
        Log.e("onStartup", "onStartup");
        boolean whiteListType = PlatformManager.getInstance().getWhitelistType();

        // The analytics key always comes from the Platform4399_233 entry, whichever branch
        // follows.
        String uMAppkey = PlatformManager.getInstance().getUMAppKey(PlatformType.Platform4399_233);
        Log.e("LayaBox", "uMAppKey" + uMAppkey);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.init(this, uMAppkey, "4399", 1, "");
        Log.e("layabox", "白名单: " + whiteListType);
        if (whiteListType) {
            Log.e("layabox", "在白名单中");
            // 初始化4399
            String appKey = PlatformManager.getInstance().getAppKey(PlatformType.Platform4399_233);
            // Sets the current platform, so the getCurrent*Id lookups read the Platform4399_233
            // entry from now on.
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Platform4399_233);

            Log.e("LayaBox", "init4399 appKey:" + appKey);

            AdUnionParams params = new AdUnionParams.Builder(appKey).setDebug(true).build();

            AdUnionSDK.init(this, params, new OnAuInitListener() {
                @Override
                public void onSucceed() {
                    Log.e("LayaBox", "4399初始化成功");
                    // The app moves on only when init succeeds. If onFailed is called, it stays
                    // here.
                    startActivity(new Intent(LoadingActivity.this, SplashActivity.class));
                    finish();
                }

                @Override
                public void onFailed(String s) {
                    Log.e("LayaBox", "4399初始化失败:" + s);
                }
            });

        } else {
            Log.e("layabox", "不在白名单中");
            String AppName = getResources().getString(R.string.app_name);

            String appKey = PlatformManager.getInstance().getAppKey(PlatformType.Platform4399);
            // The getCurrent*Id lookups read the Platform4399 entry from now on.
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Platform4399);
            TTAdSdk.init(getApplicationContext(), new TTAdConfig.Builder()
                    .appId(appKey)
                    .useTextureView(true)
                    .appName(AppName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(true)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .asyncInit(true)
                    .build());
            Log.e("LayaBox", "initTTAdSdk success" + appKey + "version:" + TTAdSdk.getAdManager().getSDKVersion());

            // This starts MainActivity straight away, without SplashActivity.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }
}
