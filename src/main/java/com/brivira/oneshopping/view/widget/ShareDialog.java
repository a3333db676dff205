/*
 * Shows a share panel with five targets (WeChat chat, WeChat Moments, QQ, QZone and Sina Weibo)
 * and sends the content held in a SharedResponse through JShare, or through the WeChat SDK as a
 * mini program card. The caller builds the dialog with a pathType and must then call
 * setSharedResponse before any target is tapped, because every click handler reads sharedResponse
 * and the image loaders need the stored context. WeChat, Moments and Weibo first download a
 * thumbnail with Volley and pass the bitmap to the share call, or the launcher icon if the
 * download fails. QQ and QZone pass the image URL instead. Results come back to one shared
 * PlatActionListener, which shows a toast and, depending on pathType, records an analytics event
 * for each platform.
 */
package com.brivira.oneshopping.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.SharedResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.brivira.oneshopping.utils.TJ;
import com.kevin.util.tools.KevinPhoneTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * app分享弹窗
 */

public class ShareDialog extends Dialog {

    //商品详情 10001
    //我的直接分享app 10002
    public static final int pathType_goods_detail = 10001;
    public static final int pathType_my           = 10002;

    /**
     * Root of the inflated layout; its click listener dismisses the dialog, like the close icon.
     */
    private RelativeLayout relRoot;
    private ImageView      ivClose;
    private LinearLayout llShareWx;//微信
    private LinearLayout llShareCircle;//朋友圈
    private LinearLayout llShareQq;//qq
    private LinearLayout llShareQzone;//qq空间
    private LinearLayout llShareSina;//微博

    /**
     * Content to share, supplied by setSharedResponse; of the methods that read it, only
     * getImageUrl tolerates null.
     */
    private SharedResponse sharedResponse;

    /**
     * Picks the thumbnail source in getImageUrl and which analytics events the listener sends; any
     * other value shares the icon and logs no event.
     */
    public int    pathType;
    /**
     * Sent with the per-platform events only when pathType is pathType_goods_detail; both default
     * to empty strings rather than null.
     */
    public String goodsId   = "";
    public String goodsName = "";

    /**
     * Set only in setSharedResponse, not from the constructor argument; the image loaders, toasts,
     * events and WeChat API all use this field.
     */
    private Context context;

    //统计事件的参数
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public ShareDialog(Context context, int pathType) {
        this(context, false, pathType);
    }

