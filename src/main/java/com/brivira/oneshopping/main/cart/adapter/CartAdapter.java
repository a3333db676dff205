/*
 * Renders a two-level shopping cart list in one RecyclerView: header rows (Level0Item) and goods
 * rows (Person), each with its own layout. Binding a row wires its checkbox, quantity buttons and
 * click handlers to the one OnCheckChangeListener set through setListener. Each bind also passes
 * the goodsMap and pos maps through DataUtils and then hands them to that listener. Bulk selection
 * flips isChecked on the data and calls notifyItemChanged. Deleting a header's invalid goods goes
 * through a confirm dialog and a server request, then posts a RefreshCart event to the activity's
 * scope.
 */
package com.brivira.oneshopping.main.cart.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.cart.bean.Level0Item;
import com.brivira.oneshopping.main.cart.bean.Person;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.utils.MyOnClickListener;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.dialog.MyDialog;
import com.github.load.Loading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * 购物车Adapter
 */

public class CartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type constants; Level0Item and Person return these from getItemType, so the adapter
     * picks item_cart_lv0 or item_cart_person for them.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_PERSON = 1;
    private final RecyclerView recycler;
    /**
     * Set through setAct; used as the scope for the RefreshCart event posted after a deletion
     * succeeds.
     */
    Activity activity;
    OnCheckChangeListener listener;
    /**
     * Passed to DataUtils.operateCartGoodsMap with each bound goods row, and handed whole to
     * checkedGoods on every bind.
     */
    public Map<Integer, CartGoods> goodsMap = new HashMap<>();
    /**
     * Passed to DataUtils.operateCartPosMap on every bind; when its size equals the item count,
     * onSelectAll fires.
     */
    public Map<Integer, Integer> pos = new HashMap<>();

    public CartAdapter(List<MultiItemEntity> list, RecyclerView mRecycleView) {
        super(list);
        addItemType(TYPE_LEVEL_0, R.layout.item_cart_lv0);
        addItemType(TYPE_PERSON, R.layout.item_cart_person);
        recycler = mRecycleView;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MultiItemEntity item) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                // The listener is attached before setChecked, so if the recycled checkbox changes
                // state during binding, the callback reports it with this item and its own
                // isChecked value.
                baseViewHolder.setOnCheckedChangeListener(R.id.checkbox, new OnCheckedChangeListener(item,
                        baseViewHolder.getAdapterPosition(), TYPE_LEVEL_0));
                baseViewHolder.setChecked(R.id.checkbox, lv0.isChecked);
                baseViewHolder.setText(R.id.tvTitle, lv0.title);
                // The clear-all area shows only on headers built with isClear true; its click asks
                // for confirmation before deleting that header's children.
                baseViewHolder.setVisible(R.id.rlAllClear, lv0.isClear);
                baseViewHolder.getView(R.id.rlAllClear).setOnClickListener(new MyOnClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        prepareDeleteAllInvalidGoods(lv0.getSubItems());
                    }
                });
                break;
            case TYPE_PERSON:
                Person person = (Person) item;
                baseViewHolder.setOnCheckedChangeListener(R.id.checkbox, new OnCheckedChangeListener(item,
                        baseViewHolder.getAdapterPosition(), TYPE_PERSON));
                baseViewHolder.setChecked(R.id.checkbox, person.isChecked);
                showGoodsInfo(baseViewHolder, person.goods, baseViewHolder.getAdapterPosition());

                DataUtils.operateCartGoodsMap(goodsMap, person);
                break;
        }
        // Runs for both row types after the switch, so pos is updated for headers and goods alike
        // before the listener sees it.
        DataUtils.operateCartPosMap(pos, item, baseViewHolder.getAdapterPosition());
        if (listener != null) {
            // Example: with 2 headers and 5 goods rows, mData has 7 entries, so onSelectAll fires
            // only once pos holds 7 keys.
            if (pos.size() == mData.size()) {
                listener.onSelectAll();
            }
            listener.checkedGoods(goodsMap, pos);
        }
    }

    /**
     * Only the positive button goes on to deleteAllInvalidGoods; the negative one just dismisses
     * the dialog.
     */
    private void prepareDeleteAllInvalidGoods(final List<Person> subItems) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext);
        builder.setMessage("确认要删除无效商品吗?");
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                deleteAllInvalidGoods(subItems);
            }
        });
        builder.create().show();
    }

    private void deleteAllInvalidGoods(List<Person> subItems) {
        // A null or empty list returns before the loading indicator is shown, so no request is
        // sent.
        if (subItems == null||subItems.size()==0)
            return;

        Loading.show(mContext);
        // Joins the cart ids with commas and no trailing separator: ids 12, 15 and 20 become
        // "12,15,20".
        StringBuffer buffer = new StringBuffer();
        int size = subItems.size();
        for (int i = 0; i < size; i++) {
            Person person = subItems.get(i);
            String cart_id = person.goods.getCart_id() + "";
            if (i == 0) {
                buffer.append(cart_id);
            } else {
                buffer.append("," + cart_id);
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("login_token", UserUtils.getToken());
        param.put("cart_id", buffer.toString());

        // Only success is handled here; the cart is not edited locally but reloaded by whatever
        // receives the RefreshCart event in the activity's scope.
        HttpShell.request0(5004, param, new HttpListener<Object>() {

            @Override
            public void onSuccess(Object resp, int rCode, String msg) {
                EventBusActivityScope.getDefault(activity).post(new Event.RefreshCart());
            }
        });

    }

    /**
     * 显示商品基本信息
     *
     * @param baseViewHolder
     * @param goods
     * @param position
     */
    private void showGoodsInfo(final BaseViewHolder baseViewHolder, final CartGoods goods, final int position) {
        // Position is the adapter position at bind time, and it is the value passed back in every
        // callback set below.
        ImageUtils.load((ImageView) baseViewHolder.getView(R.id.imgGoods),
                goods.getGoods_picter());
        baseViewHolder.setText(R.id.tvSkU, goods.getSpec_name());
        baseViewHolder.setText(R.id.tvPrice, "¥" + StringUtil.formatDb(
                goods.getGoods_price()));
        // prom_type 1 shows the tvProductTag view and puts three full-width spaces before the
        // title; any other value hides the tag and shows the name as is.
        if (goods.getProm_type() == 1) {
            baseViewHolder.setText(R.id.tvGoodsTitle, "　　　" + goods.getGoods_name());
            baseViewHolder.setVisible(R.id.tvProductTag, true);
        } else {
            baseViewHolder.setText(R.id.tvGoodsTitle, goods.getGoods_name());
            baseViewHolder.setVisible(R.id.tvProductTag, false);
        }
        baseViewHolder.setText(R.id.tvNum, goods.getGoods_num() + "");  //商品数量

        //增加数量
        baseViewHolder.getView(R.id.rlAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new count is only proposed to the listener; goods itself is not changed
                // here, so the shown number changes only after a rebind.
                int goods_num = goods.getGoods_num();
                if (listener != null) {
                    listener.onGoodsNumChange(++goods_num, position, goods);
                }
            }
        });
        //减少数量
        baseViewHolder.getView(R.id.rlSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int goods_num = goods.getGoods_num();
                // A count of 1 is the floor: the press shows a toast and no change is reported.
                if (goods_num == 1) {
                    Toaster.show("不能再减了呦");
                    return;
                }
                if (listener != null) {
                    listener.onGoodsNumChange(--goods_num, position, goods);
                }
            }
        });
        //点击进入商品详情
        baseViewHolder.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickItem(position, goods);
            }
        });
    }

    public void setListener(OnCheckChangeListener onCheckedListener) {
        this.listener = onCheckedListener;
    }

    /**
     * Holds the item, its position and its view type from bind time, so the shared callback can
     * tell headers from goods.
     */
    private class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        int mPosition, mItemType;
        MultiItemEntity bean;

        public OnCheckedChangeListener(MultiItemEntity bean, int adapterPosition, int itype) {
            mPosition = adapterPosition;
            mItemType = itype;
            this.bean = bean;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.onCheckedChanged(bean, mPosition, isChecked, mItemType);
            }
        }
    }

    /**
     * Does nothing unless the RecyclerView is idle and not computing a layout, since
     * notifyItemChanged during a layout pass throws. Items already in the wanted state are
     * skipped, so only changed rows rebind.
     */
    public void selectAllOrCancel(RecyclerView recyclerView, boolean isSelect) {
        if (!recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof Level0Item) {
                    Level0Item item = (Level0Item) mData.get(i);
                    if (item.isChecked == isSelect) {
                        continue;
                    }
                    item.isChecked = isSelect;
                    notifyItemChanged(i);
                }
                if (mData.get(i) instanceof Person) {
                    Person person = (Person) mData.get(i);
                    if (person.isChecked == isSelect) {
                        continue;
                    }
                    person.isChecked = isSelect;
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void clearData() {
    }

    /**
     * Same guard as selectAllOrCancel, but sets every row checked and calls notifyItemChanged for
     * each one, including rows that were already checked.
     */
    public void notAll(RecyclerView recyclerView) {
        if (!recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof Level0Item) {
                    Level0Item item = (Level0Item) mData.get(i);
                    item.isChecked = true;
                    notifyItemChanged(i);
                }
                if (mData.get(i) instanceof Person) {
                    Person person = (Person) mData.get(i);
                    person.isChecked = true;
                    notifyItemChanged(i);
                }
            }
        }

    }

    public void setAct(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    /**
     * Callbacks the host implements; positions are adapter positions from bind time, and type is
     * TYPE_LEVEL_0 or TYPE_PERSON.
     */
    public interface OnCheckChangeListener {
        void onCheckedChanged(MultiItemEntity bean, int position, boolean isChecked, int type);

        void checkedGoods(Map<Integer, CartGoods> goodsList, Map<Integer, Integer> posList);

        void onSelectAll();   //全选了

        /**
         * Receives the proposed count, which is the current count plus or minus one and is never
         * below 1 from the minus button.
         */
        void onGoodsNumChange(int goods_num, int position, CartGoods goods);

        void onClickItem(int position, CartGoods goods);
    }
}
