/*
 * Defines string ids for user-interaction events and reports them through StatService. Callers
 * pass one of the constants to an onEvent overload. Every overload looks up a readable label for
 * the key through getClickName. The overloads that take extra ids first join them into one string
 * with "#" separators, and addEvent sends that string as the value of a "type" attribute. The
 * class holds no state, so calls can come in any order.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件统计
 */
public class TJ {

    /**
     * Each constant's value is the same text as its name, and that value is both the id sent to
     * StatService and a case label in getClickName. The letter prefix groups ids by screen,
     * matching the screen named at the front of each label. Because getClickName switches on these
     * values, they must stay compile-time constants and stay distinct from one another, or the
     * switch will not compile.
     */
    public static final String a0001 = "a0001";
    public static final String a0002 = "a0002";//点击跳过广告页
    public static final String b0001 = "b0001";//点击消息按钮
    public static final String b0002 = "b0002";//点击搜索按钮
    /**
     * This id has no trailing note, but getClickName gives it the label for an ordinary search
     * started from the home page.
     */
    public static final String b0003 = "b0003";
    public static final String b0004 = "b0004";//点击热门搜索关键字
    public static final String b0005 = "b0005";//点击首页轮播图
    public static final String b0006 = "b0006";//点击首页商品导航小分类
    public static final String b0007 = "b0007";//点击首页运营活动图片
    public static final String b0008 = "b0008";//点击首页更多新品好物
    public static final String b0009 = "b0009";//点击首页新品好物商品
    public static final String b0010 = "b0010";//点击首页今日限时购商品
    public static final String b0011 = "b0011";//点击首页小编推荐商品
    public static final String b0012 = "b0012";//首页限时抢购点击预约
    public static final String b0013 = "b0013";//首页限时抢购点击取消预约

    public static final String c0001 = "c0001";//点击分类搜索框
    public static final String c0002 = "c0002";//点击分类列表小分类
    /**
     * getClickName labels this id as a click on the message entry of the category screen.
     */
    public static final String c0003 = "c0003";
    public static final String c0004 = "c0004";//点击分类搜索按钮进行搜索
    public static final String c0005 = "c0005";//点击热门搜索关键字进行搜索

    public static final String d0001 = "d0001";//购物车消息
    public static final String d0002 = "d0002";//点击购物车编辑
    public static final String d0003 = "d0003";//购物车里点击商品
    public static final String d0004 = "d0004";//点击购物车结算
    public static final String d0005 = "d0005";//点击购物车中"猜你喜欢"

    public static final String e0001 = "e0001";//点击我的头像
    public static final String e0002 = "e0002";
    public static final String e0003 = "e0003";//点击我的设置
    public static final String e0004 = "e0004";
    public static final String e0005 = "e0005";//在设置界面打开系统消息通知权限
    public static final String e0006 = "e0006";//在设置界面关闭系统消息通知权限
    public static final String e0007 = "e0007";//设置清除缓存点击
    public static final String e0008 = "e0008";//设置退出当前账号点击
    public static final String e0009 = "e0009";//修改用户昵称
    public static final String e0010 = "e0010";//绑定用户手机号
    public static final String e0011 = "e0011";//修改用户手机号
    public static final String e0012 = "e0012";//我的->我的订单
    public static final String e0013 = "e0013";//我的->待付款
    public static final String e0014 = "e0014";//我的->待发货
    public static final String e0015 = "e0015";//我的->待取货
    public static final String e0016 = "e0016";//我的->待评价
    public static final String e0017 = "e0017";//我的->退换货
    public static final String e0018 = "e0018";//我的->我的钱包
    public static final String e0019 = "e0019";//我的->点击我的收藏
    public static final String e0020 = "e0020";//点击我的->收货地址管理
    public static final String e0021 = "e0021";//点击我的->我的优惠券
    public static final String e0022 = "e0022";//点击我的->客服中心
    public static final String e0023 = "e0023";
    public static final String e0024 = "e0024";
    public static final String e0025 = "e0025";//我的消息点击消息读取消息
    public static final String e0026 = "e0026";//支付宝充值成功
    public static final String e0027 = "e0027";//微信充值成功

    /**
     * No case in getClickName matches this id, so an event sent with it carries an empty label.
     */
    public static final String f0001 = "f0001";

