/*
 * Stands in for the shop server (its business side): the in-memory store seeded from shop.json and
 * the work behind every action id the app sends. ShopServer decodes the requests and calls handle().
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class Shop {

    /** An error answer: the code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer: the message and the data. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    // ---- the seed file's records (field names = its keys) ----

    static final class Seed {
        List<ShopInfo> shops;
        List<Category> categories;
        List<Goods> goods;
        List<Comment> comments;
        List<Banner> banners, nav, activity, new_banners;
        List<Advert> adverts;
        String coupon_image;
        List<String[]> regions;
        List<User> users;
        List<Address> addresses;
        List<CouponKind> coupon_kinds;
        List<Coupon> coupons;
        List<CartLine> cart;
        List<Order> orders;
        List<Message> messages;
        List<Purchase> purchases;
        Update update;
    }

    static final class ShopInfo {
        int id;
        String name, icon, storehouse;
    }

    static final class Category {
        int id;
        String name, image;
    }

    static final class Goods {
        int id, category, shop, stock, sales, clicks, is_new, recommend;
        boolean off;
        String name;
        double price, market_price;
        List<String> images, tags;
        List<String[]> attrs;
        List<Spec> specs;
        Map<String, Sku> skus;
        Flash flash;
        Virtual virtual;
    }

    static final class Spec {
        String name;
        Map<String, String> items;
    }

    static final class Sku {
        double price;
        int stock;
    }

    static final class Flash {
        int slot, stock, sold, max;
        String sku = "";
        double price;
    }

    static final class Virtual {
        int platform_id, recharge_type;
        String platform_name;
        List<String> allowed_platform;
    }

    static final class Comment {
        int goods;
        String nickname, head = "", content, time;
    }

    static final class Banner {
        int id, category, goods, prom_type, coupon;
        String name, image, icon = "", jump_url = "";
    }

    static final class Advert {
        int id;
        String image, jump_url;
    }

    static final class User {
        int id, sex = 1;
        String phone = "", pwd = "", nickname, head = "", openid = "";
        double money;
        boolean new_coupon;
        List<Integer> collect = new ArrayList<>();
        Set<String> redeemed = new HashSet<>(), reserved = new HashSet<>();
    }

    static final class Address {
        int id, user, province, city, district, is_default;
        String consignee, phone, address;
    }

    static final class CouponKind {
        int id, days;
        String name, code = "";
        double money, condition;
        boolean new_user;
    }

    static final class Coupon {
        int id, user, kind, used;
        String start, over;
    }

    static final class CartLine {
        int id, user, goods, num;
        String sku = "";
    }

    static final class Line {
        int goods, num;
        String sku = "";
        double price;
        boolean flash;
    }

    static final class Order {
        String no, time, consignee = "", phone = "", address_text = "", account = "", platform = "";
        String express = "", card_number = "", card_pwd = "", card_over = "";
        int user, status, evaluated, address, coupon, pay_type;
        boolean virtual, charge;
        double goods_total, shipping, coupon_price, amount;
        List<Line> goods = new ArrayList<>();
        List<String[]> track = new ArrayList<>();
    }

    static final class Message {
        int id, user, read;
        String title, content, time;
    }

    static final class Purchase {
        int user;
        String name, time;
        double amount;
    }

    static final class Update {
        int version_code;
        String version_name, content;
    }

    private static final int[] SLOT_HOURS = {-2, 0, 3};
    private static final String[] SORTS = {"", "click_count", "is_new", "sales_volume", "price"};

    private final Seed seed;
    private final String base;
    private final Random random = new Random();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** phone → {code, type} of the last SMS sent to it. */
    final Map<String, String[]> sms = new LinkedHashMap<>();
    /** ticket → {phone, type} handed out by a passed SMS check. */
    private final Map<String, String[]> tickets = new LinkedHashMap<>();
    private int nextId = 1000;

    Shop(Seed seed, String base) {
        this.seed = seed;
        this.base = base;
        for (Order o : seed.orders) {
            o.virtual = goods(o.goods.get(0).goods).virtual != null;
            for (Line l : o.goods) {
                l.price = skuPrice(goods(l.goods), l.sku);
            }
            total(o);
            o.track.add(new String[]{o.time, "您的订单已提交，等待付款"});
            if (o.virtual) {
                o.phone = o.account;
                if (o.status == 2) {
                    deliver(o, o.time);
                }
                continue;
            }
            Address a = ownAddress(userById(o.user), o.address);
            o.consignee = a.consignee;
            o.phone = a.phone;
            o.address_text = addressText(a);
            if (o.status == 3) {
                o.track.add(new String[]{o.time, "订单已取消"});
            }
            if (o.status == 1 || o.status == 11 || o.status == 2) {
                o.track.add(new String[]{o.time, "您的订单已付款，仓库正在备货"});
            }
            if (o.status == 11 || o.status == 2) {
                ship(o, o.time);
            }
            if (o.status == 2) {
                o.track.add(new String[]{o.time, "您已确认收货，感谢您的购买"});
            }
        }
    }

    synchronized Reply handle(int action, JsonObject q) {
        switch (action) {
            case 1001: return sendSms(q);
            case 1002: return authSms(q);
            case 1003: return ok(map("version_code", seed.update.version_code, "version_name", seed.update.version_name,
                    "update_content", seed.update.content, "download_url", base + "download/update.apk"));
            case 1008: return search(q);
            case 1010: return ok(map("is_bind_phone", user(q).phone.isEmpty() ? 0 : 1));
            case 1011: return share(q);
            case 2001: return register(q);
            case 2002: return passwordLogin(q);
            case 2003: return openLogin(q);
            case 2004: return ok(profile(user(q)));
            case 2006: return resetPwd(q);
            case 2007: return bindPhone(q);
            case 2009: return userInfo(q);
            case 2010: return editUserInfo(q);
            case 2011: return collections(q);
            case 2012: return takeNewCoupon(q);
            case 2013: return myCoupons(q);
            case 2014: return ok(map("image_url", url(seed.coupon_image)));
            case 2015: return newCouponStatus(q);
            case 2017: return modifyPhone(q);
            case 2018: return purchases(q);
            case 2019: return redeem(q);
            case 3000: return submitOrder(q);
            case 3001: return orderList(q);
            case 3002: return orderDetail(q);
            case 3004: return evaluate(q);
            case 3005: return checkStock(q);
            case 3006: return changeOrder(q);
            case 3007: return shipping(q);
            case 3008: return orderInfo(q);
            case 3010: return submitVirtualOrder(q);
            case 3011: return cardCodes(q);
            case 3012: return prePay(q);
            case 3013: return preCharge(q);
            case 3014: return paySources(q);
            case 3015: return payResult(q);
            case 3016: return couponsForOrder(q);
            case 4000: return regions(q);
            case 4001: return addresses(q);
            case 4002: return saveAddress(q);
            case 4003: return queryAddress(q);
            case 4004: return deleteAddress(q);
            case 5000: return cart(q);
            case 5001: return operateCart(q);
            case 5002: return reportCart(q);
            case 5004: return deleteCart(q);
            case 5005: return guessYouLike(q);
            case 6000: return home();
            case 6001: return flashSale(q);
            case 6002: return newGoods(q);
            case 6003: return recommend(q);
            case 6004: return goodsInfo(q);
            case 6005: return categories();
            case 6006: return categoryGoods(q);
            case 6007: return collect(q);
            case 6008: return evaluations(q);
            case 6013: return skus(q);
            case 6014: return shopGoods(q);
            case 6016: return adverts();
            case 7000: return unreadCount(q);
            case 7001: return messages(q);
            case 7002: return markRead(q);
            case 7003: return ok(map());
            case 7004: return reserve(q);
            default: throw new Fail(106, "无效的接口编号");
        }
    }

    // ---- accounts ----

    private Reply sendSms(JsonObject q) {
        String phone = str(q, "phone");
        String type = str(q, "type");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(100101, "请输入正确的手机号");
        }
        User owner = byPhone(phone);
        // type 8 (change phone) goes to the user's own phone first, then to a free new one
        if (owner != null && (type.equals("1") || type.equals("5") || type.equals("8") && owner != user(q))) {
            throw new Fail(100102, type.equals("1") ? "该手机号已注册" : "该手机号已被绑定");
        }
        if (owner == null && (type.equals("2") || type.equals("3"))) {
            throw new Fail(100103, "该手机号未注册");
        }
        if (type.equals("8")) {
            user(q);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, type});
        // No text message goes out from this stub: the six-digit code is only printed to standard
        // output and kept in sms, where a real SMS service would deliver it to the phone.
        System.out.println("[shop] 短信验证码 " + phone + ": " + code);
        return ok("验证码已发送", map());
    }

    private Reply authSms(JsonObject q) {
        String phone = str(q, "phone");
        String[] sent = sms.get(phone);
        if (sent == null || !sent[0].equals(str(q, "code"))) {
            throw new Fail(100201, "验证码错误");
        }
        sms.remove(phone);
        String ticket = newToken();
        tickets.put(ticket, new String[]{phone, sent[1]});
        Map<String, Object> data = map("ticket", ticket);
        if (sent[1].equals("2")) {
            data.put("login_token", login(byPhone(phone)));
        }
        return ok("验证成功", data);
    }

    /** Takes the ticket of a passed SMS check of this type (and phone, when given). */
    private String useTicket(String ticket, String type, String phone) {
        String[] t = tickets.get(ticket);
        if (t == null || !t[1].equals(type) || (phone != null && !t[0].equals(phone))) {
            throw new Fail(200601, "验证已失效，请重新获取验证码");
        }
        tickets.remove(ticket);
        return t[0];
    }

    private Reply register(JsonObject q) {
        String phone = str(q, "phone");
        if (byPhone(phone) != null) {
            throw new Fail(200101, "该手机号已注册");
        }
        if (!tickets.values().removeIf(t -> t[0].equals(phone) && t[1].equals("1"))) {
            throw new Fail(200102, "请先获取并验证短信验证码");
        }
        User u = new User();
        u.id = ++nextId;
        u.phone = phone;
        u.pwd = str(q, "pwd");
        u.nickname = "用户" + phone.substring(7);
        seed.users.add(u);
        return ok("注册成功", map("login_token", login(u), "nickname", u.nickname));
    }

    private Reply passwordLogin(JsonObject q) {
        User u = byPhone(str(q, "phone"));
        if (u == null) {
            throw new Fail(200202, "该手机号未注册");
        }
        if (!u.pwd.equals(str(q, "pwd"))) {
            throw new Fail(200201, "账号或密码错误");
        }
        Map<String, Object> data = profile(u);
        data.put("login_token", login(u));
        return ok("登录成功", data);
    }

    private Reply openLogin(JsonObject q) {
        String openid = str(q, "openid");
        if (openid.isEmpty()) {
            throw new Fail(200301, "授权失败");
        }
        User u = find(seed.users, x -> x.openid.equals(openid));
        if (u == null) {
            u = new User();
            u.id = ++nextId;
            u.openid = openid;
            u.nickname = str(q, "nickname");
            u.head = str(q, "head_url");
            seed.users.add(u);
        }
        return ok("登录成功", map("login_token", login(u), "is_bind_phone", u.phone.isEmpty() ? 0 : 1));
    }

    private Reply resetPwd(JsonObject q) {
        byPhone(useTicket(str(q, "ticket"), "3", null)).pwd = str(q, "pwd");
        return ok("密码重置成功", map());
    }

    private Reply bindPhone(JsonObject q) {
        String phone = str(q, "phone");
        useTicket(str(q, "ticket"), "5", phone);
        if (byPhone(phone) != null) {
            throw new Fail(200701, "该手机号已被绑定");
        }
        User u = find(seed.users, x -> !x.openid.isEmpty() && x.openid.equals(str(q, "openid")));
        if (u == null) {
            throw new Fail(200702, "账号不存在");
        }
        u.phone = phone;
        return ok("绑定成功", map());
    }

    private Reply modifyPhone(JsonObject q) {
        User u = user(q);
        String phone = str(q, "phone");
        useTicket(str(q, "ticket"), "8", phone);
        if (byPhone(phone) != null) {
            throw new Fail(201701, "该手机号已被绑定");
        }
        u.phone = phone;
        return ok("手机号修改成功", map());
    }

    private Reply userInfo(JsonObject q) {
        User u = user(q);
        int[] counts = new int[4];
        for (Order o : seed.orders) {
            if (o.user == u.id && !o.charge) {
                counts[0] += o.status == 0 ? 1 : 0;
                counts[1] += o.status == 1 ? 1 : 0;
                counts[2] += o.status == 11 ? 1 : 0;
                counts[3] += o.status == 2 && o.evaluated == 0 ? 1 : 0;
            }
        }
        Map<String, Object> data = profile(u);
        data.put("user_money", round(u.money));
        data.put("not_pay_num", counts[0]);
        data.put("not_shipping_num", counts[1]);
        data.put("not_received_num", counts[2]);
        data.put("not_order_coment_num", counts[3]);
        return ok(data);
    }

    private Reply editUserInfo(JsonObject q) {
        User u = user(q);
        String nickname = str(q, "nickname").trim();
        if (nickname.isEmpty()) {
            throw new Fail(201001, "昵称不能为空");
        }
        u.nickname = nickname;
        u.sex = q.has("sex") ? num(q, "sex") : u.sex;
        return ok("修改成功", map());
    }

    private Map<String, Object> profile(User u) {
        return map("nickname", u.nickname, "head_url", url(u.head), "sex", u.sex, "phone", u.phone);
    }

    private String login(User u) {
        String token = newToken();
        tokens.put(token, u.id);
        return token;
    }

    /** The logged-in user of the request's login_token; 104 otherwise. */
    private User user(JsonObject q) {
        String token = str(q, "login_token");
        if (token.isEmpty()) {
            throw new Fail(104, "请先登录");
        }
        Integer id = tokens.get(token);
        if (id == null) {
            throw new Fail(104, "登录已失效，请重新登录");
        }
        return userById(id);
    }

    private User userById(int id) {
        return find(seed.users, u -> u.id == id);
    }

    private User byPhone(String phone) {
        return find(seed.users, u -> !phone.isEmpty() && u.phone.equals(phone));
    }

    // ---- catalogue ----

    private Reply home() {
        List<Object> banners = new ArrayList<>();
        for (Banner b : seed.banners) {
            banners.add(banner(b));
        }
        List<Object> nav = new ArrayList<>();
        for (Banner b : seed.nav) {
            nav.add(map("category_id", b.category, "name", b.name, "icon_url", url(b.icon), "image_url", url(b.image),
                    "prom_type", b.prom_type));
        }
        List<Object> activity = new ArrayList<>();
        for (Banner b : seed.activity) {
            activity.add(banner(b));
        }
        return ok(map("banner_list", banners, "nav_list", nav, "activity_banner", activity));
    }

    private Map<String, Object> banner(Banner b) {
        return map("banner_id", b.id, "banner_name", b.name, "image_url", url(b.image), "jump_url", url(b.jump_url),
                "category_id", b.category, "category_name", b.category == 0 ? "" : category(b.category).name,
                "goods_id", b.goods, "prom_type", b.goods == 0 ? b.prom_type : promType(goods(b.goods)),
                "is_coupon_img", b.coupon);
    }

    private Reply flashSale(JsonObject q) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> tabs = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < SLOT_HOURS.length; i++) {
            long[] t = slot(i);
            String start = format(t[0], "HH:mm");
            if (start.equals(str(q, "start_time"))) {
                selected = i;
            }
            tabs.add(map("start_time", start, "date", format(t[0], "yyyy年MM月dd日"), "type", now >= t[0] ? 1 : 0,
                    "time_sec", now >= t[0] ? t[1] - now : t[0] - now, "st_time", t[0], "end_time", t[1], "now_time", now));
        }
        List<Object> list = new ArrayList<>();
        for (Goods g : seed.goods) {
            if (g.flash != null && g.flash.slot == selected && !g.off) {
                list.add(map("goods_id", g.id, "goods_name", g.name, "goods_picture", img(g), "goods_price", skuPrice(g, g.flash.sku),
                        "purchase_price", g.flash.price, "store_count", g.flash.stock, "sell_count", g.flash.sold,
                        "spec_key", g.flash.sku, "spec_name", specName(g, g.flash.sku), "goods_tag", g.tags, "jump_url", ""));
            }
        }
        return ok(map("flash_tab_list", tabs, "goods_list", list));
    }

    /** {start, end} in seconds of flash-sale slot i: four hours from a start relative to this hour. */
    private static long[] slot(int i) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, SLOT_HOURS[i]);
        long start = c.getTimeInMillis() / 1000;
        return new long[]{start, start + 4 * 3600};
    }

    /** 0 not started, 1 running, 2 ended. */
    private static int flashState(Goods g) {
        long now = System.currentTimeMillis() / 1000;
        long[] t = slot(g.flash.slot);
        return now < t[0] ? 0 : now < t[1] ? 1 : 2;
    }

    /** Seconds until the goods' flash sale starts (not started yet) or ends (running); 0 otherwise. */
    private static long saleLeft(Goods g) {
        if (g.flash == null || flashState(g) == 2) {
            return 0;
        }
        long now = System.currentTimeMillis() / 1000;
        long[] t = slot(g.flash.slot);
        return now < t[0] ? t[0] - now : t[1] - now;
    }

    private Reply newGoods(JsonObject q) {
        List<Goods> list = listed(g -> g.is_new == 1);
        sort(list, q);
        List<Object> banners = new ArrayList<>();
        for (Banner b : seed.new_banners) {
            banners.add(banner(b));
        }
        return ok(map("banner_list", banners, "list", goodsItems(page(list, num(q, "page"), limit(q, "limit", 6)))));
    }

    private Reply recommend(JsonObject q) {
        return ok(map("list", goodsItems(page(listed(g -> g.recommend == 1), num(q, "page"), 10))));
    }

    private Reply guessYouLike(JsonObject q) {
        List<Object> list = new ArrayList<>();
        for (Goods g : page(listed(g -> g.recommend == 1), num(q, "page"), limit(q, "limit", 20))) {
            list.add(map("goods_id", g.id, "goods_name", g.name, "shop_price", g.price, "original_img", img(g)));
        }
        return ok(map("list", list));
    }

    private Reply categories() {
        List<Object> list = new ArrayList<>();
        for (Category c : seed.categories) {
            list.add(map("category_id", c.id, "mobile_name", c.name, "image_url", url(c.image)));
        }
        return ok(map("total_num", String.valueOf(list.size()), "list", list));
    }

    private Reply categoryGoods(JsonObject q) {
        int category = num(q, "category_id");
        int prom = num(q, "prom_type");
        List<Goods> list = listed(g -> (category == 0 || g.category == category) && (prom == 0 || promType(g) == prom));
        sort(list, q);
        return ok(map("list", goodsItems(page(list, num(q, "page"), limit(q, "limit", 15)))));
    }

    private Reply shopGoods(JsonObject q) {
        int shop = num(q, "shop_id");
        List<Goods> list = listed(g -> g.shop == shop);
        sort(list, q);
        int page = Math.max(1, num(q, "page"));
        int limit = limit(q, "limit", 15);
        return ok(map("list", goodsItems(page(list, page, limit)), "last_page", page * limit >= list.size() ? 1 : 0));
    }

    private Reply search(JsonObject q) {
        String keyword = str(q, "keyword").trim().toLowerCase();
        List<Goods> list = listed(g -> g.name.toLowerCase().contains(keyword) || category(g.category).name.contains(keyword));
        if (list.isEmpty()) {
            throw new Fail(100805, "没有找到相关商品");
        }
        String sort = str(q, "sort");
        sortBy(list, sort.isEmpty() ? "click_count" : sort, str(q, "sort_type").equals("desc"));
        int page = Math.max(1, num(q, "page"));
        int size = limit(q, "size", 15);
        return ok(map("goods", map("list", goodsItems(page(list, page, size)), "hasMore", page * size < list.size() ? 1 : 0)));
    }

    /** Sorts by sort_order 1-4 (popularity, new, sales, price) in the direction of sort (asc/desc). */
    private static void sort(List<Goods> list, JsonObject q) {
        int order = num(q, "sort_order");
        if (order > 0 && order < SORTS.length) {
            sortBy(list, SORTS[order], str(q, "sort").equals("desc"));
        }
    }

    /** Popularity and new have no direction in the app's sort bar: the most popular and the new come first. */
    private static void sortBy(List<Goods> list, String field, boolean desc) {
        boolean down = desc || field.equals("click_count") || field.equals("is_new");
        list.sort((a, b) -> (down ? -1 : 1) * Double.compare(sortKey(a, field), sortKey(b, field)));
    }

    private static double sortKey(Goods g, String field) {
        switch (field) {
            case "is_new": return g.is_new;
            case "sales_volume": return g.sales;
            case "price": return g.price;
            default: return g.clicks;
        }
    }

    private Reply goodsInfo(JsonObject q) {
        Goods g = goods(num(q, "goods_id"));
        if (g == null || g.off) {
            throw new Fail(600401, "商品不存在或已下架");
        }
        g.clicks++;
        User u = userOrNull(q);
        boolean flash = g.flash != null;
        long[] t = flash ? slot(g.flash.slot) : new long[]{0, 0};
        List<Object> images = new ArrayList<>();
        List<String> content = new ArrayList<>();
        for (String i : g.images) {
            images.add(map("img_url", url(i)));
            content.add(url(i));
        }
        List<Object> attrs = new ArrayList<>();
        for (String[] a : g.attrs) {
            attrs.add(map("attr_name", a[0], "attr_value", a[1]));
        }
        List<Comment> comments = comments(g.id);
        List<Object> firstComments = new ArrayList<>();
        for (Comment c : comments.subList(0, Math.min(2, comments.size()))) {
            firstComments.add(comment(c));
        }
        int stock = 0;
        if (g.skus == null) {
            stock = stock(g, "");
        } else {
            for (String key : g.skus.keySet()) {
                stock += stock(g, key);
            }
        }
        Map<String, Object> data = map("shop_id", g.shop, "shop_name", shop(g).name, "shop_icon", url(shop(g).icon),
                "goods_id", g.id, "goods_sn", "SP" + g.id, "goods_name", g.name, "goods_remark", "",
                "store_count", flash ? g.flash.stock : stock, "goods_price", g.price, "market_price", g.market_price,
                "goods_content", content, "freight", g.virtual != null ? "虚拟商品无需配送" : "满99元包邮",
                "is_collect", u != null && u.collect.contains(g.id) ? 1 : 0, "sale_price", flash ? g.flash.price : g.price,
                "sale_start_time", t[0], "sale_end_time", t[1], "prom_type", promType(g), "prom_name", flash ? "限时抢购" : "",
                "is_new", g.is_new, "is_hot", g.sales >= 1000 ? 1 : 0, "is_recommend", g.recommend, "is_real", g.virtual == null ? 1 : 0,
                "comment_count", comments.size(), "img_list", images, "attr_list", attrs,
                "sale_time", saleLeft(g), "sale_time_type", flash ? flashState(g) : 0,
                "sale_out", flash ? g.flash.sold : g.sales, "min_buy_number", 1,
                "max_buy_number", flash && g.flash.max > 0 ? g.flash.max : 99, "comment_list", firstComments, "goods_tag", g.tags);
        data.putAll(skuTables(g));
        if (g.virtual != null) {
            data.put("fictitious", map("platform_id", g.virtual.platform_id, "platform_name", g.virtual.platform_name,
                    "recharge_type", g.virtual.recharge_type, "allowed_platform", g.virtual.allowed_platform));
        }
        return ok(data);
    }

    private Reply skus(JsonObject q) {
        Goods g = goods(num(q, "goods_id"));
        if (g == null) {
            throw new Fail(601301, "商品不存在");
        }
        return ok(skuTables(g));
    }

    /** sku_list (spec groups with their items) and sku_price_list (one entry per sku key); none for goods without specs. */
    private Map<String, Object> skuTables(Goods g) {
        Map<String, Object> data = map();
        if (g.skus == null) {
            return data;
        }
        List<Object> groups = new ArrayList<>();
        for (Spec spec : g.specs) {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, String> e : spec.items.entrySet()) {
                items.add(map("sku_id", Integer.parseInt(e.getKey()), "sku_name", e.getValue(), "image_url", img(g)));
            }
            groups.add(map("name", spec.name, "sku_info", items));
        }
        List<Object> prices = new ArrayList<>();
        for (String key : g.skus.keySet()) {
            boolean flash = isFlash(g, key);
            long[] t = flash ? slot(g.flash.slot) : new long[]{0, 0};
            prices.add(map("key", key, "price", flash ? g.flash.price : g.skus.get(key).price,
                    "store_count", flash ? g.flash.stock : g.skus.get(key).stock, "prom_type", flash ? 1 : 0,
                    "prom_name", flash ? "限时抢购" : "", "sale_start_time", t[0], "sale_end_time", t[1],
                    "sale_time", flash ? saleLeft(g) : 0, "sale_time_type", flash ? flashState(g) : 0,
                    "key_name", specName(g, key)));
        }
        data.put("sku_list", groups);
        data.put("sku_price_list", prices);
        return data;
    }

    private Reply evaluations(JsonObject q) {
        List<Comment> all = comments(num(q, "goods_id"));
        int page = Math.max(1, num(q, "page"));
        int limit = limit(q, "limit", 10);
        List<Object> list = new ArrayList<>();
        for (Comment c : page(all, page, limit)) {
            list.add(comment(c));
        }
        return ok(map("list", list, "last_page", page * limit >= all.size() ? 1 : 0, "total_num", all.size()));
    }

    private List<Comment> comments(int goodsId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : seed.comments) {
            if (c.goods == goodsId) {
                list.add(0, c);
            }
        }
        return list;
    }

    private Map<String, Object> comment(Comment c) {
        return map("nickname", c.nickname, "head_url", url(c.head), "add_time", c.time, "content", c.content);
    }

    private Reply adverts() {
        List<Object> list = new ArrayList<>();
        for (Advert a : seed.adverts) {
            list.add(map("id", a.id, "image_url", url(a.image), "jump_url", url(a.jump_url)));
        }
        return ok(list);
    }

    private Reply share(JsonObject q) {
        Goods g = goods(num(q, "goods_id"));
        String title = g == null ? "优选商城" : g.name;
        String slogan = g == null ? "好物低价，天天上新" : "¥" + money(g.price) + " " + g.name;
        String image = g == null ? url(seed.banners.get(0).image) : img(g);
        String link = base + "download/update.apk" + (g == null ? "" : "?goods_id=" + g.id);
        return ok(map("title", title, "slogan", slogan, "jump_url", link, "icon", image, "poster", map("small", image),
                "webPageUrl", link, "userName", "gh_shopdemo", "path", g == null ? "pages/index" : "pages/goods?id=" + g.id));
    }

    private List<Goods> listed(Predicate<Goods> filter) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : seed.goods) {
            if (!g.off && filter.test(g)) {
                list.add(g);
            }
        }
        return list;
    }

    private List<Object> goodsItems(List<Goods> list) {
        List<Object> items = new ArrayList<>();
        for (Goods g : list) {
            items.add(map("goods_id", g.id, "goods_name", g.name, "goods_picture", img(g), "goods_price", g.price,
                    "market_price", g.market_price, "prom_type", promType(g)));
        }
        return items;
    }

    private Goods goods(int id) {
        return find(seed.goods, g -> g.id == id);
    }

    private Category category(int id) {
        return find(seed.categories, c -> c.id == id);
    }

    private ShopInfo shop(Goods g) {
        return find(seed.shops, x -> x.id == g.shop);
    }

    private static int promType(Goods g) {
        return g.flash != null ? 1 : 0;
    }

    /** Whether this sku ("" for goods without specs) is the one on flash sale. */
    private static boolean isFlash(Goods g, String sku) {
        return g.flash != null && (g.flash.sku.isEmpty() || g.flash.sku.equals(sku));
    }

    private static boolean flashNow(Goods g, String sku) {
        return isFlash(g, sku) && flashState(g) == 1;
    }

    private static double skuPrice(Goods g, String sku) {
        return g.skus == null ? g.price : g.skus.get(sku).price;
    }

    private static double price(Goods g, String sku) {
        return flashNow(g, sku) ? g.flash.price : skuPrice(g, sku);
    }

    private static int stock(Goods g, String sku) {
        if (flashNow(g, sku)) {
            return g.flash.stock;
        }
        return g.skus == null ? g.stock : g.skus.containsKey(sku) ? g.skus.get(sku).stock : 0;
    }

    /** Names of the sku's spec items, e.g. "5斤装 特级果". */
    private static String specName(Goods g, String sku) {
        StringBuilder name = new StringBuilder();
        if (g.specs != null && !sku.isEmpty()) {
            for (String id : sku.split("_")) {
                for (Spec spec : g.specs) {
                    if (spec.items.containsKey(id)) {
                        name.append(name.length() > 0 ? " " : "").append(spec.items.get(id));
                    }
                }
            }
        }
        return name.toString();
    }

    // ---- collections ----

    private Reply collections(JsonObject q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (Integer id : page(u.collect, num(q, "page"), limit(q, "limit", 15))) {
            Goods g = goods(id);
            list.add(map("goods_id", g.id, "goods_name", g.name, "goods_picter", img(g), "goods_price", money(g.price)));
        }
        return ok(map("list", list));
    }

    private Reply collect(JsonObject q) {
        User u = user(q);
        boolean add = num(q, "type") == 1;
        for (String id : str(q, "goods_id").split(",")) {
            Goods g = goods(toInt(id));
            if (g == null) {
                throw new Fail(600701, "加入|取消收藏失败");
            }
            u.collect.remove(Integer.valueOf(g.id));
            if (add) {
                u.collect.add(0, g.id);
            }
        }
        return ok(add ? "收藏成功" : "已取消收藏", map("collect_status", add ? 1 : 0));
    }

    // ---- cart ----

    private Reply cart(JsonObject q) {
        User u = user(q);
        Map<String, List<Object>> stores = new LinkedHashMap<>();
        List<Object> invalid = new ArrayList<>();
        for (CartLine c : seed.cart) {
            if (c.user == u.id) {
                Goods g = goods(c.goods);
                Map<String, Object> item = map("cart_id", c.id, "goods_id", g.id, "goods_name", g.name, "goods_num", c.num,
                        "goods_picter", img(g), "goods_price", price(g, c.sku), "prom_type", isFlash(g, c.sku) ? 1 : 0,
                        "spec_key", c.sku, "spec_name", specName(g, c.sku));
                if (g.off || stock(g, c.sku) <= 0) {
                    invalid.add(item);
                } else {
                    stores.computeIfAbsent(shop(g).storehouse, k -> new ArrayList<>()).add(item);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : stores.entrySet()) {
            list.add(map("storehouse_name", e.getKey(), "goods_list", e.getValue()));
        }
        return ok(map("list", list, "invalid", invalid));
    }

    private Reply operateCart(JsonObject q) {
        User u = user(q);
        int n = num(q, "goods_num");
        if (n < 1) {
            throw new Fail(500103, "请选择加购数量");
        }
        CartLine line = null;
        Goods g;
        String sku;
        if (num(q, "cart_id") != 0) {
            line = cartLine(u, num(q, "cart_id"));
            if (line == null) {
                throw new Fail(500110, "添加|编辑购物车失败");
            }
            g = goods(line.goods);
            sku = line.sku;
        } else {
            g = goods(num(q, "goods_id"));
            if (g == null || g.off) {
                throw new Fail(500105, "加购商品不存在");
            }
            sku = sku(g, str(q, "sku_id"));
            for (CartLine c : seed.cart) {
                if (c.user == u.id && c.goods == g.id && c.sku.equals(sku)) {
                    line = c;
                    n += c.num;
                }
            }
        }
        if (stock(g, sku) < n) {
            throw new Fail(500109, "商品库存不足");
        }
        int pieces = n;
        for (CartLine c : seed.cart) {
            pieces += c.user == u.id && c != line ? c.num : 0;
        }
        if (pieces > 50) {
            throw new Fail(500106, "购物车最多只能加入50件商品");
        }
        if (line == null) {
            line = new CartLine();
            line.id = ++nextId;
            line.user = u.id;
            line.goods = g.id;
            line.sku = sku;
            seed.cart.add(line);
        }
        line.num = n;
        return ok(map());
    }

    private Reply reportCart(JsonObject q) {
        User u = user(q);
        JsonArray list = arr(q, "goods_list");
        if (list.size() == 0) {
            throw new Fail(300004, "购物车没有选中商品");
        }
        Set<Boolean> kinds = new HashSet<>();
        for (JsonElement e : list) {
            CartLine c = cartLine(u, num(e.getAsJsonObject(), "cart_id"));
            if (c == null) {
                throw new Fail(500203, "提交上报数据操作异常");
            }
            if (goods(c.goods).off || stock(goods(c.goods), c.sku) <= 0) {
                throw new Fail(500201, "商品数据请求有误");
            }
            c.num = Math.max(1, num(e.getAsJsonObject(), "goods_num"));
            kinds.add(isFlash(goods(c.goods), c.sku));
        }
        if (kinds.size() > 1) {
            throw new Fail(500202, "普通不能和抢购商品同时提交");
        }
        return ok(map("type", kinds.contains(true) ? 1 : 0));
    }

    private Reply checkStock(JsonObject q) {
        user(q);
        for (JsonElement e : arr(q, "goods_list")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = goods(num(o, "goods_id"));
            if (g == null || g.off) {
                throw new Fail(500201, "商品数据请求有误");
            }
            checkBuy(g, sku(g, str(o, "spec_key")), num(o, "goods_num"));
        }
        return ok(map());
    }

    /** Throws the app's error when n pieces of this goods/sku cannot be bought now. */
    private static void checkBuy(Goods g, String sku, int n) {
        if (isFlash(g, sku)) {
            int state = flashState(g);
            if (state == 0) {
                throw new Fail(300504, "此商品抢购还未开始");
            }
            if (state == 2) {
                throw new Fail(300505, "此商品已过抢购时间");
            }
            if (g.flash.stock <= 0) {
                throw new Fail(300507, "此商品已抢完");
            }
            if (g.flash.max > 0 && n > g.flash.max) {
                throw new Fail(300506, "商品抢购数量超过限制");
            }
        }
        if (stock(g, sku) < n) {
            throw new Fail(300005, "商品库存不足");
        }
    }

    private Reply deleteCart(JsonObject q) {
        User u = user(q);
        Set<Integer> ids = new HashSet<>();
        for (String id : str(q, "cart_id").split(",")) {
            ids.add(toInt(id));
        }
        if (!seed.cart.removeIf(c -> c.user == u.id && ids.contains(c.id))) {
            throw new Fail(500401, "购物车商品删除失败");
        }
        return ok("删除成功", map());
    }

    private CartLine cartLine(User u, int id) {
        return find(seed.cart, c -> c.user == u.id && c.id == id);
    }

    /** The sku key as stored: "" for goods without specs ("0" or empty in requests); an unknown key is an error. */
    private static String sku(Goods g, String sku) {
        if (g.skus == null) {
            return "";
        }
        if (!g.skus.containsKey(sku)) {
            throw new Fail(500201, "请选择商品规格");
        }
        return sku;
    }

    // ---- orders ----

    /** The lines of goods_id/goods_num/goods_spec entries at today's prices. */
    private List<Line> lines(JsonArray list) {
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Goods g = goods(num(o, "goods_id"));
            if (g == null || g.off) {
                throw new Fail(500201, "商品数据请求有误");
            }
            Line l = new Line();
            l.goods = g.id;
            l.sku = sku(g, str(o, "goods_spec"));
            l.num = Math.max(1, num(o, "goods_num"));
            l.price = price(g, l.sku);
            l.flash = flashNow(g, l.sku);
            lines.add(l);
        }
        return lines;
    }

    private Reply orderInfo(JsonObject q) {
        User u = user(q);
        Order o = new Order();
        o.goods = lines(arr(q, "goods"));
        total(o);
        Address a = ownAddress(u, num(q, "address_id"));
        if (a == null) {
            a = find(seed.addresses, x -> x.user == u.id && x.is_default == 1);
        }
        return ok(map("address_id", a == null ? 0 : a.id, "consignee", a == null ? "" : a.consignee,
                "phone", a == null ? "" : a.phone, "address", a == null ? "" : addressText(a),
                "goods_list", stores(o.goods), "goods_price", o.goods_total, "shipping", o.shipping,
                "order_price", round(o.goods_total + o.shipping)));
    }

    private List<Object> stores(List<Line> lines) {
        Map<String, List<Object>> stores = new LinkedHashMap<>();
        for (Line l : lines) {
            stores.computeIfAbsent(shop(goods(l.goods)).storehouse, k -> new ArrayList<>()).add(orderGoods(l));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : stores.entrySet()) {
            list.add(map("storehouse_name", e.getKey(), "goods", e.getValue()));
        }
        return list;
    }

    private Map<String, Object> orderGoods(Line l) {
        Goods g = goods(l.goods);
        return map("goods_id", g.id, "goods_name", g.name, "goods_num", l.num, "goods_img", img(g), "goods_picter", img(g),
                "goods_price", money(l.price), "price", l.price, "spec_key", l.sku, "spec_key_name", specName(g, l.sku),
                "spec_info", specName(g, l.sku));
    }

    /** Goods total, shipping (8 below 99 when real goods are in it) and the amount after the coupon. */
    private void total(Order o) {
        double sum = 0;
        boolean real = false;
        for (Line l : o.goods) {
            sum += l.price * l.num;
            real |= goods(l.goods).virtual == null;
        }
        o.goods_total = round(sum);
        o.shipping = real && sum < 99 ? 8 : 0;
        o.amount = round(Math.max(0, o.goods_total + o.shipping - o.coupon_price));
    }

    /** Checks stock and the coupon, takes the stock and files a new unpaid order. */
    private Order newOrder(User u, List<Line> lines, int couponId, boolean virtual) {
        if (lines.isEmpty()) {
            throw new Fail(300004, "购物车没有选中商品");
        }
        for (Line l : lines) {
            checkBuy(goods(l.goods), l.sku, l.num);
        }
        Order o = new Order();
        o.goods = lines;
        o.virtual = virtual;
        total(o);
        if (couponId != 0) {
            Coupon c = find(seed.coupons, x -> x.id == couponId && x.user == u.id);
            if (c == null || couponStatus(c) != 0 || kind(c).condition > o.goods_total) {
                throw new Fail(300008, "优惠券不可用");
            }
            c.used = 1;
            o.coupon = c.id;
            o.coupon_price = Math.min(kind(c).money, o.goods_total);
            total(o);
        }
        for (Line l : lines) {
            take(goods(l.goods), l, 1);
        }
        o.no = format(System.currentTimeMillis() / 1000, "yyyyMMddHHmmss") + String.format("%04d", ++nextId % 10000);
        o.user = u.id;
        o.time = now();
        o.track.add(new String[]{o.time, "您的订单已提交，等待付款"});
        seed.orders.add(o);
        return o;
    }

    /** Takes (sign 1) or gives back (sign -1) the line's pieces from the stock it was sold from. */
    private static void take(Goods g, Line l, int sign) {
        int n = sign * l.num;
        if (l.flash) {
            g.flash.stock -= n;
            g.flash.sold += n;
        } else if (g.skus != null) {
            g.skus.get(l.sku).stock -= n;
        } else {
            g.stock -= n;
        }
        g.sales += n;
    }

    private Reply submitOrder(JsonObject q) {
        User u = user(q);
        List<Line> lines = lines(arr(q, "goods_list"));
        Address a = ownAddress(u, num(q, "address_id"));
        if (a == null) {
            throw new Fail(300006, "请选择收货地址信息");
        }
        Order o = newOrder(u, lines, num(q, "coupon_id"), false);
        o.consignee = a.consignee;
        o.phone = a.phone;
        o.address_text = addressText(a);
        if (num(q, "is_buy_now") == 0) {
            for (Line l : lines) {
                seed.cart.removeIf(c -> c.user == u.id && c.goods == l.goods && c.sku.equals(l.sku));
            }
        }
        return ok("订单提交成功", map("order_no", o.no, "order_amount", o.amount));
    }

    private Reply submitVirtualOrder(JsonObject q) {
        User u = user(q);
        Goods g = goods(num(q, "goods_id"));
        if (g == null || g.off || g.virtual == null) {
            throw new Fail(500201, "商品数据请求有误");
        }
        String account = str(q, "recharge_account").trim();
        if (account.isEmpty() && !g.virtual.platform_name.isEmpty()) {
            throw new Fail(301001, "请输入账号或手机号");
        }
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", g.id);
        line.addProperty("goods_num", str(q, "goods_num"));
        line.addProperty("goods_spec", str(q, "goods_spec"));
        JsonArray list = new JsonArray();
        list.add(line);
        Order o = newOrder(u, lines(list), 0, true);
        o.account = account;
        o.platform = str(q, "recharge_platform");
        o.phone = account;
        return ok("订单提交成功", map("order_no", o.no, "order_amount", o.amount));
    }

    private Reply orderList(JsonObject q) {
        User u = user(q);
        int status = num(q, "order_status");
        List<Order> found = new ArrayList<>();
        for (Order o : seed.orders) {
            boolean match = status == -1 || (status == 12 ? o.status == 2 && o.evaluated == 0 : o.status == status);
            if (o.user == u.id && !o.charge && match) {
                found.add(0, o);
            }
        }
        int page = Math.max(1, num(q, "page"));
        int limit = limit(q, "limit", 15);
        List<Object> list = new ArrayList<>();
        for (Order o : page(found, page, limit)) {
            List<Object> goods = new ArrayList<>();
            int pieces = 0;
            for (Line l : o.goods) {
                goods.add(orderGoods(l));
                pieces += l.num;
            }
            list.add(map("order_no", o.no, "order_time", o.time, "order_status", o.status, "order_status_txt", statusText(o),
                    "order_amount", money(o.amount), "goods_total_num", pieces, "is_evaluate", o.evaluated,
                    "goods_list", goods, "is_fictitious", o.virtual ? 1 : 0, "type", o.virtual ? "fictitious" : "real",
                    "fictitious_type", o.virtual ? goods(o.goods.get(0).goods).virtual.recharge_type : 0));
        }
        return ok(map("order_total", found.size(), "page", page, "limit", limit, "order_list", list));
    }

    private Reply orderDetail(JsonObject q) {
        Order o = order(user(q), str(q, "order_no"));
        List<Object> goods = new ArrayList<>();
        int pieces = 0;
        for (Line l : o.goods) {
            goods.add(orderGoods(l));
            pieces += l.num;
        }
        String[] desc = {"请尽快完成付款", "仓库正在备货，请耐心等待", "交易已完成，感谢您的购买", "订单已取消"};
        Object fictitious = new ArrayList<>();
        if (o.virtual) {
            fictitious = map("fictitious_type", goods(o.goods.get(0).goods).virtual.recharge_type,
                    "recharge_platform", o.platform, "recharge_account", o.account, "account_name", 0);
        }
        return ok(map("order_no", o.no, "order_time", o.time, "order_status", o.status, "order_status_txt", statusText(o),
                "order_desc", o.status == 11 ? "包裹正在配送中，请注意查收" : desc[o.status], "goods_list", goods,
                "goods_total_num", pieces, "goods_total", money(o.goods_total), "shipping_price", money(o.shipping),
                "coupon_price", money(o.coupon_price), "order_amount", money(o.amount), "is_evaluate", o.evaluated,
                "is_fictitious", o.virtual ? 1 : 0, "fictitious", fictitious, "express", o.express,
                "express_no", o.express.isEmpty() ? "" : "SF" + o.no.substring(6), "real_name", o.consignee,
                "phone", o.phone, "address_info", o.address_text));
    }

    private static String statusText(Order o) {
        switch (o.status) {
            case 0: return "待付款";
            case 1: return "待发货";
            case 11: return "待收货";
            case 2: return o.evaluated == 0 ? "待评价" : "已完成";
            default: return "已取消";
        }
    }

    private Reply changeOrder(JsonObject q) {
        User u = user(q);
        Order o = order(u, str(q, "order_no"));
        int type = num(q, "type");
        if (type == 1 && o.status == 0) {
            o.status = 3;
            for (Line l : o.goods) {
                take(goods(l.goods), l, -1);
            }
            for (Coupon c : seed.coupons) {
                c.used = c.id == o.coupon && c.user == u.id ? 0 : c.used;
            }
            o.track.add(new String[]{now(), "订单已取消"});
            return ok("订单已取消", map());
        }
        if (type == 2 && o.status == 11) {
            o.status = 2;
            o.track.add(new String[]{now(), "您已确认收货，感谢您的购买"});
            return ok("确认收货成功", map());
        }
        throw new Fail(300601, "订单状态已变更，请刷新后重试");
    }

    private Reply shipping(JsonObject q) {
        Order o = order(user(q), str(q, "order_no"));
        List<Object> list = new ArrayList<>();
        for (String[] t : o.track) {
            list.add(0, map("time", t[0], "content", t[1]));
        }
        return ok(map("order_no", o.no, "logistics_name", o.express, "list", list));
    }

    private Reply evaluate(JsonObject q) {
        User u = user(q);
        Order o = order(u, str(q, "order_no"));
        if (o.status != 2 || o.evaluated == 1) {
            throw new Fail(300401, "该订单不能评价");
        }
        JsonArray list = arr(q, "goods_list");
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "content").trim().isEmpty()) {
                throw new Fail(300402, "请填写评价内容");
            }
        }
        boolean anonymous = num(q, "is_real_time") == 1;
        for (JsonElement e : list) {
            Comment c = new Comment();
            c.goods = num(e.getAsJsonObject(), "goods_id");
            for (Line l : o.goods) {
                c.goods = c.goods == 0 ? l.goods : c.goods;
            }
            c.nickname = anonymous ? "匿名用户" : u.nickname;
            c.head = anonymous ? "" : u.head;
            c.content = str(e.getAsJsonObject(), "content").trim();
            c.time = now();
            seed.comments.add(c);
        }
        o.evaluated = 1;
        return ok("评价成功", map());
    }

    private Reply cardCodes(JsonObject q) {
        Order o = order(user(q), str(q, "order_no"));
        if (!o.virtual || o.card_pwd.isEmpty()) {
            throw new Fail(301101, "订单尚未支付或没有卡密");
        }
        return ok(map("goods_name", goods(o.goods.get(0).goods).name, "pay_amount", money(o.amount),
                "card_number", o.card_number, "card_pwd", o.card_pwd, "card_over_time", o.card_over));
    }

    private Order order(User u, String no) {
        Order o = find(seed.orders, x -> x.user == u.id && x.no.equals(no));
        if (o == null) {
            throw new Fail(300201, "订单不存在");
        }
        return o;
    }

    // ---- payment ----

    private Reply paySources(JsonObject q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        if (num(q, "pay_source") != 2) {
            list.add(map("pay_type", 10003, "name", "余额支付", "icon", url("img/64x64/ffa000.png"), "price", round(u.money),
                    "describe", "可用余额"));
        }
        list.add(map("pay_type", 10001, "name", "支付宝", "icon", url("img/64x64/1677ff.png"), "price", 0,
                "describe", "推荐有支付宝账号的用户使用"));
        list.add(map("pay_type", 10002, "name", "微信支付", "icon", url("img/64x64/07c160.png"), "price", 0,
                "describe", "推荐安装微信5.0及以上版本的用户使用"));
        return ok(list);
    }

    private Reply prePay(JsonObject q) {
        User u = user(q);
        Order o = order(u, str(q, "order_no"));
        if (o.status != 0) {
            throw new Fail(301201, "订单已支付或已取消");
        }
        int type = num(q, "pay_type");
        if (type == 10003 && !o.charge) {
            if (u.money < o.amount) {
                throw new Fail(301202, "余额不足");
            }
            u.money = round(u.money - o.amount);
            paid(o);
            return ok("支付成功", map());
        }
        String amount = money(o.amount);
        String nonce = newToken();
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (type == 10001) {
            o.pay_type = type;
            // This stub builds the Alipay order string itself and signs it with ShopServer.md5.
            // Alipay's app payment expects a string signed with the merchant's RSA private key,
            // and naming its sign_type, so the Alipay client cannot complete a payment from it.
            String params = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                    + "&biz_content={\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"订单" + o.no + "\"}";
            return ok(map("alipay_data", map("pay_param_str", params, "sign", ShopServer.md5(params))));
        }
        if (type == 10002) {
            o.pay_type = type;
            // In WeChat Pay the prepay_id comes back from WeChat's order API. This stub makes one
            // locally from the order number and the nonce, so WeChat's client has no order to pay
            // against.
            String prepay = "wx" + o.no + nonce.substring(0, 8);
            return ok(map("wechat_data", map("app_id", "wx0000000000000000", "partner_id", "1900000000", "prepay_id", prepay,
                    "package", "Sign=WXPay", "nonce_str", nonce, "time_stamp", stamp,
                    "pay_sign", ShopServer.md5(prepay + nonce + stamp).toUpperCase())));
        }
        throw new Fail(301203, "请选择支付方式");
    }

    /** The gateway's answer as the app passes it on: 1 paid (for an order sent to a gateway), else it stays unpaid. */
    private Reply payResult(JsonObject q) {
        Order o = order(user(q), str(q, "order_no"));
        if (num(q, "pay_status") == 1 && o.status == 0 && o.pay_type != 0) {
            paid(o);
        }
        return ok(map());
    }

    /** Marks the order paid: real goods wait for shipping, virtual ones are delivered, a charge fills the balance. */
    private void paid(Order o) {
        User u = userById(o.user);
        String time = now();
        if (o.charge) {
            o.status = 2;
            u.money = round(u.money + o.amount);
            Purchase p = new Purchase();
            p.user = u.id;
            p.name = "购物卡充值";
            p.time = time;
            p.amount = o.amount;
            seed.purchases.add(p);
        } else if (o.virtual) {
            deliver(o, time);
        } else {
            o.status = 1;
            o.track.add(new String[]{time, "您的订单已付款，仓库正在备货"});
        }
        Message msg = new Message();
        msg.id = ++nextId;
        msg.user = u.id;
        msg.title = o.charge ? "充值成功" : "支付成功";
        msg.content = (o.charge ? "购物卡充值" : "您的订单" + o.no) + "已支付成功，金额¥" + money(o.amount);
        msg.time = time;
        seed.messages.add(msg);
    }

    /** A paid virtual order is done at once: official card codes (recharge_type 4) are issued, other kinds are topped up. */
    private void deliver(Order o, String time) {
        o.status = 2;
        if (goods(o.goods.get(0).goods).virtual.recharge_type == 4) {
            o.card_number = "KM" + o.no.substring(4);
            o.card_pwd = newToken().substring(0, 16).toUpperCase().replaceAll("(.{4})(?!$)", "$1-");
            o.card_over = format(System.currentTimeMillis() / 1000 + 365L * 24 * 3600, "yyyy-MM-dd");
        }
        o.track.add(new String[]{time, o.card_pwd.isEmpty() ? "充值已到账" : "支付成功，卡密已发放"});
    }

    /** The seeded orders past shipping went out with this carrier. */
    private static void ship(Order o, String time) {
        o.express = "顺丰速运";
        o.track.add(new String[]{time, "您的包裹已由顺丰速运揽收，正在派送"});
    }

    private Reply preCharge(JsonObject q) {
        User u = user(q);
        double amount = round(dbl(q, "pay_amount"));
        if (amount <= 0) {
            throw new Fail(301301, "请输入正确的充值金额");
        }
        Order o = new Order();
        o.no = "CZ" + format(System.currentTimeMillis() / 1000, "yyyyMMddHHmmss") + String.format("%04d", ++nextId % 10000);
        o.user = u.id;
        o.charge = true;
        o.time = now();
        o.amount = amount;
        seed.orders.add(o);
        return ok(map("order_no", o.no, "order_time", o.time, "pay_amount", amount));
    }

    private Reply purchases(JsonObject q) {
        User u = user(q);
        List<Object> list = new ArrayList<>();
        for (Purchase p : seed.purchases) {
            if (p.user == u.id) {
                list.add(0, map("name", p.name, "complete_time", p.time, "pay_amount", p.amount));
            }
        }
        // the balance that top-ups raise and 余额支付 spends
        return ok(map("list", list, "total_amount", round(u.money)));
    }

    // ---- coupons ----

    private Reply myCoupons(JsonObject q) {
        User u = user(q);
        int status = num(q, "coupon_status");
        List<Object> list = new ArrayList<>();
        for (Coupon c : seed.coupons) {
            if (c.user == u.id && couponStatus(c) == status) {
                list.add(coupon(c));
            }
        }
        return ok(map("list", list));
    }

    /** coupon_status 1: the unused coupons this order amount can use; 2: the unused ones it cannot. */
    private Reply couponsForOrder(JsonObject q) {
        User u = user(q);
        double amount = dbl(q, "order_amount");
        boolean usable = num(q, "coupon_status") == 1;
        List<Object> list = new ArrayList<>();
        for (Coupon c : seed.coupons) {
            if (c.user == u.id && couponStatus(c) == 0 && (kind(c).condition <= amount) == usable) {
                list.add(coupon(c));
            }
        }
        return ok(map("list", list));
    }

    private Reply newCouponStatus(JsonObject q) {
        User u = userOrNull(q);
        if (u != null && u.new_coupon) {
            throw new Fail(201201, "您已领取过新人优惠券");
        }
        return ok(map());
    }

    private Reply takeNewCoupon(JsonObject q) {
        User u = user(q);
        if (u.new_coupon) {
            throw new Fail(201201, "您已领取过新人优惠券");
        }
        for (CouponKind k : seed.coupon_kinds) {
            if (k.new_user) {
                give(u, k);
            }
        }
        u.new_coupon = true;
        return ok("领取成功", map());
    }

    private Reply redeem(JsonObject q) {
        User u = user(q);
        String code = str(q, "coupon_code").trim();
        for (CouponKind k : seed.coupon_kinds) {
            if (!k.code.isEmpty() && k.code.equalsIgnoreCase(code)) {
                if (!u.redeemed.add(k.code)) {
                    throw new Fail(201902, "该兑换码已兑换过");
                }
                give(u, k);
                return ok("兑换成功", map());
            }
        }
        throw new Fail(201901, "兑换码不存在");
    }

    private void give(User u, CouponKind k) {
        Coupon c = new Coupon();
        c.id = ++nextId;
        c.user = u.id;
        c.kind = k.id;
        long now = System.currentTimeMillis() / 1000;
        c.start = format(now, "yyyy.MM.dd");
        c.over = format(now + k.days * 24L * 3600, "yyyy.MM.dd");
        seed.coupons.add(c);
    }

    /** 0 usable, 1 used, 2 expired. */
    private static int couponStatus(Coupon c) {
        return c.used == 1 ? 1 : c.over.compareTo(format(System.currentTimeMillis() / 1000, "yyyy.MM.dd")) < 0 ? 2 : 0;
    }

    private CouponKind kind(Coupon c) {
        return find(seed.coupon_kinds, k -> k.id == c.kind);
    }

    private Map<String, Object> coupon(Coupon c) {
        return map("id", c.id, "name", kind(c).name, "money", kind(c).money, "start_time", c.start, "over_time", c.over,
                "coupon_status", couponStatus(c));
    }

    // ---- addresses ----

    private Reply regions(JsonObject q) {
        String parent = String.valueOf(num(q, "region_id"));
        List<Object> list = new ArrayList<>();
        for (String[] r : seed.regions) {
            if (r[1].equals(parent)) {
                list.add(map("region_id", Integer.parseInt(r[0]), "region_name", r[2]));
            }
        }
        return ok(list);
    }

    private Reply addresses(JsonObject q) {
        User u = user(q);
        List<Address> own = new ArrayList<>();
        for (Address a : seed.addresses) {
            if (a.user == u.id) {
                own.add(a.is_default == 1 ? 0 : own.size(), a);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Address a : page(own, num(q, "page"), limit(q, "limit", 15))) {
            list.add(map("address_id", a.id, "consignee", a.consignee, "phone", a.phone, "address", addressText(a),
                    "is_default", a.is_default));
        }
        return ok(map("list", list));
    }

    private Reply saveAddress(JsonObject q) {
        User u = user(q);
        Address a;
        if (num(q, "address_id") == 0) {
            a = new Address();
            a.id = ++nextId;
            a.user = u.id;
        } else {
            a = ownAddress(u, num(q, "address_id"));
            if (a == null) {
                throw new Fail(40020, "收货地址编辑失败");
            }
        }
        if (num(q, "province") != 0) {
            a.province = num(q, "province");
            a.city = num(q, "city");
            a.district = num(q, "district");
        }
        a.consignee = str(q, "consignee");
        a.phone = str(q, "phone");
        a.address = str(q, "address");
        if (a.consignee.isEmpty() || a.phone.isEmpty() || a.address.isEmpty() || region(a.district) == null) {
            throw new Fail(400207, "请填写完整的收货地址");
        }
        if (!seed.addresses.contains(a)) {
            seed.addresses.add(a);
        }
        a.is_default = num(q, "is_default") == 1 ? 1 : 0;
        for (Address x : seed.addresses) {
            x.is_default = x.user == u.id && x != a && a.is_default == 1 ? 0 : x.is_default;
        }
        return ok("保存成功", map());
    }

    private Reply queryAddress(JsonObject q) {
        Address a = ownAddress(user(q), num(q, "address_id"));
        if (a == null) {
            throw new Fail(400301, "收货地址不存在");
        }
        return ok(map("consignee", a.consignee, "phone", a.phone, "address", a.address, "province", a.province,
                "city", a.city, "district", a.district, "province_name", region(a.province), "city_name", region(a.city),
                "district_name", region(a.district)));
    }

    private Reply deleteAddress(JsonObject q) {
        User u = user(q);
        Address a = ownAddress(u, num(q, "address_id"));
        if (a == null) {
            throw new Fail(400401, "收货地址删除失败");
        }
        seed.addresses.remove(a);
        for (Address x : seed.addresses) {
            if (a.is_default == 1 && x.user == u.id) {
                x.is_default = 1;
                break;
            }
        }
        return ok("删除成功", map());
    }

    private Address ownAddress(User u, int id) {
        return find(seed.addresses, a -> a.user == u.id && a.id == id);
    }

    private String region(int id) {
        String[] r = find(seed.regions, x -> x[0].equals(String.valueOf(id)));
        return r == null ? null : r[2];
    }

    /** "省 市 区 街道", the form the address list splits on spaces. */
    private String addressText(Address a) {
        return region(a.province) + " " + region(a.city) + " " + region(a.district) + " " + a.address;
    }

    // ---- messages ----

    private Reply unreadCount(JsonObject q) {
        User u = user(q);
        int n = 0;
        for (Message msg : seed.messages) {
            n += msg.user == u.id && msg.read == 0 ? 1 : 0;
        }
        return ok(map("unread_count", n));
    }

    private Reply messages(JsonObject q) {
        User u = user(q);
        List<Message> own = new ArrayList<>();
        for (Message msg : seed.messages) {
            if (msg.user == u.id) {
                own.add(0, msg);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Message msg : page(own, num(q, "page"), limit(q, "size", 15))) {
            // The app reads is_unread 1 as "already read".
            list.add(map("id", msg.id, "title", msg.title, "content", msg.content, "type", 1, "type_sub_status", 0,
                    "target_id", "", "is_unread", msg.read, "create_time", msg.time));
        }
        return ok(map("notices", list));
    }

    private Reply markRead(JsonObject q) {
        User u = user(q);
        for (String id : str(q, "notice_ids").split(",")) {
            for (Message msg : seed.messages) {
                msg.read = msg.user == u.id && msg.id == toInt(id) ? 1 : msg.read;
            }
        }
        return ok(map());
    }

    private Reply reserve(JsonObject q) {
        User u = user(q);
        Goods g = goods(num(q, "goods_id"));
        if (g == null || g.flash == null) {
            throw new Fail(300503, "此商品不是抢购商品");
        }
        String key = g.id + "_" + str(q, "spec_key");
        if (num(q, "type") == 1) {
            u.reserved.add(key);
            return ok("预约成功", map());
        }
        u.reserved.remove(key);
        return ok("取消成功", map());
    }

    // ---- helpers ----

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T x : list) {
            if (test.test(x)) {
                return x;
            }
        }
        return null;
    }

    private User userOrNull(JsonObject q) {
        Integer id = tokens.get(str(q, "login_token"));
        return id == null ? null : userById(id);
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private String img(Goods g) {
        return url(g.images.get(0));
    }

    private String newToken() {
        StringBuilder b = new StringBuilder();
        while (b.length() < 32) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    private static Reply ok(Object data) {
        return new Reply("成功", data);
    }

    private static Reply ok(String msg, Object data) {
        return new Reply(msg, data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static int limit(JsonObject q, String key, int def) {
        return num(q, key) > 0 ? num(q, key) : def;
    }

    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject q, String key) {
        return toInt(str(q, key));
    }

    private static double dbl(JsonObject q, String key) {
        try {
            return Double.parseDouble(str(q, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return format(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
