/*
 * Shows one row header of an evaluation list: setTitle writes the caller's title into the title
 * view, and setDate writes the response's total count in parentheses into the count view.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.view.View;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.EvaResponse;
import com.brivira.oneshopping.main.base.BaseViewHandle;

public class EvaListViewHandler extends BaseViewHandle {
    TextView tvEvaTitle;
    TextView tvEvaCount;

    public EvaListViewHandler(View itemView) {
        super(itemView);
        tvEvaTitle = (TextView) itemView.findViewById(R.id.tvEvaTitle);
        tvEvaCount = (TextView) itemView.findViewById(R.id.tvEvaCount);
    }

    @Override public void initView() {

    }

    @Override public void refresh() {

    }

    public void setDate(EvaResponse evaResponse) {
        // The count is wrapped in round brackets, so a total of 12 appears as "(12)".
        tvEvaCount.setText("(" + evaResponse.getTotal_num() + ")");
    }

    @Override public void unbind() {

    }

    public void setTitle(String title) {
        tvEvaTitle.setText(title);
    }
}