    public static final String g0001 = "g0001";//点击加入购物车
    public static final String g0002 = "g0002";//点击立即购买
    public static final String g0003 = "g0003";//点击分享到微信好友
    public static final String g0004 = "g0004";//点击分享到微信朋友圈
    public static final String g0005 = "g0005";//点击分享到QQ好友
    public static final String g0006 = "g0006";//点击分享到QQ空间
    public static final String g0007 = "g0007";//点击分享到sina微博
    public static final String g0008 = "g0008";//取消分享微信好友
    public static final String g0009 = "g0009";//取消分享微信朋友圈
    public static final String g0010 = "g0010";//取消分享QQ好友
    public static final String g0011 = "g0011";//取消分享QQ空间
    public static final String g0012 = "g0012";//取消分享sina微博
    public static final String g0013 = "g0013";//点击查看商品全部评价
    public static final String g0014 = "g0014";//点击查看商品详情
    public static final String g0015 = "g0015";//点击加入收藏
    public static final String g0016 = "g0016";//取消收藏
    public static final String g0017 = "g0017";//点击查看所有商品
    public static final String g0018 = "g0018";//点击进入购物车
    public static final String g0019 = "g0019";

    public static final String h0001 = "h0001";//我的订单->点击订单列表item
    public static final String h0002 = "h0002";//我的订单->点击取消订单
    public static final String h0003 = "h0003";//我的订单->支付宝支付点击支付
    public static final String h0004 = "h0004";//我的订单->微信支付点击支付
    public static final String h0005 = "h0005";//我的订单->余额付款点击支付
    public static final String h0006 = "h0006";//我的订单->查看物流
    public static final String h0007 = "h0007";//我的订单->点击确认收货
    public static final String h0008 = "h0008";//我的订单->点击提交评价

    public static final String j0001 = "j0001";//确认订单->提交普通商品订单
    public static final String j0002 = "j0002";//确认订单->提交虚拟商品订单

    public static final String k0001 = "k0001";//优惠券->兑换

    public static final String i0001 = "i0001";//登录->qq登录
    public static final String i0002 = "i0002";//登录->微信登录
    public static final String i0003 = "i0003";//登录->微博登录
    public static final String i0004 = "i0004";//登录->账号密码登录
    public static final String i0005 = "i0005";//登录->短信


    /**
     * Sends only the key and its label, with no attribute map. Use this form when there are no ids
     * to attach.
     */
    public static void onEvent(Context context, String key) {
        StatService.onEvent(context, key, getClickName(key));
    }

    /**
     * Java picks this overload over the varargs one whenever exactly two extra strings are passed,
     * because fixed-arity methods are matched before varargs is considered. The pair is sent as
     * "group#pid", so ("12", "34") gives "12#34".
     */
    public static void onEvent(Context context, String key, String groupPid, String pid) {
        addEvent(context, key, getData(groupPid, pid));
    }

    /**
     * This overload is reached with one extra string, with four or more, or with an explicit
     * array, because two or three strings bind to the fixed-arity overloads. A call with no extra
     * strings matches the two-argument form exactly, so it never lands here.
     */
    public static void onEvent(Context context, String key, String... pids) {
        addEvent(context, key, getData(pids));
    }

    /**
     * Three extra strings bind here, and they are sent as "gPid#gCid#pid".
     */
    public static void onEvent(Context context, String key, String gPid, String gCid, String pid) {
        addEvent(context, key, getData(gPid, gCid, pid));
    }

    /**
     * Puts the joined ids into a one-entry map under the key "type" and reports the event with a
     * count of 1, so StatService receives the key, its label and the ids together. A new map is
     * built on each call, so nothing is shared between events.
     */
    private static void addEvent(Context context, String key, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("type", content);
        StatService.onEvent(context, key, getClickName(key), 1, map);
    }

    /**
     * Joins any number of ids by writing each one followed by "#" and then deleting the last
     * character to drop the final separator. A null element adds only its separator, which leaves
     * an empty field. For example, ("a", null, "c") builds "a##c#" and returns "a##c", a single
     * "x" returns "x", and a lone null builds "#" and returns "".
     */
    private static String getData(String... pids) {
        // These early returns must come before the builder is used. With no elements the builder
        // would stay empty, and the deleteCharAt below would throw StringIndexOutOfBoundsException
        // for index -1.
        if (pids == null) return "";
        if (pids.length == 0) return "";
        StringBuilder b = new StringBuilder();
        for (String pid : pids) {
            if (pid == null) b.append("#");
            else b.append(pid + "#");
        }
        // Index length-1 always exists here, because at least one element was written and every
        // element ends with "#".
        b.deleteCharAt(b.toString().length() - 1);
        return b.toString();
    }

