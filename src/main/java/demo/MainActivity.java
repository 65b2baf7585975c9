/*
 * Runs a game engine view full-screen, lays ad containers over it, and reports ad events back to
 * the game script by passing JavaScript strings to ConchJNI.RunJS. onCreate registers the activity
 * with JSBridge, shows a splash dialog, builds the engine and its overlay layers in initEngine,
 * and then requests a splash ad. Each show method reads a slot id from PlatformManager, loads an
 * ad through TTAdSdk or an AdUnion class, shows it once it loads or renders, and calls
 * JavaBridgeManager.onBeforeShowAd, onAfterShowAd, onRewarded or onDismissed. The ad methods share
 * adMidContainer, adBottomContainer, expressAdDialog, bannerAd and isSplashing. A separate path
 * (checkApkUpdate, settingNetwork, onActivityResult) repeats the network and update check until it
 * can start the engine or the activity finishes.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

/**
 * Owns both the engine plugin and every ad view. Ad listeners run later and reach the activity's
 * fields and its window through MainActivity.this.
 */
public class MainActivity extends Activity {
    /**
     * Engine instance created in initEngine. Lifecycle methods use it only after isLoad is true.
     */
    private IPlugin mPlugin = null;
    /**
     * Runtime proxy handed to the engine in initEngine before game_plugin_init is called.
     */
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only at the end of initEngine, so onPause, onResume and onDestroy skip the engine calls
     * if a lifecycle event comes before the engine exists.
     */
    boolean isLoad = false;
    boolean isExit = false;

    /**
     * Request code that settingNetwork passes to startActivityForResult. onActivityResult compares
     * against it to know the settings screen has closed.
     */
    public static final int AR_CHECK_UPDATE = 1;
    /**
     * Static, so code outside this activity can reach the splash dialog that onCreate creates.
     */
    public static SplashDialog mSplashDialog;//开屏动画

    /**
     * Holds the single express ad dialog currently shown. Both express methods dismiss it before
     * they create a new one, and bindDislike2 dismisses it when the user picks a dislike reason.
     */
    public ExpressAd expressAdDialog;
    /**
     * Centered horizontal row inside adContainer. showSplashAd puts the splash view here and
     * clears it on skip or time-over.
     */
    private LinearLayout adMidContainer;
    /**
     * Row anchored bottom-center inside adContainer. Both banner methods replace its children, so
     * it shows at most one banner.
     */
    private LinearLayout adBottomContainer;

    /**
     * Full-screen overlay added over the game view with addContentView. Both ad rows are stacked
     * inside it.
     */
    private RelativeLayout adContainer;

    /**
     * Starts true and stays true until the splash ad errors, times out, is skipped or runs out. If
     * onSplashAdLoad gets a null ad, nothing clears it and it stays true.
     */
    public boolean isSplashing = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature below must run before any content is set. That is why initEngine,
        // which calls setContentView, runs last in this method.
        super.onCreate(savedInstanceState);

        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //保存入口上下文，以便任意界面在回调中处理一些操作（比如跳转等）
        JSBridge.mMainActivity = this;

        //显示开屏动画
        mSplashDialog = new SplashDialog(this);
        // The splash dialog is shown before the engine is built, so it covers the screen while
        // game_plugin_init runs.
        mSplashDialog.showSplash();