    /**
     * isShareSmallProgram only changes the WeChat chat button: when true it sends a WeChat mini
     * program card instead of a JShare share. The layout is inflated first so the views can be
     * looked up right away.
     */
    public ShareDialog(Context context, final boolean isShareSmallProgram, int pathType) {
        super(context, R.style.customDialogTheme);
        setContentView(R.layout.dialog_share);
        this.pathType = pathType;

        relRoot = (RelativeLayout) findViewById(R.id.rel_root);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        llShareWx = (LinearLayout) findViewById(R.id.ll_share_wx);
        llShareCircle = (LinearLayout) findViewById(R.id.ll_share_circle);
        llShareQq = (LinearLayout) findViewById(R.id.ll_share_qq);
        llShareQzone = (LinearLayout) findViewById(R.id.ll_share_qzone);
        llShareSina = (LinearLayout) findViewById(R.id.ll_share_sina);
        relRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mini program route always uses the poster's small image, whatever pathType
                // is; without a poster the URL stays an empty string.
                if (isShareSmallProgram) {
                    String imageUrl = "";
                    if (sharedResponse.getPoster() != null) {
                        imageUrl = sharedResponse.getPoster().getSmall();
                    }
                    getWXGoodsImage(imageUrl);
                } else {
                    reqestBitmap(Wechat.Name, getImageUrl(sharedResponse));
                }
            }
        });

        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moments always goes through JShare, even when isShareSmallProgram is true.
                reqestBitmap(WechatMoments.Name, getImageUrl(sharedResponse));

            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ and QZone skip the bitmap download and hand the image URL to JShare.
                sharedTecent(QQ.Name);
            }
        });
        llShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedTecent(QZone.Name);
            }
        });

        llShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weiBoReqestBitmap(SinaWeibo.Name, getImageUrl(sharedResponse));

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels; // 高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Downloads the image at url and shares it to a WeChat platform through sharedWeChat. Volley
     * scales the decoded image down to fit within 100 by 100 pixels in RGB_565, which keeps the
     * thumbnail small. On any load error the launcher icon is shared instead, so a share is
     * started either way. A new request queue is created and started on every call.
     */
    private void reqestBitmap(final String shareType, String url) {

        RequestQueue mQueue = Volley.newRequestQueue(context);
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        sharedWeChat(shareType, response);
                    }
                },
                100,
                100,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sharedWeChat(shareType, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    }
                }
        );
        mQueue.add(imageRequest);
    }

    /**
     * Builds JShare params with share type 3, the title, slogan, jump URL and the bitmap as image
     * data. It starts the share with the common listener and dismisses at once; the outcome
     * arrives later through platActionListener.
     */
    private void sharedWeChat(String platformName, Bitmap bitmap) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(sharedResponse.getTitle());
        shareParams.setText(sharedResponse.getSlogan());
        shareParams.setUrl(sharedResponse.getJump_url());

        shareParams.setImageData(bitmap);

        JShareInterface.share(platformName, shareParams, platActionListener);

        dismiss();
    }

    /**
     * 微博
     *
     * @param platformName 微博
     */
    private void sharedSinaWeiBo(String platformName, Bitmap bitmap) {
        // Same parameters as sharedWeChat; only the Weibo button reaches this path.
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(sharedResponse.getTitle());
        shareParams.setText(sharedResponse.getSlogan());
        shareParams.setUrl(sharedResponse.getJump_url());

        shareParams.setImageData(bitmap);

        JShareInterface.share(platformName, shareParams, platActionListener);

        dismiss();
    }

    /**
     * Same 100 by 100 RGB_565 download and launcher-icon fallback as reqestBitmap, but it finishes
     * through sharedSinaWeiBo.
     */
    private void weiBoReqestBitmap(final String shareType, String url) {
        RequestQueue mQueue = Volley.newRequestQueue(context);
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        sharedSinaWeiBo(shareType, response);
                    }
                },
                100,
                100,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sharedSinaWeiBo(shareType, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    }
                }
        );
        mQueue.add(imageRequest);
    }

    /**
     * 腾讯平台 qq和qq空间
     */
    private void sharedTecent(String platformName) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        // The title is capped per platform, 30 characters for QQ and 200 for QZone, by keeping the
        // first 27 or 197 characters and appending three dots. For example a 45-character title
        // sent to QQ becomes 27 characters plus "...", exactly 30; a title of 30 or fewer
        // characters is left as is.
        String title = sharedResponse.getTitle();
        if (QQ.Name.equals(platformName)) {
            if (title.length() > 30) {
                title = title.substring(0, 27) + "...";
            }
        } else {
            if (title.length() > 200) {
                title = title.substring(0, 197) + "...";
            }
        }
        shareParams.setTitle(title);
        shareParams.setText(sharedResponse.getSlogan());
        // The image goes by URL here, so no download happens, and a null from getImageUrl is
        // passed through unchanged.
        shareParams.setImageUrl(getImageUrl(sharedResponse));
        shareParams.setUrl(sharedResponse.getJump_url());

        JShareInterface.share(platformName, shareParams, platActionListener);

        // Dismisses right after starting the share; success, error or cancel is reported to
        // platActionListener.
        dismiss();
    }


    /**
     * Supplies both the content and the context that every share path uses, so it has to run
     * before a share option is tapped.
     */
    public void setSharedResponse(SharedResponse sharedResponse, Context context) {
        this.sharedResponse = sharedResponse;
        this.context = context;
    }

    public SharedResponse getSharedResponse() {
        return sharedResponse;
    }

    /**
     * Shared by every JShare call in this dialog. onComplete and onCancel show their toast
     * directly, while onError reacts only when context is an Activity and posts its work to that
     * Activity's UI thread. For pathType_goods_detail each callback picks an event code by
     * platform name and passes goodsId and goodsName; for pathType_my it sends a single code
     * without goods data.
     */
    private PlatActionListener platActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            Log.i("ubai-----", "ubai----分享成功");
            KevinPhoneTools.GetInstance().ShowCenterToast(context, "分享成功");

            switch (pathType) {
                case pathType_goods_detail:
                    if (platform.getName().equals(QQ.Name)) {
                        TJ.onEvent(context, "g0005", goodsId, goodsName);
                    } else if (platform.getName().equals(QZone.Name)) {
                        TJ.onEvent(context, "g0006", goodsId, goodsName);
                    } else if (platform.getName().equals(Wechat.Name)) {
                        TJ.onEvent(context, "g0003", goodsId, goodsName);
                    } else if (platform.getName().equals(WechatMoments.Name)) {
                        TJ.onEvent(context, "g0004", goodsId, goodsName);
                    } else if (platform.getName().equals(SinaWeibo.Name)) {
                        TJ.onEvent(context, "g0007", goodsId, goodsName);
                    }
                    break;

                case pathType_my:
                    TJ.onEvent(context, "e0023");
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            Log.i("ubai-----", "ubai----" + throwable.getMessage());
            // Only an Activity context gets the toast and the event; with any other context the
            // error is just logged.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KevinPhoneTools.GetInstance().ShowCenterToast(context, "分享失败");
                        switch (pathType) {
                            case pathType_goods_detail:
                                if (platform.getName().equals(QQ.Name)) {
                                    TJ.onEvent(context, "g0010", goodsId, goodsName);
                                } else if (platform.getName().equals(QZone.Name)) {
                                    TJ.onEvent(context, "g0011", goodsId, goodsName);
                                } else if (platform.getName().equals(Wechat.Name)) {
                                    TJ.onEvent(context, "g0008", goodsId, goodsName);
                                } else if (platform.getName().equals(WechatMoments.Name)) {
                                    TJ.onEvent(context, "g0009", goodsId, goodsName);
                                } else if (platform.getName().equals(SinaWeibo.Name)) {
                                    TJ.onEvent(context, "g0012", goodsId, goodsName);
                                }
                                break;

                            case pathType_my:
                                TJ.onEvent(context, "e0024");
                                break;
                        }
                    }
                });
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Logs whether this callback runs on the main thread.
            Log.i("ubai-----", (Looper.getMainLooper() == Looper.myLooper()) + "ubai----");
            KevinPhoneTools.GetInstance().ShowCenterToast(context, "分享取消");

            // Cancellation records the same event codes as onError, so the two outcomes look the
            // same in analytics.
            switch (pathType) {
                case pathType_goods_detail:
                    if (platform.getName().equals(QQ.Name)) {
                        TJ.onEvent(context, "g0010", goodsId, goodsName);
                    } else if (platform.getName().equals(QZone.Name)) {
                        TJ.onEvent(context, "g0011", goodsId, goodsName);
                    } else if (platform.getName().equals(Wechat.Name)) {
                        TJ.onEvent(context, "g0008", goodsId, goodsName);
                    } else if (platform.getName().equals(WechatMoments.Name)) {
                        TJ.onEvent(context, "g0009", goodsId, goodsName);
                    } else if (platform.getName().equals(SinaWeibo.Name)) {
                        TJ.onEvent(context, "g0012", goodsId, goodsName);
                    }
                    break;

                case pathType_my:
                    TJ.onEvent(context, "e0024");
                    break;
            }
        }
    };

    /**
     * Makes a request tag from the type followed by the current time in milliseconds, such as
     * "miniProgram" plus the timestamp; a null type yields the timestamp alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG into bytes for the WeChat thumbnail; PNG is lossless, so the
     * quality value 100 has no effect.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Same 100 by 100 download as reqestBitmap; it ends in startShareXCX with either the
     * downloaded image or the launcher icon.
     */
    private void getWXGoodsImage(String url) {
        RequestQueue mQueue = Volley.newRequestQueue(context);
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        startShareXCX(response);
                    }
                },
                100,
                100,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startShareXCX(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    }
                }
        );
        mQueue.add(imageRequest);
    }

    /**
     * Sends a WeChat mini program card to a chat. It registers the app id with WeChat and fills
     * the mini program object from sharedResponse: fallback web page URL, release build type,
     * program user name and page path. It then attaches the title, slogan and PNG thumbnail and
     * sends the request. Unlike the JShare paths it neither dismisses the dialog nor reports to
     * platActionListener, so no toast or event follows.
     */
    private void startShareXCX(Bitmap bm) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = sharedResponse.getWebPageUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = sharedResponse.getUserName();     // 小程序原始id
        miniProgramObj.path = sharedResponse.getPath();            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = sharedResponse.getTitle();                    // 小程序消息title
        msg.description = sharedResponse.getSlogan();               // 小程序消息desc
        // A null bitmap also falls back to the launcher icon here.
        msg.thumbData = Bitmap2Bytes(bm != null ? bm : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));    // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话

        api.sendReq(req);
    }

    /**
     * Picks the thumbnail URL. It returns null when there is no response, and for goods detail it
     * returns the poster's small image, or null when there is no poster. For any other pathType it
     * returns the response's icon.
     */
    private String getImageUrl(SharedResponse sharedResponse) {
        if (sharedResponse == null) {
            return null;
        } else if (pathType == pathType_goods_detail) {
            if (sharedResponse.getPoster() == null) {
                return null;
            } else {
                return sharedResponse.getPoster().getSmall();
            }
        } else {
            return sharedResponse.getIcon();
        }
    }

}