    /**
     * Always emits exactly one "#", and a null side is written as empty text. So ("g", null) gives
     * "g#" and (null, "p") gives "#p". Unlike the varargs form, no trailing separator is removed.
     */
    private static String getData(String groupPid, String pid) {
        StringBuilder b = new StringBuilder();
        if (groupPid == null) b.append("");
        else b.append(groupPid);
        b.append("#");
        if (pid == null) b.append("");
        else b.append(pid);
        return b.toString();
    }


    /**
     * Follows the same rule for three parts: there are always two separators and a null becomes an
     * empty field, so ("g", null, "p") gives "g##p".
     */
    private static String getData(String groupPid, String gCid, String pid) {
        StringBuilder b = new StringBuilder();
        if (groupPid == null) b.append("");
        else b.append(groupPid);
        b.append("#");
        if (gCid == null) b.append("");
        else b.append(gCid);
        b.append("#");
        if (pid == null) b.append("");
        else b.append(pid);
        return b.toString();
    }

    @NonNull
    private static String getClickName(String key) {
        String clickName = "";
        // A switch on a String calls hashCode on the key, so a null key throws
        // NullPointerException here instead of returning the empty label. Every onEvent overload
        // reaches this point, so all of them fail on a null key.
        switch (key) {
            case a0001:
                clickName = "启动页-点击广告页";
                break;
            case a0002:
                clickName = "启动页-点击跳过";
                break;
            case b0001:
                clickName = "首页-点击首页消息";
                break;
            case b0002:
                clickName = "首页-点击首页搜索";
                break;
            case b0003:
                clickName = "首页-进行普通搜索";
                break;
            case b0004:
                clickName = "首页-进行热门搜索";
                break;
            case b0005:
                clickName = "首页-点击首页banner";
                break;
            case b0006:
                clickName = "首页-点击首页商品导航分类";
                break;
            case b0007:
                clickName = "首页-点击首页运营活动图片";
                break;
            case b0008:
                clickName = "首页-点击首页更多新品好物";
                break;
            case b0009:
                clickName = "首页-点击首页新品好物商品";
                break;
            case b0010:
                clickName = "首页-点击首页今日限时购商品";
                break;
            case b0011:
                clickName = "首页-点击首页小编推荐商品";
                break;
            case b0012:
                clickName = "首页-限时抢购预约";
                break;
            case b0013:
                clickName = "首页-限时抢购取消预约";
                break;

            // Ids with the c prefix map to labels for the category screen. Adding a new id needs
            // both a constant above and a case here, or its events go out with an empty label.
            case c0001:
                clickName = "分类-点击分类搜索";
                break;
            case c0002:
                clickName = "分类-点击分类列表";
                break;
            case c0003:
                clickName = "分类-点击分类消息";
                break;
            case c0004:
                clickName = "分类-进行普通搜索";
                break;
            case c0005:
                clickName = "分类-进行热门搜索";
                break;

            case d0001:
                clickName = "购物车-点击购物车消息";
                break;
            case d0002:
                clickName = "购物车-点击购物车编辑";
                break;
            case d0003:
                clickName = "购物车-点击购物车商品";
                break;
            case d0004:
                clickName = "购物车-点击购物车结算";
                break;
            case d0005:
                clickName = "购物车-点击购物车猜你喜欢商品";
                break;

            case e0001:
                clickName = "我的-点击我的头像";
                break;
            case e0002:
                clickName = "我的-点击我的消息";
                break;
            case e0003:
                clickName = "我的-点击我的设置";
                break;
            case e0004:
                clickName = "我的-点击我的个人信息";
                break;
            case e0005:
                clickName = "我的-点击打开消息通知设置";
                break;
            case e0006:
                clickName = "我的-点击关闭消息通知设置";
                break;
            case e0007:
                clickName = "我的-点击清除缓存";
                break;
            case e0008:
                clickName = "我的-点击退出账号";
                break;
            case e0009:
                clickName = "我的-修改用户昵称";
                break;
            case e0010:
                clickName = "我的-绑定用户手机号";
                break;
            case e0011:
                clickName = "我的-修改用户手机号";
                break;
            case e0012:
                clickName = "我的-点击我的订单";
                break;
            case e0013:
                clickName = "我的-点击待付款订单";
                break;
            case e0014:
                clickName = "我的-点击待发货订单";
                break;
            case e0015:
                clickName = "我的-点击待取货订单";
                break;
            case e0016:
                clickName = "我的-点击待评价订单";
                break;
            case e0017:
                clickName = "我的-点击退换货";
                break;
            case e0018:
                clickName = "我的-点击我的钱包";
                break;
            case e0019:
                clickName = "我的-点击我的收藏";
                break;
            case e0020:
                clickName = "我的-点击地址管理";
                break;
            case e0021:
                clickName = "我的-点击我的优惠券";
                break;
            case e0022:
                clickName = "我的-点击客服中心";
                break;
            case e0023:
                clickName = "我的-点击分享app成功";
                break;
            case e0024:
                clickName = "我的-取消分享app";
                break;
            case e0025:
                clickName = "我的-消息列表点击读取消息";
                break;
            case e0026:
                clickName = "我的-支付宝充值成功";
                break;
            case e0027:
                clickName = "我的-微信充值成功";
                break;

            case g0001:
                clickName = "商品详情-点击加入购物车";
                break;
            case g0002:
                clickName = "商品详情-点击立即购买";
                break;
            case g0003:
                clickName = "商品详情-点击分享微信好友";
                break;
            case g0004:
                clickName = "商品详情-点击分享微信朋友圈";
                break;
            case g0005:
                clickName = "商品详情-点击分享QQ好友";
                break;
            case g0006:
                clickName = "商品详情-点击分享QQ空间";
                break;
            case g0007:
                clickName = "商品详情-点击分享sina微博";
                break;
            case g0008:
                clickName = "商品详情-取消分享微信好友";
                break;
            case g0009:
                clickName = "商品详情-取消分享微信朋友圈";
                break;
            case g0010:
                clickName = "商品详情-取消分享QQ好友";
                break;
            case g0011:
                clickName = "商品详情-取消分享QQ空间";
                break;
            case g0012:
                clickName = "商品详情-取消分享sina微博";
                break;
            case g0013:
                clickName = "商品详情-点击查看商品全部评价";
                break;
            case g0014:
                clickName = "商品详情-点击查看商品全部详情";
                break;
            case g0015:
                clickName = "商品详情-点击加入收藏";
                break;
            case g0016:
                clickName = "商品详情-点击取消收藏";
                break;
            case g0017:
                clickName = "商品详情-点击查看所有商品";
                break;
            case g0018:
                clickName = "商品详情-点击进入购物车";
                break;
            case g0019:
                clickName = "商品详情-查看商品";
                break;

            case h0001:
                clickName = "我的订单-点击订单列表item";
                break;
            case h0002:
                clickName = "我的订单-点击取消订单";
                break;
            case h0003:
                clickName = "我的订单-订单支付宝付款";
                break;
            case h0004:
                clickName = "我的订单-订单微信付款";
                break;
            case h0005:
                clickName = "我的订单-订单余额付款";
                break;
            case h0006:
                clickName = "我的订单-点击查看物流";
                break;
            case h0007:
                clickName = "我的订单-点击确认收货";
                break;
            case h0008:
                clickName = "我的订单-提交评价";
                break;

            case j0001:
                clickName = "确认订单-提交普通商品订单";
                break;
            case j0002:
                clickName = "确认订单-提交虚拟商品订单";
                break;

            case k0001:
                clickName = "优惠券-兑换";
                break;

            // The i group is declared after k in the fields, but order has no effect on matching,
            // since each case is compared by value.
            case i0001:
                clickName = "登录-qq登录";
                break;
            case i0002:
                clickName = "登录-微信登录";
                break;
            case i0003:
                clickName = "登录-微博登录";
                break;
            case i0004:
                clickName = "登录-账号密码登录";
                break;
            case i0005:
                clickName = "登录-短信登录";
                break;
        }
        return clickName;
    }

    /**
     * A standalone timing check. It measures two label lookups with currentTimeMillis, then prints
     * the three timestamps, both labels and the elapsed milliseconds for each lookup. At
     * millisecond resolution a fast lookup can print a difference of 0.
     */
    private static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // a0002 is one of the first cases in the switch and j0002 one of the last, so the two
        // timings compare an early case with a late one.
        String clickName1 = getClickName(a0002);
        long endTime = System.currentTimeMillis();
        String clickName2 = getClickName(j0002);
        long endTime2 = System.currentTimeMillis();
        System.out.println(startTime);
        System.out.println(endTime);
        System.out.println(endTime2);

        System.out.println(clickName1);
        System.out.println(clickName2);
        System.out.println("=============" + (endTime - startTime));
        System.out.println("=============" + (endTime2 - endTime));
    }
}