        // Only logs the whitelist type. Nothing in this method branches on it.
        Log.e("LayaBox","确认白名单"+PlatformManager.getInstance().getWhitelistType());
        // Builds the engine synchronously here. The splash ad request is made only afterwards,
        // because its view is added to adMidContainer, which initEngine creates.
        initEngine();
        // Splash load is asynchronous. Its listener fills adMidContainer when the ad arrives and
        // updates isSplashing.
        showSplashAd();
    }

    /** 初始化引擎
     */
    public void initEngine(){
        // The proxy and the engine take this activity as their context. The proxy must exist
        // before game_plugin_set_runtime_proxy hands it to the engine.
        mProxy = new RuntimeProxy(this);

        //创建引擎实例
        mPlugin =  new GameEngine(this);

        //设置代理
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //使用本地资源
        mPlugin.game_plugin_set_option("localize","true");
        //入口地址
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        //初始化
        mPlugin.game_plugin_init(3);
        // Makes the engine's view the activity content. Everything added later with addContentView
        // is drawn above it.
        View gameView = mPlugin.game_plugin_get_view();
        setContentView(gameView);

        // adContainer and its two rows fill the window. The mid row centers its child and the
        // bottom row pins its child to the bottom center, so a splash view and a banner can
        // coexist.
        adContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setGravity(Gravity.CENTER);
        // Gets its own MATCH_PARENT LinearLayout params, while adBottomContainer reuses the
        // RelativeLayout params object built above.
        adMidContainer = new LinearLayout(this);
        adMidContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adMidContainer.setOrientation(LinearLayout.HORIZONTAL);
        adMidContainer.setGravity(Gravity.CENTER);
        adContainer.addView(adMidContainer);

        // Also MATCH_PARENT in both directions. Only its BOTTOM | CENTER_HORIZONTAL gravity places
        // the banner at the screen's foot.
        adBottomContainer = new LinearLayout(this);
        adBottomContainer.setLayoutParams(params);
        adBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        adBottomContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        adContainer.addView(adBottomContainer);
        // addContentView stacks the overlay on the engine view instead of replacing it, which
        // setContentView would do.
        addContentView(adContainer, params);

        // Set last, so the lifecycle forwarding turns on only once mPlugin is fully initialized.
        isLoad = true;
    }
    /***
     * 是否网络可用
     * @param context
     * @return
     */
    public boolean isOpenNetwork(Context context) {
        // When the config flag m_bCheckNetwork is false, the check is skipped and the network
        // counts as available. checkApkUpdate then goes on without ever showing the settings
        // dialog.
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        // getActiveNetworkInfo is called up to three times below. The result is true only if there
        // is an active network that is both available and connected. For example, a network that
        // is available but still connecting returns false.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null test comes first, so with no active network the short-circuit && never calls
        // isAvailable on null.
        if (connManager.getActiveNetworkInfo() != null &&
                connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /***
     * 设置网络
     * @param context
     */
    public void settingNetwork(final Context context, final int p_nType){
        // Builds the modal "no connection" dialog. "Yes" opens system wireless settings for a
        // result, and "No" finishes the activity.
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface p_pDialog, int which) {
                try {
                    // Build.VERSION.SDK is the API level as a string, so Integer.valueOf turns it
                    // into a number for the comparison below. Any exception from parsing or from
                    // starting the activity is caught and only printed.
                    String sdkVersion = Build.VERSION.SDK;
                    Intent intent;
                    // Above API 10 the public ACTION_WIRELESS_SETTINGS action is used. At 10 or
                    // below, the settings component is named explicitly instead.
                    if (Integer.valueOf(sdkVersion) > 10) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);

                    } else {
                        // Explicit component intent for older platforms, aimed at the settings
                        // app's wireless screen with a VIEW action.
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Choosing "No" closes the dialog and ends the activity, because without a network the
        // update check cannot continue.
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog alertdlg = pBuilder.create();
        // Touching outside the dialog does not dismiss it, so the user must pick one of the two
        // buttons.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }

    /**
     * 检查apk的更新
     */
    public void checkApkUpdate(Context context, final ValueCallback<Integer> callback){
        // 联网时检测apk的更新
        if(this.isOpenNetwork(context))
        {
            // Property IsHandleUpdateAPK defaults to "0". Any other value, for example "1", hands
            // the update to AutoUpdateAPK. "0" or a missing key skips straight to reporting 1.
            if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK","0")) ){
                Log.e("LayaBox", "==============Java流程 checkApkUpdate");
                // AutoUpdateAPK reports its outcome as an Integer. The anonymous callback only
                // logs and forwards that value unchanged to the caller's callback.
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            }
            else {
                Log.e("LayaBox", "==============Java流程 checkApkUpdate 不许要自己管理update");
                // Reporting 1 tells the caller to continue exactly as if the update step had
                // passed.
                callback.onReceiveValue(1);
            }
        }
        else{    // 打开网络
            // Offline, no callback is invoked here. The flow resumes only through onActivityResult
            // after the settings screen returns, or stops when the user picks "No".
            this.settingNetwork(context, AR_CHECK_UPDATE);
        }

    }

    public void checkApkUpdate(Context context){
        // Reloads config.ini from the assets folder through the class loader before checking. That
        // way settings such as m_bCheckNetwork and IsHandleUpdateAPK are read fresh each time this
        // runs.
        InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(is);
        // Only the value 1 continues into initEngine. Any other value from AutoUpdateAPK finishes
        // the activity.
        this.checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // Unboxes the Integer and compares it to 1. For example, 1 starts the engine and 0
                // finishes the activity.
                if(integer == 1)
                    initEngine();
                else
                    finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent ) {
        // Returning from the wireless settings screen re-runs the full check. If the network is
        // still down, settingNetwork is shown again, so the prompt repeats until the user connects
        // or declines.
        if (requestCode == AR_CHECK_UPDATE) {
            this.checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // MobclickAgent is paused and resumed in step with the activity, even before the engine is
        // loaded.
        MobclickAgent.onPause(this);
        // Guards against calling into mPlugin before initEngine has finished and set isLoad.
        if(isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        if(isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // game_plugin_onDestory (spelled as the engine API names it) runs after super.onDestroy,
        // and only when the engine was built.
        if(isLoad)
            mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * TTAdSdk reward video. The script gets onRewarded when the reward verifies, onDismissed when
     * it does not or when the video is skipped, and onAfterShowAd when the ad closes or fails to
     * load.
     */
    public void showVideoAd2(){//穿山甲激励
        // Slot id comes from PlatformManager each call, so a changed current reward id takes
        // effect on the next request.
        String rewardId = PlatformManager.getInstance().getCurrentRewardId();
        Log.e("LayaBox", "rewardId: " + rewardId);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Builds a vertical reward slot with a fixed user id and media extra string, which the SDK
        // carries along with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId)
                .setUserID("tag123")
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("LayaBox", "reward onError: "+s);
                // "(" + 1 + ")" concatenates to the script call
                // JavaBridgeManager.onAfterShowAd(1). A load error ends the ad flow for the script
                // without any reward call.
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The listener is attached before showRewardVideoAd so that no close or reward
                // event is missed. If the loaded ad is null, nothing is shown and the script gets
                // no callback.
                if (ttRewardVideoAd != null) {

                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            Log.e("LayaBox","激励广告 关闭");
                            // Close always sends onAfterShowAd(1), so after a verified reward the
                            // script receives both onRewarded and, later, onAfterShowAd.
                            ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError() {
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            Log.e("LayaBox","激励 完整播放");
                            // Only a verified reward grants onRewarded(1). An unverified result
                            // sends onDismissed(1) instead, the same call as a skip.
                            if (rewardVerify){
                                Log.e("LayaBox","激励 完整播放，可给予奖励");
                                ConchJNI.RunJS("JavaBridgeManager.onRewarded(" + 1 + ")");
                            }else{
                                ConchJNI.RunJS("JavaBridgeManager.onDismissed(" + 1 + ")");
                            }

                        }

                        @Override
                        public void onSkippedVideo() {
                            // Skipping sends onDismissed(1). The later close still sends
                            // onAfterShowAd(1).
                            ConchJNI.RunJS("JavaBridgeManager.onDismissed(" + 1 + ")");
                        }
                    });
                    // Shown as soon as it loads, without waiting for onRewardVideoCached, under a
                    // custom scene with the scene name "scenes_test".
                    ttRewardVideoAd.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Requests a vertical full-screen video and shows it at once on load. The script gets
     * onBeforeShowAd(1) when it appears and onAfterShowAd(1) when it closes or fails to load.
     */
    public void showFullScreenVideoAd(){//全屏广告
        String FullScreenId = PlatformManager.getInstance().getCurrentFullScreenId();
        Log.e("LayaBox",FullScreenId);
        Log.e("LayaBox","showFullScreenVideoAd："+FullScreenId);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(FullScreenId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Loading is asynchronous. All script notifications come from the listener callbacks, not
        // from this method's return.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {//请求广告失败的回调
                Log.e("LayaBox","请求广告失败："+s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Interaction listener is set before showFullScreenVideoAd, so onAdShow and
                // onAdClose reach the script. Completing or skipping the video sends nothing by
                // itself.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {//广告展示
                        // Lets the script react just before the full-screen video is on screen,
                        // for example by pausing play.
                        ConchJNI.RunJS("JavaBridgeManager.onBeforeShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onAdVideoBarClick() {//广告的下载bar点击回调

                    }

                    @Override
                    public void onAdClose() {//广告关闭回调
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onVideoComplete() {//广告视频播放完成的回调

                    }

                    @Override
                    public void onSkippedVideo() {//广告跳过的回调

                    }
                });
                // Shown under the GAME_GIFT_BONUS scene with no custom scene string, immediately
                // after load rather than after onFullScreenVideoCached.
                ttFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {//广告素材缓存完成的回调


            }
        });

    }
    /**
     * Loads one feed-style express ad, renders it, and shows the rendered view in an ExpressAd
     * dialog. Load or render failure sends onAfterShowAd(1) to the script.
     */
    public void showExpressAd(){//信息流
        String ExpressId = PlatformManager.getInstance().getCurrentExpressId();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Asks for a single express ad with an accepted width of 300 dp and the height given as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ExpressId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(300, 0) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {//加载信息流广告
            @Override
            public void onError(int i, String s) {
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Takes only the first ad of the list. The request asks for one via setAdCount(1),
                // and a null entry is reported to the script as the end of the ad.
                TTNativeExpressAd ad = list.get(0);
                if ( ad == null ){
                    Log.e("LayaBox","ExpressAd is null:" +  list);
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    return;
                }
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        ConchJNI.RunJS("JavaBridgeManager.onBeforeShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("LayaBox","ExpressAd onRenderSuccess:width:" +  v + "height:" + v1);
                        // Keeps expressAdDialog to one live dialog. For example, a second
                        // showExpressAd render dismisses the first dialog before the new one is
                        // shown.
                        if(expressAdDialog != null){//先关掉之前的 再显示新的
                            expressAdDialog.dismiss();
                            expressAdDialog = null;
                        }
                        // The dialog gets the rendered view and the default display, presumably to
                        // size itself. It is stored in the shared field so a later render or the
                        // dislike callback can dismiss it.
                        expressAdDialog = new ExpressAd(MainActivity.this,view, getWindowManager().getDefaultDisplay());
                        expressAdDialog.show();
                        // Dislike is bound after the dialog exists, because bindDislike2 dismisses
                        // expressAdDialog when a reason is picked.
                        bindDislike2(ad);
                    }
                });
                // render() triggers onRenderSuccess or onRenderFail. Nothing is shown until that
                // callback runs.
                ad.render();
            }
        });
    }

    /**
     * Template interstitial: load, render, then show on render success. The script gets
     * onAfterShowAd(1) on load error, a null ad, render failure or dismissal.
     */
    public void showInterstitialAd(){//插屏广告

        String InterstitialId = PlatformManager.getInstance().getCurrentInterstitialId();
        Log.e("LayaBox","interstitialId interstitialId:" +  InterstitialId);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(InterstitialId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,450) //期望模板广告view的size,单位dp
                .build();
        //请求广告，调用模板插屏广告，加载成功后，需要调用ad.render进行渲染。
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("LayaBox","Interstitial 创建失败:" +  s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("LayaBox","Interstitial 成功:");
                // Declared final because the anonymous listener below calls
                // showInteractionExpressAd on it.
                final TTNativeExpressAd ad = list.get(0);
                if ( ad == null ){
                    Log.e("LayaBox","Interstitial is null:" +  list);
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    return;
                }
                // Uses the AdInteractionListener variant, whose onAdDismiss marks the interstitial
                // as closed and sends onAfterShowAd(1).
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Log.e("LayaBox","onAdDismissonAdDismiss");
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }


                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.e("LayaBox","Interstitial onAdShow:");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e("LayaBox","Interstitial onRenderFail:" +  s);
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("LayaBox","Interstitial onRenderSuccess:");
                        // Shows the interstitial only after a successful render, on top of this
                        // activity.
                        ad.showInteractionExpressAd(MainActivity.this);
                    }
                });

                // Starts rendering. Until onRenderSuccess fires, the loaded ad is not visible.
                ad.render();
            }
        });
    }

    /**
     * Interstitial through AdUnionInterstitial, using the same interstitial slot id as the TTAdSdk
     * interstitial methods.
     */
    public void show4399InterstitialAd(){//4399插屏
        Log.e("Intertitial4399","show4399InterstitialAd");
       String InterstitialId = PlatformManager.getInstance().getCurrentInterstitialId();
        Log.e("layabox","interstitialIdinterstitialIdinterstitialId" + InterstitialId);
        // The listener sends onAfterShowAd(1) on load failure and on close. Loaded and clicked
        // events are only logged.
        AdUnionInterstitial adUnionInterstitial = new AdUnionInterstitial(this, InterstitialId,
                new OnAuInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                        Log.e("Intertitial4399","Intertitial loaded and show");
                    }

                    @Override
                    public void onInterstitialLoadFailed(String message) {
                        Log.e("Intertitial4399",message);
                        // A failed load ends the ad flow for the script, so the game does not wait
                        // for a close that will not come.
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onInterstitialClicked() {
                        Log.e("Intertitial4399","Intertitial clicked");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        //广告被关闭时回调
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                        Log.e("Intertitial4399","Intertitial closed");
                    }
                });
        // show() is called right after construction, with no wait for onInterstitialLoaded.
        adUnionInterstitial.show();
    }
    /**
     * Replaces any current TTAdSdk banner with a new 600×90 express banner in adBottomContainer.
     * Load errors and render failures are only logged, so the script hears nothing from them.
     */
    public void showBannerAd(){
        // Destroys the previous banner ad object before requesting a new one, so bannerAd refers
        // to at most one loaded banner.
        if(bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
        Log.e("LayaBox","banner showBannerAd");
        String BannerPosId = PlatformManager.getInstance().getCurrentBannerId();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BannerPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .setAdType(1)
                .build();

        // Loads a banner express ad. The result is stored in the bannerAd field, not a local, so
        // the next showBannerAd call can destroy it.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // No script call on failure: a missing banner does not block the game flow.
                Log.e("LayaBox","banner 创建失败:" +  message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e("LayaBox","banner 成功:");
                // First ad of the list becomes the shared bannerAd, replacing whatever the field
                // held.
                bannerAd = ads.get(0);
                if (bannerAd==null){
                    Log.e("LayaBox","banner is null:" +  ads);
                    return;
                }

                // Only onRenderSuccess acts. Click, show and render-failure events do nothing
                // here.
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }
                    @Override
                    public void onAdShow(View view, int type) {

                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("LayaBox","banner onRenderSuccess");
                        // Clears the bottom row first, so a new banner replaces the old view
                        // instead of being added beside it.
                        adBottomContainer.removeAllViews();
                        // Binds dislike to this banner and row. Picking a reason sends
                        // onAfterShowAd() and empties the row.
                        bindDislike(bannerAd,adBottomContainer);
                        adBottomContainer.addView(view);
                    }
                });
                bannerAd.render();
            }
        });

    }
    /**
     * Banner through AdUnionBanner, placed in the same bottom row that showBannerAd uses, and
     * using the same banner slot id.
     */
    public void showBannerAd2() {//4399
        String BannerPosId = PlatformManager.getInstance().getCurrentBannerId();
        AdUnionBanner adUnionBanner = new AdUnionBanner(this,BannerPosId,new OnAuBannerAdListener(){
            @Override
            public void onBannerLoaded(View bannerView) {
                // A View may have only one parent, and addView throws if it already has one. So
                // the banner view is detached from any existing parent first.
                if(bannerView.getParent()!=null){
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }
                // Replaces any current banner in the bottom row, whichever SDK supplied it.
                adBottomContainer.removeAllViews();
                adBottomContainer.addView(bannerView);

            }
            @Override
            public void onBannerFailed(String err) {
                Log.i("AD_DEMO","加载失败");
            }

            @Override
            public void onBannerClicked() {
                Log.i("AD_DEMO","广告被点击");
            }

            @Override
            public void onBannerClosed() {
                // Closing the banner empties the bottom row. Failure and click are only logged.
                adBottomContainer.removeAllViews();
                Log.i("AD_DEMO","广告被关闭");
            }
        });
        // loadAd starts the request. The view arrives in onBannerLoaded.
        adUnionBanner.loadAd();
    }
    /**
     * Kept as a field so the listener can reach the instance it belongs to and call isReady and
     * show on it.
     */
    AdUnionRewardVideo videoAd;
    /**
     * Reward video through AdUnionRewardVideo. Completion sends onRewarded(1), and close or
     * failure sends onAfterShowAd(1), so a finished video yields both calls.
     */
    public void showVideoAd(){//4399激励
        String rewardId = PlatformManager.getInstance().getCurrentRewardId();
        Log.e("LayaBox","激励广告"+rewardId);
        // The field is assigned only when the constructor returns. If the SDK called
        // onVideoAdLoaded before that, videoAd would be null and the null test below would report
        // the ad as over.
        videoAd = new AdUnionRewardVideo(MainActivity.this,rewardId,new OnAuRewardVideoAdListener(){
            @Override
            public void onVideoAdLoaded() {
                Log.e("LayaBox","VideoAd loaded");
                // Readiness is checked once the load is done. If the ad is still not ready, the
                // script gets onAfterShowAd and the ad is not shown.
                if(videoAd == null ||  !videoAd.isReady()){//判断广告是否加载好
                //广告未准备好，直接通知广告结束
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                } else {
                    Log.e("LayaBox","VideoAd show");
                    // Shown from inside the load callback, so the video appears as soon as it is
                    // ready.
                    videoAd.show();
                }
            }

            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onVideoAdFailed(String msg) {//广告加载失败回调
                Log.e("LayaBox","4399激励Failed： "+msg);
                // A load failure ends the flow for the script with no reward.
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onVideoAdClicked() {

            }

            @Override
            public void onVideoAdClosed() {//关闭播放页面回调
                Log.e("LayaBox"," 关闭播放页面");
                // Sent on close whether or not onVideoAdComplete ran first.
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onVideoAdComplete() {//播放完成。可以给予奖励。
                Log.e("LayaBox"," 完整播放，可给予奖励");
                // Completion alone grants onRewarded(1). A video closed early gets only
                // onAfterShowAd(1).
                ConchJNI.RunJS("JavaBridgeManager.onRewarded(" + 1 + ")");

            }
        });
    }

    /**
     * Requests the launch splash ad and shows its view in adMidContainer. isSplashing is kept in
     * step: false on error, timeout, skip or time-over, and true once an ad loads or shows.
     */
    public void showSplashAd(){
        Log.e("LayaBox","开屏广告");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        String SplashId = PlatformManager.getInstance().getCurrentSplashId();
        Log.e("LayaBox","开屏id:"+SplashId);
        // Accepted image size is 1080×1920, a portrait full-screen slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // 3500 is passed as the load timeout. If it expires first, onTimeout clears isSplashing
        // and no splash view is added.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("LayaBox","开屏失败:" +  message);
                // A failed splash leaves adMidContainer untouched and marks the splash phase as
                // over.
                isSplashing = false;
            }

            @Override
            public void onTimeout() {
                isSplashing = false;
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns early, which leaves isSplashing at its previous value.
                if( ad == null)
                    return;
                // Listener is set before the view is taken, so skip and time-over can remove the
                // view from adMidContainer later.
                isSplashing = true;
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        isSplashing = true;

                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and time-over both empty adMidContainer and end the splash phase,
                        // handled identically.
                        adMidContainer.removeAllViews();
                        isSplashing = false;
                    }

                    @Override
                    public void onAdTimeOver() {
                        adMidContainer.removeAllViews();
                        isSplashing = false;
                    }
                });

                //拿到开屏广告的View
                View view = ad.getSplashView();

                Log.e("LayaBox","开屏广告成功");
                // The view is added only if the SDK supplied one. Otherwise adMidContainer keeps
                // its current children.
                if (view != null){
                    adMidContainer.removeAllViews();
                    adMidContainer.addView(view);
                }
            }
        },3500);
    }
    /**
     * Ties an express ad's dislike dialog to a container. Picking a reason tells the script the ad
     * is over and removes the ad view, while show and cancel do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, final LinearLayout layout) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Sends onAfterShowAd() with no argument, unlike the other ad callbacks, which
                // send onAfterShowAd(1).
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd()");
                layout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Dislike handling for express ads shown in expressAdDialog. Picking a reason notifies the
     * script and dismisses the dialog currently held in the field.
     */
    private void bindDislike2(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Runs before the dismiss, so the script hears the ad ended even when
                // expressAdDialog is already null.
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd()");
                if(expressAdDialog != null)
                    expressAdDialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Current TTAdSdk banner, read by showBannerAd to destroy the old ad and re-assigned on each
     * successful load.
     */
    private TTNativeExpressAd bannerAd;
    /**
     * Same flow as showInterstitialAd: load a 300×450 dp template interstitial, render it, and
     * show it on render success. Failures and dismissal send onAfterShowAd(1).
     */
    public void showchuanshanjiaInterstitialAd(){
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        String InterstitialId = PlatformManager.getInstance().getCurrentInterstitialId();
        Log.e("LayaBox", "showInterstitialAd  :" + InterstitialId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(InterstitialId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450) //期望模板广告view的size,单位dp
                .build();
        //请求广告，调用模板插屏广告，加载成功后，需要调用ad.render进行渲染。
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("LayaBox", "Interstitial 创建失败:" + s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("LayaBox", "Interstitial 成功:");
                // Final so the render callback below can call showInteractionExpressAd on it. Only
                // the first ad of the list is used.
                final TTNativeExpressAd ad = list.get(0);
                if (ad == null) {
                    Log.e("LayaBox", "Interstitial is null:" + list);
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    return;
                }
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Log.e("LayaBox", "onAdDismissonAdDismiss");
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }


                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.e("LayaBox", "Interstitial onAdShow:");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e("LayaBox", "Interstitial onRenderFail:" + s);
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("LayaBox", "Interstitial onRenderSuccess:");
                        // Shown only after rendering succeeds, which render() below sets off.
                        ad.showInteractionExpressAd(MainActivity.this);
                    }
                });

                ad.render();

            }
        });

    }
    /**
     * Same flow as showFullScreenVideoAd: a vertical full-screen video shown on load. Show sends
     * onBeforeShowAd(1), and close or load error sends onAfterShowAd(1).
     */
    public void showchuanshanjiaFullScreenVideoAd(){
        String FullScreenId = PlatformManager.getInstance().getCurrentFullScreenId();
        Log.e("LayaBox","穿山甲插屏ID:" + FullScreenId);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(FullScreenId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Listener callbacks carry all script notifications. Completing or skipping the video
        // sends nothing by itself.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {//请求广告失败的回调
                Log.e("LayaBox","穿山甲插屏 错误:" + s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {//广告展示
                        ConchJNI.RunJS("JavaBridgeManager.onBeforeShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onAdVideoBarClick() {//广告的下载bar点击回调

                    }

                    @Override
                    public void onAdClose() {//广告关闭回调
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onVideoComplete() {//广告视频播放完成的回调

                    }

                    @Override
                    public void onSkippedVideo() {//广告跳过的回调

                    }
                });
                // Shown immediately under the GAME_GIFT_BONUS scene, before
                // onFullScreenVideoCached.
                ttFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {//广告素材缓存完成的回调


            }
        });
    }
    /**
     * Same flow as showExpressAd but with an accepted size of 300×450 dp. The rendered view
     * replaces any current expressAdDialog.
     */
    public void showchuanshanjiaExpressAd(){
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        String ExpressId = PlatformManager.getInstance().getCurrentExpressId();
        Log.e("LayaBox","信息流 ID:"+ExpressId);
        // Single-ad request, so list.get(0) below is the only ad expected.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ExpressId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(300, 450) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {//加载信息流广告
            @Override
            public void onError(int i, String s) {
                Log.e("LayaBox", "信息流 错误:" + s);
                ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                TTNativeExpressAd ad = list.get(0);
                if (ad == null) {
                    Log.e("LayaBox","信息流 is null:" +  list);
                    ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    return;
                }
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        ConchJNI.RunJS("JavaBridgeManager.onBeforeShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd(" + 1 + ")");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Dismisses and drops the earlier dialog before building the new one, so
                        // both express methods together keep at most one dialog open.
                        if(expressAdDialog != null){//先关掉之前的 再显示新的
                            expressAdDialog.dismiss();
                            expressAdDialog = null;
                        }
                        expressAdDialog = new ExpressAd(MainActivity.this,view, getWindowManager().getDefaultDisplay());
                        expressAdDialog.show();
                        // Bound after expressAdDialog is assigned, so the dislike callback
                        // dismisses this new dialog.
                        bindDislike2(ad);
                    }
                });
                ad.render();

            }
        });

    }
}
