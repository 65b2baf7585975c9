package demo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * All calls post to the main looper, so the splash dialog and activity methods always run on the
 * UI thread, whatever thread calls in.
 */
public class JSBridge {
    public static Handler m_Handler;
    public static MainActivity mMainActivity = null;
    public static int showInterstitialCount = 0;

    static {
        m_Handler = new Handler(Looper.getMainLooper());
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                // parseColor throws IllegalArgumentException on an unknown colour string, and that
                // happens inside the posted runnable on the UI thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * If any element cannot be read as a string, setTips is skipped and the previous tips stay.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast truncates toward zero, e.g. 99.9 becomes 99.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean enable) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(enable);
            }
        });
    }

    public static void showVideoAd(double optionsId) {
        // Whitelisted builds use showVideoAd and the others use showVideoAd2.
        if (PlatformManager.getInstance().getWhitelistType()) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.showVideoAd();
                }
            });
        } else {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.showVideoAd2();
                }
            });
        }
    }

    public static boolean getWhiteListType(double optionsId) {
        if (PlatformManager.getInstance().getWhitelistType()) {
            return true;
        }
        return false;
    }

    public static void showSplashAd() {
        Log.e("LayaBox", "mMainActivity: " + mMainActivity);

        // Before the activity registers itself nothing is posted, so early calls are dropped, not
        // queued.
        if (mMainActivity == null) {
            return;
        }

        m_Handler.post(new Runnable() {
            public void run() {
                mMainActivity.showSplashAd();
            }
        });
    }

    public static void showBannerAd() {
        Log.e("LayaBox", "showBannerAdshowBannerAdshowBannerAd");
        Log.e("LayaBox", "mMainActivity" + mMainActivity);
        if (mMainActivity == null) {
            return;
        }
        // While the splash is showing, non-whitelisted builds get no banner. Whitelisted builds
        // fall through and show one.
        if (mMainActivity.isSplashing && !PlatformManager.getInstance().getWhitelistType()) {
            return;
        }

        if (PlatformManager.getInstance().getWhitelistType()) {
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.showBannerAd2();
                }
            });
        } else {
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.showBannerAd();
                }
            });
        }
    }

    /**
     * For non-whitelisted builds the counter picks the ad. Counts 0, 1 and 2 show the full-screen
     * video and 3 shows the express ad. Whitelisted builds always show the interstitial.
     */
    public static void showInterstitial(double type) {
        Log.e("LayaBox", "showInterstitial:" + type);
        Log.e("LayaBox", "PlatformManager.getInstance().getWhitelistType():" + PlatformManager.getInstance().getWhitelistType());
        Log.e("LayaBox", "showInterstitialCount： " + showInterstitialCount);
        if (!PlatformManager.getInstance().getWhitelistType()) {
            switch (showInterstitialCount) {
                case 0:
                case 2:
                    Log.e("LayaBox", "000000000000000000000");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showchuanshanjiaFullScreenVideoAd();
                        }
                    });
                    break;
                case 1:
                case 5:
                    Log.e("LayaBox", "111111111111");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showchuanshanjiaFullScreenVideoAd();
                        }
                    });
                    break;
                case 3:
                    Log.e("LayaBox", "33333333333333333");
                    m_Handler.post(new Runnable() {
                        public void run() {
                            mMainActivity.showchuanshanjiaExpressAd();
                        }
                    });
                    break;
            }
        }
        
        if (PlatformManager.getInstance().getWhitelistType()) {
            m_Handler.post(new Runnable() {
                public void run() {
                    mMainActivity.show4399InterstitialAd();
                }
            });
        }

        // The counter advances on every call, whitelisted or not, and cycles 0, 1, 2, 3, 0.
        showInterstitialCount++;
        if (showInterstitialCount > 3) {
            showInterstitialCount = 0;
        }
    }
}
