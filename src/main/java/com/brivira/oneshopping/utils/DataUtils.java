/*
 * Turns server cart and order data into two-level MultiItemEntity lists, where each store becomes
 * a header entry holding its goods as child entries. It also keeps maps of checked cart goods and
 * checked list positions up to date. The checked-goods map filled by operateCartGoodsMap is the
 * input that buildReportReq later turns into a cart report request, so both rely on the same
 * cart-id keys.
 */
package com.brivira.oneshopping.utils;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.ReportCartRequest;
import com.brivira.oneshopping.http.request.bean.OrderInfo;
import com.brivira.oneshopping.http.request.bean.Orders;
import com.brivira.oneshopping.http.request.bean.ReportGoods;
import com.brivira.oneshopping.http.response.GetCartResponse;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.response.bean.CartList;
import com.brivira.oneshopping.http.response.bean.GoodsComment;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.http.response.bean.Store;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;
import com.brivira.oneshopping.main.cart.bean.Level0Item;
import com.brivira.oneshopping.main.cart.bean.Person;
import com.brivira.oneshopping.main.order.bean.OrderLevel0Item;
import com.brivira.oneshopping.main.order.bean.OrderPerson;
import com.brivira.oneshopping.main.user.bean.ServeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataUtils {

    /**
     * Six fixed labels, returned as a new list in this order on every call, so callers may modify
     * the result freely.
     */
    public static List<ServeBean> getData() {
        List<ServeBean> beanList = new ArrayList<>();
        beanList.add(new ServeBean("我的钱包"));
        beanList.add(new ServeBean("我的收藏"));
        beanList.add(new ServeBean("地址管理"));
        beanList.add(new ServeBean("优惠券"));
        beanList.add(new ServeBean("分享App"));
        beanList.add(new ServeBean("客服中心"));
        return beanList;
    }

    /**
     * Returns null for both a null list and an empty list, so callers must null-check the result
     * either way.
     */
    public static GoodsComment getFirstComment(List<GoodsComment> comments) {
        if (comments != null && comments.size() > 0) {
            return comments.get(0);
        }
        return null;
    }

    /**
     * A null response logs and returns null, but a response with no stores and no invalid goods
     * returns an empty list.
     */
    public static ArrayList<MultiItemEntity> formatData(GetCartResponse response) {
        if (response == null) {
            LogUtils.i("被格式化的购物车数据不能为空!");
            return null;
        }

        //构建数据
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        List<CartList> cartList = response.getList();
        if (cartList != null && cartList.size() > 0) {
            int size = cartList.size();

            for (int i = 0; i < size; i++) {
                CartList _cart = cartList.get(i);
                // Each store gets one header, even if it has no goods; for example, two stores
                // with 3 and 1 goods plus 2 invalid goods give 3 top-level entries.
                Level0Item item = new Level0Item(false, false, _cart.getStorehouse_name(), true);
                List<CartGoods> goodsList = _cart.getGoods_list();
                if (goodsList != null && goodsList.size() > 0) {
                    int goodsSize = goodsList.size();
                    for (int j = 0; j < goodsSize; j++) {
                        item.addSubItem(new Person(false, goodsList.get(j), true));
                    }
                }

                list.add(item);
            }
        }

        // Invalid goods are gathered under one extra header added after all stores, built with
        // different flag values than the store headers and their children.
        List<CartGoods> invalid = response.getInvalid();
        if (invalid != null && invalid.size() > 0) {
            Level0Item invalidItem = new Level0Item(false, true, "无效商品", false);
            for (CartGoods goods : invalid) {
                invalidItem.addSubItem(new Person(false, goods, false));
            }

            list.add(invalidItem);
        }
        return list;
    }

    /**
     * Same store and goods grouping as the cart version, but it also collects the data needed to
     * ask for coupons, returning both lists together in one SolveBugObj.
     */
    public static SolveBugObj formatData(List<Store> cartList) {
        if (cartList == null) {
            LogUtils.i("被格式化的购物车数据不能为空!");
            return null;
        }

        //构建数据
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // A flat list across all stores in store-then-goods order; an empty store list gives an
        // object holding two empty lists.
        List<SolveBugObj.RequestCouponObj> objList = new ArrayList<>();
        if (cartList != null && cartList.size() > 0) {
            int size = cartList.size();

            for (int i = 0; i < size; i++) {
                Store _cart = cartList.get(i);
                OrderLevel0Item item = new OrderLevel0Item(false, false, _cart.getStorehouse_name(), true);
                List<OrderGoods> goodsList = _cart.getGoods();
                if (goodsList != null && goodsList.size() > 0) {
                    int goodsSize = goodsList.size();
                    for (int j = 0; j < goodsSize; j++) {
                        OrderGoods orderGoods = goodsList.get(j);
                        item.addSubItem(new OrderPerson(false, orderGoods, true));

                        SolveBugObj.RequestCouponObj requestCouponObj = new SolveBugObj.RequestCouponObj();
                        requestCouponObj.setGoods_id(orderGoods.getGoods_id());
                        requestCouponObj.setBuy_num(orderGoods.getGoods_num());
                        requestCouponObj.setSku_id(orderGoods.getSpec_key());
                        // Price is sent as text produced by string concatenation of whatever
                        // getPrice returns.
                        requestCouponObj.setGoods_price(orderGoods.getPrice() + "");
                        objList.add(requestCouponObj);
                    }
                }

                list.add(item);
            }
        }

        SolveBugObj solveBugObj = new SolveBugObj();
        solveBugObj.list = list;
        solveBugObj.objList = objList;
        return solveBugObj;
    }


    /**
     * Keyed by cart id, so checking the same goods twice just replaces its entry, and unchecking
     * removes it whether or not it was present.
     */
    public static void operateCartGoodsMap(Map<Integer, CartGoods> datas, Person person) {
        if (person.isChecked) { //选中状态
            datas.put(person.goods.getCart_id(), person.goods);
        } else {
            datas.remove(person.goods.getCart_id());
        }
    }

    /**
     * Records checked adapter positions with the position as both key and value; entities of any
     * other item type leave the map untouched.
     */
    public static void operateCartPosMap(Map<Integer, Integer> posData, MultiItemEntity entity, int pos) {
        int type = entity.getItemType();
        if (type == CartAdapter.TYPE_LEVEL_0) {
            Level0Item level0Item = (Level0Item) entity;
            if (level0Item.isChecked) {
                posData.put(pos, pos);
            } else {
                posData.remove(pos);
            }
        } else if (type == CartAdapter.TYPE_PERSON) {
            Person person = (Person) entity;
            if (person.isChecked) {
                posData.put(pos, pos);
            } else {
                posData.remove(pos);
            }
        }

    }

    /**
     * Copies only id, quantity and spec of each ordered good, keeping the request's order.
     */
    public static List<Orders> formatData(OrderInfoRequest infoRequest) {
        List<Orders> orders = new ArrayList<>();
        for (OrderInfo orderInfo : infoRequest.getGoods()) {
            Orders order = new Orders();
            order.setGoods_id(orderInfo.getGoods_id());
            order.setGoods_num(orderInfo.getGoods_num());
            order.setGoods_spec(orderInfo.getGoods_spec());
            orders.add(order);
        }
        return orders;
    }

    /**
     * Builds a report holding one entry per map value, with the current login token attached.
     */
    public static ReportCartRequest buildReportReq(Map<Integer, CartGoods> datas) {
        ReportCartRequest reportCartRequest = new ReportCartRequest();
        reportCartRequest.setLogin_token(UserUtils.getToken());

        List<ReportGoods> goodsList = new ArrayList<>();
        // Entries follow the map's key-set iteration order, so the request order depends on which
        // Map implementation the caller passes.
        Set<Integer> set = datas.keySet();
        for (Integer key : set) {
            ReportGoods reportGoods = new ReportGoods();
            CartGoods goods = datas.get(key);
            reportGoods.setCart_id(goods.getCart_id());
            reportGoods.setGoods_id(goods.getGoods_id());
            reportGoods.setGoods_num(goods.getGoods_num());
            reportGoods.setProm_type(goods.getProm_type());
            // Every reported good is marked selected, because the map only holds goods whose check
            // box is on.
            reportGoods.setSelected(1);
            goodsList.add(reportGoods);
        }

        reportCartRequest.setGoods_list(goodsList);
        return reportCartRequest;
    }
}
